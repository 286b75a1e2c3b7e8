// A stand-in for Google Mobile Ads (play-services-ads): the served versions lack this API or do not resolve.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }

    public void onAdOpened() { }

    public void onAdFailedToLoad(LoadAdError error) { }

    public void onAdLoaded() { }

    public void onAdImpression() { }

    public void onAdClicked() { }
}
