// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served): accounts kept in memory for the process.
package com.google.firebase.auth;

import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwordsByUid = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * Results come as already-completed tasks; Firebase Authentication completes them later, after
     * a server call.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return failure("The email address is badly formatted.");
        }
        if (password.length() < 6) {
            return failure("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (usersByEmail.containsKey(key(email))) {
            return failure("The email address is already in use by another account.");
        }
        FirebaseUser user = new FirebaseUser(this, newUid(), email, null);
        usersByEmail.put(key(email), user);
        passwordsByUid.put(user.getUid(), password);
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = usersByEmail.get(key(email));
        if (user == null) {
            return failure(NO_USER);
        }
        if (!password.equals(passwordsByUid.get(user.getUid()))) {
            return failure("The password is invalid or the user does not have a password.");
        }
        return signedIn(user);
    }

    /** Signs in with a Google ID token (a JWT whose payload carries sub, email and name). */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            // The token's signature, issuer and audience go unchecked; Firebase Authentication
            // verifies the token with its servers.
            String[] parts = credential.idToken.split("\\.");
            claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return failure("The supplied auth credential is malformed or has expired.");
        }
        String email = claims.optString("email", null);
        if (email == null || claims.optString("sub", null) == null) {
            return failure("The supplied auth credential is malformed or has expired.");
        }
        FirebaseUser user = usersByEmail.get(key(email));
        if (user == null) {
            user = new FirebaseUser(this, newUid(), email, claims.optString("name", null));
            usersByEmail.put(key(email), user);
        } else if (user.getDisplayName() == null) {
            user.displayName = claims.optString("name", null);
        }
        return signedIn(user);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseException("The email address is badly formatted."));
        }
        if (!usersByEmail.containsKey(key(email))) {
            return Tasks.forException(new FirebaseException(NO_USER));
        }
        // No mail leaves this machine; the request is only logged.
        Log.i("FirebaseAuth", "Password reset link requested for " + email);
        return Tasks.forResult(null);
    }

    synchronized Task<Void> delete(FirebaseUser user) {
        usersByEmail.remove(key(user.getEmail()));
        passwordsByUid.remove(user.getUid());
        if (currentUser == user) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    private static final String NO_USER =
            "There is no user record corresponding to this identifier. The user may have been deleted.";

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    /**
     * Failures are plain FirebaseException; Firebase Authentication throws FirebaseAuthException
     * subclasses, so checks for those types never match here.
     */
    private static Task<AuthResult> failure(String message) {
        return Tasks.forException(new FirebaseException(message));
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }
}
