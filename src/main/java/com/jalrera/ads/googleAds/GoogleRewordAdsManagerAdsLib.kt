/*
 * Loads and shows one AdMob rewarded ad that is kept in a process-wide singleton, only when the
 * flags in AdsConfigManagerAdsLib allow it. loadGoogleRewordVideoAds saves the activity and
 * callback, checks the config and, once an ad loads, attaches full-screen callbacks. When the ad
 * closes or fails to show, those callbacks hide the progress dialog, start a new load and call
 * gotoNext. showItemClickAd shows the cached ad behind a spinner, or calls gotoNext at once and
 * starts a load if no ad is cached. ShowDialog and HideDialog share the single mainProgress
 * dialog.
 */
package com.jalrera.ads.googleAds

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.jalrera.ads.R
import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.jalrera.ads.manager.AppUtilsAdsLib
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import kotlin.jvm.JvmStatic

object GoogleRewordAdsManagerAdsLib {
    var TAG = "GoogleRewordAds------------------"
    private var mainProgress: ProgressDialog? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Set on the first failure and cleared only by a successful load, so after two failures in a
     * row no further failure retries until some load succeeds.
     */
    private var hasRetriedLoad = false
    /**
     * The load and full-screen callbacks read this field and context when they fire, so they use
     * the latest saved values, not the ones from when the load began.
     */
    var allInterstitialAdAdsLibCallBackAdsLib: AllInterstitialAdCallBackAdsLib? = null
    var context: Activity? = null

    @JvmStatic
    fun loadGoogleRewordVideoAds(
        activity: Activity,
        allInterstitialAdAdsLibCallBackAdsLib: AllInterstitialAdCallBackAdsLib
    ) {
        val adRequest = GoogleAdsManagerAdsLib.buildConsentAdRequest(activity)
        // The activity and callback are saved before the config checks, so they are updated even
        // when the method returns without loading.
        GoogleRewordAdsManagerAdsLib.allInterstitialAdAdsLibCallBackAdsLib =
            allInterstitialAdAdsLibCallBackAdsLib
        context = activity

        if (!AdsConfigManagerAdsLib.getInstance()!!.isAdsShow) {
            return
        }
        if (!AdsConfigManagerAdsLib.getInstance()!!.isAdmobRewordAds) {
            return
        }
        if (AdsConfigManagerAdsLib.getInstance()!!.isRewordVideoAdsPurchased) {
            return
        }
        // An ID equal to the literal text "null" is rejected as well as a missing or empty one.
        if (AdsConfigManagerAdsLib.getInstance()!!.admobRewordAdsId.isNullOrEmpty() || AdsConfigManagerAdsLib.getInstance()!!.admobRewordAdsId == "null") {
            return
        }

        RewardedAd.load(
            activity, AdsConfigManagerAdsLib.getInstance()!!.admobRewordAdsId,
            adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Clearing the cached ad means showItemClickAd falls back to gotoNext instead
                    // of showing an older ad.
                    rewardedAd = null
                    // Retry once with the activity and callback stored by the most recent load request
                    if (!hasRetriedLoad) {
                        hasRetriedLoad = true
                        loadGoogleRewordVideoAds(
                            context!!,
                            this@GoogleRewordAdsManagerAdsLib.allInterstitialAdAdsLibCallBackAdsLib!!
                        )
                    }
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // Reset so that the next failure gets its single retry again.
                    hasRetriedLoad = false
                    this@GoogleRewordAdsManagerAdsLib.rewardedAd = rewardedAd
                    if (this@GoogleRewordAdsManagerAdsLib.rewardedAd != null) {
                        this@GoogleRewordAdsManagerAdsLib.rewardedAd!!.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    HideDialog()
                                    // A new load starts before the caller's gotoNext runs, using
                                    // the saved activity and callback.
                                    loadGoogleRewordVideoAds(
                                        context!!,
                                        this@GoogleRewordAdsManagerAdsLib.allInterstitialAdAdsLibCallBackAdsLib!!
                                    )
                                    this@GoogleRewordAdsManagerAdsLib.allInterstitialAdAdsLibCallBackAdsLib!!.gotoNext()
                                    Log.d(TAG, "Ad dismissed fullscreen content.")
                                    // The ad has been used once, so the cache is cleared and
                                    // showItemClickAd will not show it again.
                                    this@GoogleRewordAdsManagerAdsLib.rewardedAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    Log.e(TAG, "Ad failed to show fullscreen content.")
                                    HideDialog()
                                    loadGoogleRewordVideoAds(
                                        context!!,
                                        this@GoogleRewordAdsManagerAdsLib.allInterstitialAdAdsLibCallBackAdsLib!!
                                    )
                                    this@GoogleRewordAdsManagerAdsLib.allInterstitialAdAdsLibCallBackAdsLib!!.gotoNext()
                                    this@GoogleRewordAdsManagerAdsLib.rewardedAd = null
                                }

                                override fun onAdImpression() {
                                    Log.d(TAG, "Ad recorded an impression.")
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // The spinner from ShowDialog is dismissed as soon as the ad
                                    // covers the screen.
                                    HideDialog()
                                    Log.d(TAG, "Ad showed fullscreen content.")
                                }

                                override fun onAdClicked() {
                                    Log.d(TAG, "Ad was clicked.")
                                }
                            }
                    }
                }
            })
    }


    /**
     * Checks run in order: isAdmob, isAdmobRewordAds, getIsAdsShow, then the purchase flag, and
     * any failing check goes straight to gotoNext. For example, if all flags allow ads, nothing is
     * purchased and rewardedAd is null, a load starts and gotoNext runs at once. When an ad is
     * cached, gotoNext runs only later, from the dismissed or failed-to-show callback set in
     * loadGoogleRewordVideoAds.
     */
    @JvmStatic
    fun showItemClickAd(
        activity: Activity,
        allInterstitialAdCallBackAdsLib: AllInterstitialAdCallBackAdsLib
    ) {
        if (!AdsConfigManagerAdsLib.getInstance()!!.isAdmob) {
            allInterstitialAdCallBackAdsLib.gotoNext()
        } else if (!AdsConfigManagerAdsLib.getInstance()!!.isAdmobRewordAds) {
            allInterstitialAdCallBackAdsLib.gotoNext()
        } else if (!AdsConfigManagerAdsLib.getInstance()!!.getIsAdsShow()) {
            allInterstitialAdCallBackAdsLib.gotoNext()
        } else if (AdsConfigManagerAdsLib.getInstance()!!.getIsRewordVideoAdsPurchased()) {
            allInterstitialAdCallBackAdsLib.gotoNext()
        } else if (rewardedAd != null) {
            // The ad may have been loaded for another screen; its full-screen callbacks go on
            // with this caller's next step.
            GoogleRewordAdsManagerAdsLib.allInterstitialAdAdsLibCallBackAdsLib =
                allInterstitialAdCallBackAdsLib
            context = activity
            ShowDialog()
            // The reward listener only logs; it does not call gotoNext.
            rewardedAd!!.show(activity, OnUserEarnedRewardListener { _: RewardItem ->
                Log.i("TAG", "onUserEarnedReward: ")
            })
        } else {
            // No ad is ready, so this call starts a load and the caller moves on without an ad.
            loadGoogleRewordVideoAds(activity, allInterstitialAdCallBackAdsLib)
            allInterstitialAdCallBackAdsLib.gotoNext()
        }


    }


    /**
     * Builds the dialog from AllInterstitialAdAdsLib.context, not from the activity passed to
     * showItemClickAd. If that context is null, the !! throws inside the try and no dialog
     * appears. The dialog is created once and cannot be cancelled. If it is already showing, only
     * its message is set again; otherwise it is shown again. Unlike HideDialog, this runs on the
     * calling thread.
     */
    @JvmStatic
    fun ShowDialog() {

        try {

            val context = AllInterstitialAdAdsLib.context!!
            if (AppUtilsAdsLib.isValidContext(context)) {
                if (mainProgress == null) {

                    mainProgress = ProgressDialog(context, R.style.AdsLibRoundedProgressDialog)
                    mainProgress!!.setMessage("Loading Ads...")
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.isIndeterminate = true
                    mainProgress!!.setCancelable(false)
                    mainProgress!!.show()
                } else if (mainProgress!!.isShowing) {
                    mainProgress!!.setMessage("Loading Ads...")
                } else if (!mainProgress!!.isShowing) {

                    mainProgress!!.setMessage("Loading Ads...")
                    mainProgress!!.show()
                }
            }

        } catch (e: Exception) {
            // Every exception, including a null context, is printed and ignored, so the ad is
            // still shown without the spinner.
            e.printStackTrace()
        }

    }

    @JvmStatic
    internal fun HideDialog() {
        // Posting to the main looper lets the full-screen callbacks call this from any thread, but
        // the dismissal happens later, not before this method returns.
        Handler(Looper.getMainLooper()).post {
            try {

                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.dismiss()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
