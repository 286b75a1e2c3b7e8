// A stand-in for the AppLovin SDK (com.applovin:applovin-sdk): the served 11.5.3 never reports a load result here.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
