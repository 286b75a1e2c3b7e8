// A stand-in for the AppLovin SDK (com.applovin:applovin-sdk): the served 11.5.3 never reports a load result here.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) { }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) { }

    public void onNativeAdClicked(MaxAd ad) { }
}
