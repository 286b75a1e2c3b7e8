/*
 * A full-screen dialog that shows one Qureka creative, picked by the interstitial flag. The caller
 * sets the flag and calls getAllInterstitialAdCallBack before show(), because onCreateView and the
 * tap and dismiss handlers read them. Tapping the ad body opens the link through the stored
 * activity and leaves the dialog open. Dismissal from any source hands the stored callback its
 * single gotoNext().
 */
package com.jalrera.ads.qurekaAds

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.jalrera.ads.R
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.jalrera.ads.manager.AdsConfigManagerAdsLib

import pl.droidsonroids.gif.GifImageView

/**
 * Full-screen Qureka house ad: the app-open creative, or the interstitial one when [interstitial]
 * is set. A tap opens the Qureka link; closing it (button or back) hands over to gotoNext.
 */
class QurekaAppOpenAdsDialogAdsLib : DialogFragment() {

    /**
     * Cleared on dismissal, so gotoNext runs at most once per set callback.
     */
    private var allInterstitialAdCallBack: AllInterstitialAdCallBackAdsLib? = null
    /**
     * Used only to open the link; if it was never set, a tap does nothing.
     */
    private var adActivity: Activity? = null
    /**
     * Must be set before the dialog is shown, since onCreateView reads it to choose the
     * interstitial or the app-open creative.
     */
    var interstitial = false

    /**
     * Despite the name, this stores the callback and activity; without it, closing the ad calls
     * nothing.
     */
    fun getAllInterstitialAdCallBack(allInterstitialAdCallBack: AllInterstitialAdCallBackAdsLib, activity: Activity) {
        this.allInterstitialAdCallBack = allInterstitialAdCallBack
        this.adActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.ads_lib_qureka_full_screen, container, false)
        val config = AdsConfigManagerAdsLib.getInstance()!!
        val gif = if (interstitial) config.qurekaAdsInterstitialGif else config.qurekaAdsOpenAppGif
        val image = if (interstitial) config.qurekaAdsInterstitialImage else config.qurekaAdsOpenAppImage
        // Both the GIF and the still image are loaded when both are set; an empty or "null" value
        // leaves its view untouched.
        if (!gif.isNullOrEmpty() && gif != "null") {
            Glide.with(this).load(gif).into(rootView.findViewById<GifImageView>(R.id.gifFullScreen))
        }
        if (!image.isNullOrEmpty() && image != "null") {
            Glide.with(this).load(image).into(rootView.findViewById<ImageView>(R.id.imgFullScreen))
        }
        rootView.findViewById<View>(R.id.QurekaFullScreenLayout).setOnClickListener {
            adActivity?.let { QurekaAdsManagerAdsLib.loadQurekaLink(it) }
        }
        // The close button only dismisses; the hand-over happens in onDismiss, so back and outside
        // dismissal take the same path.
        rootView.findViewById<View>(R.id.btnCloseAd).setOnClickListener { dismiss() }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closed by the button or by back: the caller goes on, once.
        val callBack = allInterstitialAdCallBack
        // The field is cleared before the call, so a second dismissal, or a reentrant one from
        // gotoNext, does nothing.
        allInterstitialAdCallBack = null
        callBack?.gotoNext()
    }
}
