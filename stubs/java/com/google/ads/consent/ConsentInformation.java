// A stand-in for the Google ads consent library (com.google.ads.consent), which is not served.
package com.google.ads.consent;

import android.content.Context;

/** No consent form runs here, so the user's consent stays UNKNOWN. */
public class ConsentInformation {
    private static ConsentInformation instance;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
