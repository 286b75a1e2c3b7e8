// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): starts sign-in with the app's options.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** Nothing is cached here between sign-ins, so there is nothing to forget. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    /**
     * The sign-in screen's request. As that screen would answer it, it carries the chosen account (if any):
     * its id, the email when requested and an ID token (a JWT for the requested server client id, naming the account).
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        String email = GoogleSignIn.chosenEmail;
        if (email == null) {
            return intent;
        }
        // Any casing of one email gives one id; real account ids are numeric.
        String id = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)).toString();
        intent.putExtra(GoogleSignIn.EXTRA_ID, id);
        if (options.requestEmail) {
            intent.putExtra(GoogleSignIn.EXTRA_EMAIL, email);
        }
        if (options.serverClientId != null) {
            try {
                JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com")
                        .put("aud", options.serverClientId).put("sub", id).put("email", email)
                        .put("name", GoogleSignIn.chosenDisplayName);
                // Unsigned and without exp; real ID tokens are signed.
                int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN,
                        Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return intent;
    }
}
