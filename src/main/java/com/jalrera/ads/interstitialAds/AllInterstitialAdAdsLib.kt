/*
 * Gates and shows the Qureka house interstitial on item clicks. loadAllInterstitialAds only
 * preloads the creatives through Glide when the config allows the ad. showItemClickAd counts
 * clicks in the shared clickCount and opens QurekaAppOpenAdsDialogAdsLib on every adsCount-th
 * click. Each other path calls gotoNext() at once; after the dialog is shown, the dialog's
 * dismissal calls it instead.
 */
package com.jalrera.ads.interstitialAds

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.jalrera.ads.manager.AppUtilsAdsLib
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib

/**
 * The interstitial shown on item clicks: the Qureka house interstitial, once every adsCount
 * clicks. Every path ends in the callback's gotoNext(), at once or when the ad is closed.
 */
object AllInterstitialAdAdsLib {

    /**
     * Set to the activity of the latest load or show call.
     */
    var context: Activity? = null
    /**
     * Kept in the object, so the count runs across all activities and calls until it reaches the
     * threshold.
     */
    private var clickCount = 0

    @JvmStatic
    fun loadAllInterstitialAds(activity: Activity, allInterstitialAdCallBackAdsLib: AllInterstitialAdCallBackAdsLib) {
        context = activity
        if (isQurekaInterstitial()) {
            // Fetch the creative ahead, so the click shows it at once.
            for (url in listOf(AdsConfigManagerAdsLib.getInstance()!!.qurekaAdsInterstitialGif, AdsConfigManagerAdsLib.getInstance()!!.qurekaAdsInterstitialImage)) {
                // Config values may hold the literal text "null", which is skipped like an empty
                // value.
                if (!url.isNullOrEmpty() && url != "null") {
                    // Preloads with the application context, so the request is not tied to this
                    // activity's lifecycle.
                    Glide.with(activity.applicationContext).load(url).preload()
                }
            }
        }
    }

    @JvmStatic
    fun showItemClickAd(activity: Activity, allInterstitialAdCallBackAdsLib: AllInterstitialAdCallBackAdsLib) {
        context = activity
        // When the ad is off, or the activity is finishing or destroyed, the caller goes on
        // without the click being counted.
        if (!isQurekaInterstitial() || !AppUtilsAdsLib.isValidContext(activity)) {
            allInterstitialAdCallBackAdsLib.gotoNext()
            return
        }
        // With gettingAdsCount() at 3, clicks 1 and 2 go on at once and click 3 shows the ad; with
        // a value of 1 or less, every click shows it.
        if (++clickCount < AdsConfigManagerAdsLib.getInstance()!!.gettingAdsCount()) {
            allInterstitialAdCallBackAdsLib.gotoNext()
            return
        }
        // The counter is reset before showing, so a failed show still starts a new round of
        // clicks.
        clickCount = 0
        try {
            val customAdDialogFragment = QurekaAppOpenAdsDialogAdsLib()
            customAdDialogFragment.interstitial = true
            customAdDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
            customAdDialogFragment.getAllInterstitialAdCallBack(allInterstitialAdCallBackAdsLib, activity)
            // A non-AppCompatActivity fails the cast here and lands in the catch, so the caller
            // still goes on.
            customAdDialogFragment.show((activity as AppCompatActivity).supportFragmentManager, QurekaAppOpenAdsDialogAdsLib::class.java.name)
        } catch (e: Exception) {
            // A failure to build or show the dialog must not strand the caller, so it moves on
            // without the ad.
            allInterstitialAdCallBackAdsLib.gotoNext()
        }
    }

    private fun isQurekaInterstitial(): Boolean {
        val config = AdsConfigManagerAdsLib.getInstance()!!
        // Every flag must allow the ad, and the first Qureka link must be set, since tapping the
        // ad opens a Qureka link.
        return config.getIsAdsShow() && !config.getIsInterstitialPurchased() &&
                config.getIsQurekaAds() && config.getIsQurekaInterstitial() &&
                !config.qurekaAdsLink1.isNullOrEmpty() && config.qurekaAdsLink1 != "null"
    }
}
