// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): credentials from Google sign-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /**
     * Only the ID token is kept; Firebase's credential holds the access token as well.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
