// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): a credential from another provider.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
