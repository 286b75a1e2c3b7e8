// A stand-in for Google Mobile Ads (play-services-ads): the served versions lack this API or do not resolve.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() { }

    public void onAdFailedToShowFullScreenContent(AdError error) { }

    public void onAdImpression() { }

    public void onAdShowedFullScreenContent() { }

    public void onAdClicked() { }
}
