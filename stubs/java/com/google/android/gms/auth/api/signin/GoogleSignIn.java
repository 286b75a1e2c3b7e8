// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): there are no Google accounts here, so the
// account the user picks is the one a test or the start command chose with chooseAccount; with none, sign-in is cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_ID = "googleSignInAccount.id";
    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";

    static String chosenEmail;
    static String chosenDisplayName;

    private GoogleSignIn() {
    }

    /** The account the user picks in the sign-in screen (only tests and the start command call this); null email: none. */
    public static void chooseAccount(String email, String displayName) {
        chosenEmail = email;
        chosenDisplayName = displayName;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** Reads the sign-in screen's result; without an account in it the sign-in was cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // A cancelled sign-in fails with CommonStatusCodes.CANCELED, where the real library uses
        // GoogleSignInStatusCodes.SIGN_IN_CANCELLED.
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_ID_TOKEN)));
    }
}
