// A stand-in for Google Mobile Ads (play-services-ads): the served versions lack this API or do not resolve.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;
    private static boolean initialized;

    /**
     * Completes on the next main-loop turn and starts no adapters, unlike the SDK.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Every load ends here: no ad server can be reached, so nothing is filled. */
    static void failLoad(final AdLoadFailure failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.onFailure(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL,
                initialized ? "No fill." : "MobileAds is not initialized.", "com.google.android.gms.ads")));
    }

    interface AdLoadFailure {
        void onFailure(LoadAdError error);
    }
}
