// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the served one needs an initialized
// FirebaseApp (a google-services config) and firebase-installations, which is not served. Reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }
}
