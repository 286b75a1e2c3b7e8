// A stand-in for the AppLovin SDK (com.applovin:applovin-sdk): the served 11.5.3 never reports a load result here.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public class MaxError {
    private final String message;

    MaxError(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }

    /** Every load ends here: no ad server can be reached, so nothing is filled. */
    public static void failLoad(final java.util.function.Consumer<MaxError> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure.accept(new MaxError("No Fill")));
    }
}
