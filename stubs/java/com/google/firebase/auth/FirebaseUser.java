// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): a signed-up account.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    String displayName;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Accounts here have no phone number. */
    public String getPhoneNumber() {
        return null;
    }

    /**
     * Always succeeds here; Firebase may demand a recent sign-in first.
     */
    public Task<Void> delete() {
        return auth.delete(this);
    }
}
