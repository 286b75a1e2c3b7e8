/*
 * Loads Google Mobile Ads banners, large native ads and small native ads into containers the
 * caller supplies, each gated by flags from AdsConfigManagerAdsLib. When a format is switched off,
 * its ad unit id is unusable, or the load fails, control falls back to AppLovinAdsManagerAdsLib
 * (banners and large natives only) and then QurekaAdsManagerAdsLib. If neither is enabled, the
 * caller's hideView is set GONE. Banners share one cached AdRequest built from the consent state
 * of the Activity held in context, so loadGoogleBannerAds sets context before that request is
 * first built; native loaders build a fresh consent-aware request for each load. The populate
 * helpers bind a loaded NativeAd's assets into an inflated NativeAdView and register the ad last,
 * and one small native ad is kept in shared state so it can be destroyed when the next one
 * arrives.
 */
package com.jalrera.ads.googleAds

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.jalrera.ads.R
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.jalrera.ads.manager.AppUtilsAdsLib
import com.jalrera.ads.qurekaAds.QurekaAdsManagerAdsLib
import com.galdenor.aiminers.AppLovin_Ads.AppLovinAdsManagerAdsLib
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * Kotlin object, so every field below is process-wide and shared by all Activities that call these
 * loaders.
 */
object GoogleAdsManagerAdsLib {
    /**
     * Prefix for every Log.i call here; filter logcat on it to follow load, failure and fallback
     * events.
     */
    val TAG = "GoogleAds:-"
    /**
     * Small native ad most recently shown by loadGoogleSmallNativeAds, kept so the next successful
     * load can destroy it. Only one is tracked, so two small-native containers loading in turn
     * release each other's ad.
     */
    private var unifiedSmallNativeAds: NativeAd? = null
    /**
     * Cached banner request; null until getAdRequestInstance first calls initAdRequest, after
     * which the same instance, with the consent extras captured at that moment, is reused for
     * every banner.
     */
    private var adRequest: AdRequest? = null
    /**
     * Test device list handed to RequestConfiguration; initAdRequest clears and refills it, so
     * anything added before that call is discarded.
     */
    var testDevicesList: ArrayList<String> = ArrayList<String>()
    /**
     * Activity whose consent state initAdRequest reads; within this object only
     * loadGoogleBannerAds assigns it.
     */
    var context: Activity? = null

    /**
     * Shows an adaptive AdMob banner inside framelayout, or hands framelayout and hideView to the
     * next enabled network. The AdMob path needs the banner flag, a valid Activity and a usable
     * banner id; both else branches below run the same fallback chain used on load failure.
     */
    @JvmStatic
    fun loadGoogleBannerAds(
        activity: Activity,
        framelayout: FrameLayout,
        hideView: LinearLayout
    ) {

        if (AdsConfigManagerAdsLib.getInstance()!!.getIsAdmobBanner()) {
            // A null or empty id counts as missing, and so does the literal text "null".
            if (AppUtilsAdsLib.isValidContext(activity) && !AdsConfigManagerAdsLib.getInstance()!!.admobBannerAdId.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.admobBannerAdId != "null") {
                // Must come before getAdRequestInstance below, because the first build of the
                // cached request reads consent through context.
                context = activity
                // Cleared first so repeated calls on the same container do not stack banner
                // layouts.
                framelayout.removeAllViews()

                val inflater: LayoutInflater = activity.layoutInflater
                val adLayout: View =
                    inflater.inflate(R.layout.ads_lib_admob_banner_fix_height_lay, null) ?: let {
                        framelayout.visibility = View.VISIBLE
                        hideView.visibility = View.GONE
                        return
                    }
                framelayout.addView(adLayout)
                val adView = AdView(activity)
                adView.adUnitId = AdsConfigManagerAdsLib.getInstance()!!.admobBannerAdId
                val mAdViewLayout: FrameLayout = adLayout.findViewById(R.id.adViewContainer)
                val layLoadingView: LinearLayout = adLayout.findViewById(R.id.layLoadingView)

                // The adaptive size follows the current screen width in dp; see getAdSize for the
                // arithmetic.
                val adSize = getAdSize(activity)!!
                val adWidth = adSize.getWidthInPixels(activity)
                val adHeight = adSize.getHeightInPixels(activity)

                // The inner container is sized to the adaptive banner's pixel dimensions. For
                // example, a 392 dp wide size at density 2.75 gives 1078 px.
                val mAdParamsView =
                    RelativeLayout.LayoutParams(adWidth, adHeight)
                mAdViewLayout.layoutParams = mAdParamsView
                mAdViewLayout.removeAllViews()
                mAdViewLayout.addView(adView)
                // The loading placeholder stays visible until onAdLoaded hides it.
                layLoadingView.visibility = View.VISIBLE
                adView.setAdSize(adSize)

                // This is the shared cached request, so the consent status used is the one read
                // when the first banner was requested in this process.
                val adRequest = getAdRequestInstance()!!
                adView.loadAd(adRequest)
                adView.adListener = object : AdListener() {
                    override fun onAdClosed() {
                        Log.i(TAG, "onAdClosed()")
                        super.onAdClosed()
                    }

                    override fun onAdOpened() {
                        Log.i(TAG, "onAdOpened()")
                        super.onAdOpened()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Code to be executed when an ad request fails.
                        try {
                            Log.i(TAG, "loadGoogleBannerAds : Error  : " + adError.message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The frame is hidden before the fallback runs; whether it reappears
                        // depends on the fallback loader.
                        framelayout.visibility = View.GONE
                        super.onAdFailedToLoad(adError)
                        // Fallback order on failure: the AppLovinAdsManagerAdsLib banner if both
                        // of its flags are on, else the QurekaAdsManagerAdsLib banner if both of
                        // its flags are on, else just hide hideView.
                        if (AdsConfigManagerAdsLib.getInstance()!!.getIsApplovin() && AdsConfigManagerAdsLib.getInstance()!!.getIsApplovinBanner()) {
                            AppLovinAdsManagerAdsLib.AppLovinBannerAdLoad(
                                activity,
                                framelayout,
                                hideView
                            )
                        } else if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaBanner()) {
                            QurekaAdsManagerAdsLib.QurekaBannerAds(activity, framelayout, hideView)
                        } else {
                            hideView.visibility = View.GONE
                        }
                    }

                    // On success only the banner frame stays visible; the placeholder and hideView
                    // are both hidden.
                    override fun onAdLoaded() {
                        Log.i(TAG, "onAdLoaded()")
                        layLoadingView.visibility = View.GONE
                        hideView.visibility = View.GONE
                        framelayout.visibility = View.VISIBLE
                        super.onAdLoaded()
                    }
                }
            } else {
                // Same fallback chain as onAdFailedToLoad, taken without any AdMob request when
                // the context is invalid or the banner id is unusable.
                if (AdsConfigManagerAdsLib.getInstance()!!.getIsApplovin() && AdsConfigManagerAdsLib.getInstance()!!.getIsApplovinBanner()) {
                    AppLovinAdsManagerAdsLib.AppLovinBannerAdLoad(activity, framelayout, hideView)
                } else if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaBanner()) {
                    QurekaAdsManagerAdsLib.QurekaBannerAds(activity, framelayout, hideView)
                } else {
                    hideView.visibility = View.GONE
                }
            }
        } else {
            // Banner flag off: AdMob is skipped entirely and the same fallback chain runs straight
            // away.
            if (AdsConfigManagerAdsLib.getInstance()!!.getIsApplovin() && AdsConfigManagerAdsLib.getInstance()!!.getIsApplovinBanner()) {
                AppLovinAdsManagerAdsLib.AppLovinBannerAdLoad(activity, framelayout, hideView)
            } else if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaBanner()) {
                QurekaAdsManagerAdsLib.QurekaBannerAds(activity, framelayout, hideView)
            } else {
                hideView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns an anchored adaptive banner size for the screen width in dp, or null when the
     * Activity is not valid or has no WindowManager.
     */
    fun getAdSize(activity: Activity): AdSize? {
        // Use the screen width in dp as the ad width.
        var adSize: AdSize? = null
        if (AppUtilsAdsLib.isValidContext(activity)) {
            val windowManager: WindowManager? = activity.windowManager
            if (windowManager != null) {
                val display: Display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                val adWidthPixels = outMetrics.widthPixels
                // toInt truncates; for example, widthPixels 1080 at density 2.75 gives 392.7, so
                // the width becomes 392 dp.
                val adWidth = (adWidthPixels / density).toInt()
                adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            }
        }
        return adSize
    }

    /**
     * Lazily builds one AdRequest and then reuses it; nothing in this object resets the field, so
     * it lasts for the whole process.
     */
    fun getAdRequestInstance(): AdRequest? {
        if (adRequest == null) {
            adRequest = initAdRequest()
        }
        return adRequest
    }

    /**
     * Builds the banner request: npa extras from the consent status of context, plus a
     * process-wide RequestConfiguration carrying the test device list.
     * ConsentInformation.getInstance receives whatever Activity context holds at that moment.
     */
    private fun initAdRequest(): AdRequest {
        val extras = Bundle()
        val consentInformation: ConsentInformation = ConsentInformation.getInstance(context)
        // Only NON_PERSONALIZED adds the flag; PERSONALIZED and UNKNOWN leave extras empty, so
        // personalized ads are requested.
        if (consentInformation.consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
            // Request non-personalized ads.
            extras.putString("npa", "1")
        }

        val builder: AdRequest.Builder = AdRequest.Builder()
        val configuration: RequestConfiguration.Builder = RequestConfiguration.Builder()
        // Cleared before refilling, so each build yields exactly these nine ids with no
        // duplicates.
        testDevicesList.clear()
        testDevicesList.add("93A7D58B16F82D76B832189042361B1E")
        testDevicesList.add("186219E42DD901ADD1B7820AA6A94875")
        testDevicesList.add("ABE5B353B3DB124163FF3D96D94256D8")
        testDevicesList.add("9962E40B4CA39CA9DDF254D76CE4A0CC")
        testDevicesList.add("923043F03E46F7198821351D041FED4E")
        testDevicesList.add("E8CEC895B1F3BDC52F8D217EF64555BC")
        testDevicesList.add("9C3BF798BA487E6ADDA178C48A64E763")
        testDevicesList.add("95B6F3AE302331936974FD9D33C61915")
        testDevicesList.add("B9C1595B6FEF727B50422EAF2A77F4F5")
        configuration.setTestDeviceIds(testDevicesList)
        // This sets the process-wide request configuration, so the test-device list also applies
        // to the native loaders, which build their own requests.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration.build())
        // The extras are attached under AdMobAdapter, so the npa flag reaches the AdMob network
        // adapter.
        return builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    /**
     * Builds a new request on every call and reads consent from the given activity at that moment,
     * using the same npa rule as initAdRequest, so native loads pick up consent changes that the
     * cached banner request does not.
     */
    fun buildConsentAdRequest(activity: Activity): AdRequest {
        val extras = Bundle()
        if (ConsentInformation.getInstance(activity).consentStatus == ConsentStatus.NON_PERSONALIZED) {
            // Request non-personalized ads.
            extras.putString("npa", "1")
        }
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    /**
     * Loads one large native ad into rl for the unit id passed as admobNativeAd, not the
     * configured id. It must be non-null whenever AdMob native is enabled because of the non-null
     * assertion below.
     */
    @JvmStatic
    fun loadGoogleNativeAds(
        c: Activity,
        rl: ViewGroup,
        admobNativeAd: String?,
        hideView: RelativeLayout
    ) {
        // Requires both the global AdMob flag and the native flag; otherwise the
        // AppLovinAdsManagerAdsLib, QurekaAdsManagerAdsLib, hide chain at the bottom runs.
        if (AdsConfigManagerAdsLib.getInstance()!!.getIsAdmob() && AdsConfigManagerAdsLib.getInstance()!!.getIsAdmobNative()) {

            val loader: AdLoader = AdLoader.Builder(c, admobNativeAd!!)
                .forNativeAd { nativeAd: NativeAd? ->
                    val adView: View? = c.getLayoutInflater()
                        .inflate(R.layout.ads_lib_admob_large_native_lay, null)
                    // The inflated layout's root must be a NativeAdView. Assets are bound before
                    // attaching, then rl's previous children are replaced by the new view.
                    populateNativeAdView(nativeAd!!, (adView as NativeAdView?)!!)
                    rl.removeAllViews()
                    rl.addView(adView)
                    rl.visibility = View.VISIBLE
                }.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.i(TAG, "GoogleNativeAd : onAdFailedToLoad : " + error.message)

                        // Fallback order: AppLovinAdsManagerAdsLib native, then
                        // QurekaAdsManagerAdsLib native, else hide hideView. Unlike the banner
                        // path, rl is not hidden before falling back.
                        if (AdsConfigManagerAdsLib.getInstance()!!.getIsApplovin() && AdsConfigManagerAdsLib.getInstance()!!.getIsApplovinNative()) {
                            AppLovinAdsManagerAdsLib.AppLovinNativeAdLoad(c, rl, hideView)
                        } else if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaNative()) {
                            QurekaAdsManagerAdsLib.QurekaNativeAds(c, rl, hideView)
                        } else {
                            hideView.visibility = View.GONE
                        }

                    }

                    // Shows rl and hides hideView once the SDK reports the load.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        rl.visibility = View.VISIBLE
                        hideView.visibility = View.GONE
                    }
                }).build()
            // Uses a fresh consent request rather than the cached banner request.
            loader.loadAd(buildConsentAdRequest(c))
        } else {
            if (AdsConfigManagerAdsLib.getInstance()!!.getIsApplovin() && AdsConfigManagerAdsLib.getInstance()!!.getIsApplovinNative()) {
                AppLovinAdsManagerAdsLib.AppLovinNativeAdLoad(c, rl, hideView)
            } else if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaNative()) {
                QurekaAdsManagerAdsLib.QurekaNativeAds(c, rl, hideView)
            } else {
                hideView.visibility = View.GONE
            }
        }
    }

    /**
     * Binds each asset of nativeAd to its view in the large layout and registers the ad. Headline,
     * body and call-to-action views must exist because of the non-null casts; icon, price, store
     * and rating views are hidden when the ad lacks that asset.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        val adMediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // Media content is passed to the MediaView only when it has video; a null or image-only
        // mediaContent leaves the MediaView without content set here, though it is still
        // registered below.
        if (nativeAd.mediaContent == null) {
            Log.i(
                TAG,
                " populateCommonUnifiedNativeAdView : nativeAd has not VideoContent !!"
            )
        } else if (nativeAd.mediaContent!!.hasVideoContent()) {
            Log.i(
                TAG,
                " populateCommonUnifiedNativeAdView : nativeAd hasVideoContent !!"
            )
            adMediaView.setMediaContent(nativeAd.getMediaContent())
        } else {
            Log.i(
                TAG,
                " populateCommonUnifiedNativeAdView : nativeAd has not VideoContent !!"
            )
        }
        // Container around the icon; it is hidden together with the icon when the ad has none.
        val nativeLayout =
            adView.findViewById<RelativeLayout>(R.id.layNativeLogo)

        // Set the media view.
        adView.mediaView = adMediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_text_headline)
        adView.bodyView = adView.findViewById(R.id.ad_text_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_text_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        (adView.headlineView as TextView?)!!.text = nativeAd.headline
        (adView.bodyView as TextView?)!!.text = nativeAd.body
        (adView.callToActionView as AppCompatButton?)!!.text = nativeAd.callToAction
        // The layout's own spinner is hidden once real content is being bound.
        val progressBar = adView.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE

        // Set the icon
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
            nativeLayout.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
            nativeLayout.visibility = View.VISIBLE
        }

        // Set the price
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.GONE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView?)!!.text = nativeAd.price
        }

        // Set the store
        if (nativeAd.store == null) {
            Log.i(
                TAG,
                "populateCommonUnifiedNativeAdView : nativeAd.getStore()= NULL"
            )
            adView.storeView!!.visibility = View.GONE
        } else {
            // Any non-null store shows the bundled ads_lib_admob_ad_google_play drawable rather
            // than the store text.
            Log.i(TAG, " populateCommonUnifiedNativeAdView : nativeAd.getStore()")
            (adView.storeView as ImageView).setImageResource(R.drawable.ads_lib_admob_ad_google_play)
            adView.storeView!!.visibility = View.VISIBLE
        }

        // Set the rating
        if (nativeAd.getStarRating() == null) {
            Log.i(
                TAG,
                " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()= NULL"
            )
            adView.starRatingView!!.visibility = View.GONE
        } else {
            // The Double rating is narrowed to Float for the RatingBar.
            Log.i(
                TAG,
                " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()"
            )
            (adView.starRatingView as RatingBar?)!!.setRating(nativeAd.getStarRating()!!
                .toFloat())
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        // Registered last, after every asset view is assigned, so the SDK tracks clicks and
        // impressions on those views.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Loads a small native ad for the configured admobNativeAdId into adsRelView, showing
     * smallBanner on success and hiding it on failure. This chain has no AppLovinAdsManagerAdsLib
     * step: only QurekaAdsManagerAdsLib small native, else hideView is hidden.
     */
    @JvmStatic
    fun loadGoogleSmallNativeAds(
        activity: Activity,
        adsRelView: FrameLayout,
        smallBanner: LinearLayout,
        hideView: View
    ) {
        if (AdsConfigManagerAdsLib.getInstance()!!.getIsAdmob() && AdsConfigManagerAdsLib.getInstance()!!.getIsAdmobSmallNative()) {
            if (!AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId != "null") {
                // MobileAds.initialize runs on every call with an empty completion callback; the
                // load below does not wait for it.
                com.google.android.gms.ads.MobileAds.initialize(activity) { }
                val adListener: AdListener = object : AdListener() {
                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.i(TAG, "googleSmallNativeAds : onAdImpression: ")
                    }

                    // On success smallBanner is shown and hideView hidden.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        hideView.visibility = View.GONE
                        smallBanner.visibility = View.VISIBLE
                        Log.i(TAG, "googleSmallNativeAds : onAdLoaded: ")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the failure.
                        super.onAdFailedToLoad(loadAdError)
                        try {
                            Log.i(
                                TAG,
                                "googleSmallNativeAds onAdFailedToLoad : " + loadAdError.message + " "
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // smallBanner is hidden before the fallback; adsRelView is passed to
                        // QurekaAdsManagerAdsLib unchanged.
                        smallBanner.visibility = View.GONE
                        if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaSmallNative()) {
                            QurekaAdsManagerAdsLib.QurekaSmallNativeAds(
                                activity,
                                adsRelView,
                                hideView
                            )
                        } else {
                            hideView.visibility = View.GONE
                        }
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        Log.i(TAG, "googleSmallNativeAds : onAdOpened: ")
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.i(TAG, "googleSmallNativeAds : onAdClicked: ")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.i(TAG, "googleSmallNativeAds : onAdClicked: ")
                    }
                }

                // Uses the configured id, which the check above guarantees is neither empty nor
                // the text "null".
                val builder = AdLoader.Builder(
                    activity,
                    AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId
                )
                    .forNativeAd { nativeAd: NativeAd ->
                        // Release the previously shown small native ad before keeping the new one.
                        if (unifiedSmallNativeAds != null) {
                            unifiedSmallNativeAds!!.destroy()
                        }
                        unifiedSmallNativeAds = nativeAd
                        // adsRelView is made visible before inflating; its previous children are
                        // removed only after the new view is bound.
                        adsRelView.visibility = View.VISIBLE
                        val adView: NativeAdView =
                            activity.layoutInflater.inflate(
                                R.layout.ads_lib_admob_native_small_lay,
                                null
                            ) as NativeAdView
                        // The stored field is the same object as nativeAd at this point, so
                        // binding uses the newly loaded ad.
                        smallGoogleInflate(unifiedSmallNativeAds!!, adView)
                        adsRelView.removeAllViews()
                        adsRelView.addView(adView)
                    }
                val adLoader = builder.withAdListener(adListener).build()
                // Fresh consent request, the same as for large natives.
                adLoader.loadAd(buildConsentAdRequest(activity))
            } else {
                if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaSmallNative()) {
                    QurekaAdsManagerAdsLib.QurekaSmallNativeAds(activity, adsRelView, hideView)
                } else {
                    hideView.visibility = View.GONE
                }
            }
        } else {
            if (AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() && AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaSmallNative()) {
                QurekaAdsManagerAdsLib.QurekaSmallNativeAds(activity, adsRelView, hideView)
            } else {
                hideView.visibility = View.GONE
            }
        }
    }

    /**
     * Binds icon, headline, body and call-to-action into the small layout. A missing body or
     * call-to-action becomes INVISIBLE and keeps its space, while a missing icon becomes GONE and
     * frees its space.
     */
    @JvmStatic
    private fun smallGoogleInflate(nativeAd: NativeAd, adView: NativeAdView) {
        // Set other ad assets.
        adView.iconView = adView.findViewById(R.id.img_small_ads_logo)
        adView.headlineView = adView.findViewById(R.id.txt_small_title)
        adView.bodyView = adView.findViewById(R.id.txt_desc2)
        adView.callToActionView = adView.findViewById(R.id.btn_install)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        // setNativeAd comes after the asset views are assigned, in the same order as
        // populateNativeAdView.
        adView.setNativeAd(nativeAd)
    }
}
