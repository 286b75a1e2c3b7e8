/*
 * Loads AppLovin MAX banner and small native ads into views the caller passes in, or falls back to
 * Qureka ads, using flags and ad unit IDs from the AdsConfigManagerAdsLib singleton. Each entry
 * point checks the AppLovin flags, then the ad unit ID, then attaches a listener and starts the
 * load. The SDK callbacks switch the ad container and the hideView placeholder between VISIBLE and
 * GONE. Native loads share the loader and last ad through object-level fields.
 * AdsConfigManagerAdsLib.instance is force-unwrapped throughout, so it must be set before any call
 * or a NullPointerException follows.
 */
package com.galdenor.aiminers.AppLovin_Ads

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.jalrera.ads.R
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.jalrera.ads.qurekaAds.QurekaAdsManagerAdsLib
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

object AppLovinAdsManagerAdsLib {

    private const val TAG = "Applovin-Ads"

    /**
     * Replaced by each native load call that has a usable ad unit ID, so it holds the loader from
     * the most recent call.
     */
    var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * The last native ad delivered to any listener; the next successful native load destroys it.
     */
    var nativeAd: MaxAd? = null

    @JvmStatic
    fun AppLovinBannerAdLoad(
        context: Activity, bannerView: FrameLayout, hideView: LinearLayout
    ) {
        if (AdsConfigManagerAdsLib.instance!!.getIsApplovin() && AdsConfigManagerAdsLib.instance!!.getIsApplovinBanner()) {
            // The text "null" is rejected along with null and empty, so a config value stored as
            // that string counts as missing.
            if (!(AdsConfigManagerAdsLib.instance!!.getApplovinMediumBannerAdId()
                    .isNullOrEmpty()) && AdsConfigManagerAdsLib.instance!!
                    .getApplovinMediumBannerAdId() != "null"
            ) {
                // Get Max Banner Ad Unit ID
                val bannerAdUnitID = AdsConfigManagerAdsLib.instance!!.getApplovinMediumBannerAdId()

                // Create Ad View
                val adView = MaxAdView(bannerAdUnitID, context)

                adView.setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd) {
                        Log.i(TAG, "onAdExpanded: ")
                    }

                    override fun onAdCollapsed(ad: MaxAd) {
                        Log.i(TAG, "onAdCollapsed: ")
                    }

                    override fun onAdLoaded(ad: MaxAd) {
                        // The placeholder is hidden and the banner shown before the identity check
                        // below, so this happens for every loaded ad.
                        hideView.visibility = View.GONE
                        bannerView.visibility = View.VISIBLE
                        if (adView != ad) {
                            Log.i(TAG, "onAdLoaded:fail ")
                            return
                        }
                        Log.i(TAG, "onAdLoaded: ")
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        Log.i(TAG, "onAdDisplayed: ")
                        bannerView.visibility = View.VISIBLE
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        Log.i(TAG, "onAdHidden: ")
                    }

                    override fun onAdClicked(ad: MaxAd) {
                        Log.i(TAG, "onAdClicked: ")
                    }

                    // The message is logged inside a try block, so a logging failure cannot stop
                    // the fallback. A Qureka banner then reuses the same bannerView and hideView.
                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        try {
                            Log.i(TAG, "AppLovinBannerAdLoad : onAdLoadFailed: " + error.message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        bannerView.visibility = View.GONE
                        if (AdsConfigManagerAdsLib.instance!!.getIsQurekaAds() && AdsConfigManagerAdsLib.instance!!.getIsQurekaBanner()) {
                            QurekaAdsManagerAdsLib.QurekaBannerAds(
                                context, bannerView, hideView
                            )
                        } else {
                            hideView.visibility = View.GONE
                        }
                    }

                    // Unlike a load failure, a display failure gives no Qureka fallback and hides
                    // both views.
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        Log.i(TAG, "onAdDisplayFailed: ")
                        hideView.visibility = View.GONE
                        bannerView.visibility = View.GONE
                    }
                })

                // Full width, fixed height, aligned to the bottom, transparent background
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height comes from the library's own dimension resource, so every MAX banner
                // here has the same fixed pixel height.
                val height =
                    context.resources.getDimensionPixelSize(R.dimen.adslib_banner_height)

                // Gravity.BOTTOM only works here because bannerView is a FrameLayout, which reads
                // the gravity of its children.
                adView.layoutParams = FrameLayout.LayoutParams(
                    width, height, Gravity.BOTTOM
                )
                adView.setBackgroundColor(Color.TRANSPARENT)

                // Add ad view to view
                bannerView.addView(adView)

                // Load the ad
                adView.loadAd()
            } else {
                // No usable ad unit ID: fall back to Qureka whenever Qureka ads are enabled
                if (AdsConfigManagerAdsLib.instance!!.getIsQurekaAds()) {
                    QurekaAdsManagerAdsLib.QurekaBannerAds(context, bannerView, hideView)
                } else {
                    hideView.visibility = View.GONE
                }
            }
        } else {
            // Here both Qureka flags are needed, unlike the missing-ID branch above, which ignores
            // the Qureka banner flag.
            if (AdsConfigManagerAdsLib.instance!!.getIsQurekaAds() && AdsConfigManagerAdsLib.instance!!.getIsQurekaBanner()) {
                QurekaAdsManagerAdsLib.QurekaBannerAds(context, bannerView, hideView)
            } else {
                hideView.visibility = View.GONE
            }
        }
    }


    @JvmStatic
    fun AppLovinNativeAdLoad(
        context: Activity, nativeAdContainer: ViewGroup, hideView: RelativeLayout
    ) {
        if (AdsConfigManagerAdsLib.instance!!.getIsApplovin() && AdsConfigManagerAdsLib.instance!!.getIsApplovinNative()) {
            if (!(AdsConfigManagerAdsLib.instance!!.getApplovinSmallNativeAdId().isNullOrEmpty()) &&
                AdsConfigManagerAdsLib.instance!!.getApplovinSmallNativeAdId() != "null"
            ) {
                // The container turns black as soon as a load starts, before any ad is known to
                // arrive.
                nativeAdContainer.setBackgroundColor(Color.BLACK)

                // Get Max native ad unit ID
                val nativeAdUnitId = AdsConfigManagerAdsLib.instance!!.getApplovinSmallNativeAdId()

                // Create a native ad loader
                nativeAdLoader = MaxNativeAdLoader(nativeAdUnitId, context)
                nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
                        hideView.visibility = View.GONE
                        nativeAdContainer.visibility = View.VISIBLE
                        // Destroy the previously loaded native ad.
                        if (nativeAd != null) {
                            // Destroys through whatever loader the field holds now, which may
                            // belong to a later call than the one that loaded this ad.
                            nativeAdLoader?.destroy(nativeAd)
                        }

                        // Save the new ad to a variable.
                        nativeAd = ad

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews()
                        // The container is cleared first, so only the newest native view stays in
                        // it.
                        nativeAdContainer.addView(nativeAdView)
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        // Hidden before the fallback runs; the Qureka native path gets the same
                        // container and placeholder to show its own ad.
                        nativeAdContainer.visibility = View.GONE
                        try {
                            Log.i(
                                TAG,
                                "AppLovinNativeAdLoad :onNativeAdLoadFailed :" + error.message + " "
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (AdsConfigManagerAdsLib.instance!!.getIsQurekaAds() && AdsConfigManagerAdsLib.instance!!.getIsQurekaNative()) {
                            QurekaAdsManagerAdsLib.QurekaNativeAds(
                                context, nativeAdContainer, hideView
                            )
                        } else {
                            hideView.visibility = View.GONE
                        }
                    }

                    // Clicks are not handled or logged.
                    override fun onNativeAdClicked(ad: MaxAd) {
                    }
                })

                // Load the ad.
                nativeAdLoader?.loadAd()
            } else {
                // No usable ad unit ID: fall back to Qureka whenever Qureka ads are enabled
                if (AdsConfigManagerAdsLib.instance!!.getIsQurekaAds()) {
                    // Only the Qureka master flag is checked here, not the Qureka native flag.
                    QurekaAdsManagerAdsLib.QurekaNativeAds(context, nativeAdContainer, hideView)
                } else {
                    hideView.visibility = View.GONE
                }
            }
        } else {
            // Reached when AppLovin or its native flag is off; both Qureka flags must be on for
            // the fallback.
            if (AdsConfigManagerAdsLib.instance!!.getIsQurekaAds() && AdsConfigManagerAdsLib.instance!!.getIsQurekaNative()) {
                QurekaAdsManagerAdsLib.QurekaNativeAds(context, nativeAdContainer, hideView)
            } else {
                hideView.visibility = View.GONE
            }
        }
    }

}
