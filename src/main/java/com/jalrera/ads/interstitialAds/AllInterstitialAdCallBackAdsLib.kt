/*
 * Declares the single callback that ad flows call to let the host continue.
 */
package com.jalrera.ads.interstitialAds

interface AllInterstitialAdCallBackAdsLib {
    fun gotoNext()
}
