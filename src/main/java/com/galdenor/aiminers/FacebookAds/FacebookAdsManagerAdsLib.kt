/*
 * Chooses and loads one ad for each placement (full native, native banner, 250-high rectangle or
 * small native), trying the Facebook ads SDK first and then falling back through the AdMob,
 * AppLovin and Qureka managers in a fixed order. Each public loader reads its flags and unit ids
 * from the AdsConfigManagerAdsLib singleton at every check. It returns as soon as it hands the
 * request to the first enabled provider, and hides hideView when ads are off, purchased away, or
 * no provider is enabled. A Facebook request is asynchronous: its listener either inflates the
 * shared container layout into the caller's view and binds the ad through a private inflate
 * helper, or runs a fallback chain from onError. The inflate helpers unregister the ad, inflate an
 * item layout, attach AdChoices, fill in text and register clickable views, swallowing any
 * exception.
 */
package com.galdenor.aiminers.FacebookAds

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.jalrera.ads.R
import com.jalrera.ads.googleAds.GoogleAdsManagerAdsLib
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.jalrera.ads.manager.AppUtilsAdsLib
import com.jalrera.ads.qurekaAds.QurekaAdsManagerAdsLib
import com.galdenor.aiminers.AppLovin_Ads.AppLovinAdsManagerAdsLib
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * Stateless singleton: no ad object is kept between calls, so each loader call creates a new
 * Facebook ad and listener, and only the listener's closure keeps them reachable.
 */
object FacebookAdsManagerAdsLib {

    /**
     * Log tag used by every log call here except the native error log in loadNativeAds, which logs
     * under the literal "TAG".
     */
    private const val TAG = "FacebookAdsConfig"

    /**
     * Loads a full native ad into layNative. The priority order is Facebook, AdMob, AppLovin,
     * Qureka, and then hiding hideView. getInstance() is dereferenced with !! throughout, so the
     * config singleton must exist before this is called or a NullPointerException is thrown.
     */
    @JvmStatic
    fun loadNativeAds(context: Activity, layNative: RelativeLayout?, hideView: RelativeLayout) {
        // Two gates come before any provider: ads must be enabled and the native placement must
        // not be purchased; failing either skips straight to the final hide at the end of the
        // method.
        if (AdsConfigManagerAdsLib.getInstance()!!.isAdsShow) {
            if (!AdsConfigManagerAdsLib.getInstance()!!.isNativePurchased) {

                if (AdsConfigManagerAdsLib.getInstance()!!.isFaceBook) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isFbNative) {
                        // The unit id must be non-empty and also not the literal text "null". For
                        // example, an id of "null" skips Facebook entirely and falls through to
                        // the AdMob check below, without calling onError.
                        if (!AdsConfigManagerAdsLib.getInstance()!!.fbNativeAdId.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.fbNativeAdId != "null" ) {
                            // A new NativeAd is built per call; the listener below compares
                            // callbacks against this exact instance.
                            val nativeAd = NativeAd(context, AdsConfigManagerAdsLib.getInstance()!!.fbNativeAdId)
                            val nativeAdListener = object : NativeAdListener {
                                override fun onMediaDownloaded(ad: Ad) {
                                }

                                // Runs asynchronously when Facebook fails to load. It repeats the
                                // AdMob, AppLovin and Qureka chain itself, because the synchronous
                                // chain below was already skipped by the return after loadAd.
                                override fun onError(ad: Ad, adError: AdError) {
                                    try {
                                        // Logs under the literal "TAG" rather than the TAG
                                        // constant.
                                        Log.i("TAG", "loadNativeFBAd AdError : " + adError.errorMessage)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // layNative is dereferenced with !! here, so a null layNative
                                    // throws inside this callback; it is hidden before any
                                    // fallback provider tries to fill it.
                                    layNative!!.visibility = View.GONE
                                    if (AdsConfigManagerAdsLib.getInstance()!!.isAdmob) {
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isAdmobNative) {
                                            if (!AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId != "null" ) {
                                                // The AdMob fallback needs the same non-empty,
                                                // not-"null" id check as the direct path; an invalid
                                                // id lets control fall on to AppLovin.
                                                layNative?.let { GoogleAdsManagerAdsLib.loadGoogleNativeAds(context, it, AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId, hideView) }
                                                return
                                            }
                                        }
                                    }
                                    // AppLovin and Qureka are tried only when their global flag
                                    // and their native flag are both true; the first match returns
                                    // and skips the rest.
                                    if (AdsConfigManagerAdsLib.getInstance()!!.isApplovin) {
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isApplovinNative) {
                                            AppLovinAdsManagerAdsLib.AppLovinNativeAdLoad(context, layNative, hideView)
                                            return
                                        }
                                    }
                                    if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaNative) {
                                            QurekaAdsManagerAdsLib.QurekaNativeAds(context, layNative, hideView)
                                            return
                                        }
                                    }
                                    // Reached only when no fallback provider took the request, so
                                    // the placeholder view is hidden and layNative stays gone.
                                    hideView.visibility = View.GONE
                                }

                                // Runs when the Facebook ad has loaded. It replaces layNative's
                                // children with the shared container layout and then binds the ad
                                // into that container's NativeAdLayout.
                                override fun onAdLoaded(ad: Ad) {
                                    Log.i(TAG, "loadNativeFBAd onAdLoaded: ")
                                    // Reference equality guards against callbacks for any ad other
                                    // than the one created in this call; a mismatch does nothing.
                                    if (nativeAd === ad) {
                                        val inflater = context.layoutInflater
                                        // Inflated without a parent because it is added to
                                        // layNative by hand right after; the annotation silences
                                        // the lint warning about a null root.
                                        @SuppressLint("InflateParams") val adView = inflater.inflate(R.layout.ads_lib_native_layout, null)
                                        val mAdView = adView.findViewById<NativeAdLayout>(R.id.native_ad_container)
                                        // removeAllViews clears any earlier ad or fallback
                                        // content, and the container goes in at index 0.
                                        layNative!!.removeAllViews()
                                        layNative.addView(adView, 0)
                                        // On success hideView is hidden and both layNative and the
                                        // inner NativeAdLayout are made visible, before binding.
                                        hideView.visibility = View.GONE
                                        layNative.visibility = View.VISIBLE
                                        mAdView.visibility = View.VISIBLE
                                        // When isValidContext returns false, binding is skipped,
                                        // but the empty container stays visible and downloadMedia
                                        // still runs.
                                        if (AppUtilsAdsLib.isValidContext(context)) {
                                            inflateAd(context, nativeAd, mAdView)
                                        }
                                        // Called after binding on every matching load, whether or
                                        // not binding ran.
                                        nativeAd.downloadMedia()
                                    }
                                }

                                override fun onAdClicked(ad: Ad) {
                                    Log.i(TAG, "loadNativeFBAd onAdClicked: ")
                                }
                                override fun onLoggingImpression(ad: Ad) {
                                    Log.i(TAG, "loadNativeFBAd onLoggingImpression: ")
                                }
                            }
                            // The listener is attached through the load config, and
                            // MediaCacheFlag.ALL asks the SDK to cache all media for this native
                            // ad.
                            val loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build()
                            nativeAd.loadAd(loadAdConfig)
                            // Returning here keeps the synchronous fallbacks from also firing;
                            // from now on only the listener decides what fills layNative.
                            return
                        }
                    }
                }

                // 2nd priority
                if (AdsConfigManagerAdsLib.getInstance()!!.isAdmob) {
                    // Direct AdMob path, used when Facebook is disabled, its native flag is off,
                    // or its id is invalid.
                    if ((AdsConfigManagerAdsLib.getInstance()!!.isAdmobNative)) {
                        if (!AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId != "null" ) {
                            // This branch tolerates a null layNative by doing nothing, yet it
                            // still returns, so hideView is left untouched in that case.
                            if (layNative != null) {
                                GoogleAdsManagerAdsLib.loadGoogleNativeAds(context, layNative, AdsConfigManagerAdsLib.getInstance()!!.admobNativeAdId, hideView)
                            }
                            return
                        }
                    }
                }

                // 3rd priority
                if (AdsConfigManagerAdsLib.getInstance()!!.isApplovin) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isApplovinNative) {
                        // Unlike the AdMob branch, this one and the Qureka branch use layNative!!,
                        // which throws when layNative is null.
                        AppLovinAdsManagerAdsLib.AppLovinNativeAdLoad(context, layNative!!, hideView)
                        return
                    }
                }
                if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaNative) {
                        QurekaAdsManagerAdsLib.QurekaNativeAds(context, layNative!!, hideView)
                        return
                    }
                }
                // No provider qualified: hide the placeholder and stop.
                hideView.visibility = View.GONE
                return
            }
        }
        // Reached when ads are globally off or the native placement is purchased.
        hideView.visibility = View.GONE
    }

    /**
     * Binds a loaded NativeAd into nativeAdLayout using ads_lib_item_native. It is called from
     * loadNativeAds only after the container has been attached and made visible. unregisterView
     * runs first so the same ad can be bound again without stale registrations.
     */
    fun inflateAd(context: Activity, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {
        try {
            // Unregister last ad
            nativeAd.unregisterView()
            val inflater = LayoutInflater.from(context)
            // Inflating with the parent and attachToRoot false applies the parent's layout params,
            // and the explicit addView on the next line does the attaching.
            val adView = inflater.inflate(R.layout.ads_lib_item_native, nativeAdLayout, false)
            nativeAdLayout.addView(adView)
            // The AdChoices container is looked up inside adView. When
            // it is not found, none of the text, media or click registration below runs.
            val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
            if (adChoicesContainer != null) {
                // The AdChoices view is built against nativeAdLayout and replaces anything already
                // in the container.
                val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
                adChoicesContainer.removeAllViews()
                adChoicesContainer.addView(adOptionsView, 0)
                val mediaView = adView.findViewById<MediaView>(R.id.native_ad_icon)
                val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
                val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
                val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
                val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
                val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
                val nativeAdCallToAction = adView.findViewById<AppCompatButton>(R.id.native_ad_call_to_action)
                nativeAdTitle.text = nativeAd.advertiserName
                nativeAdBody.text = nativeAd.adBodyText
                nativeAdSocialContext.text = nativeAd.adSocialContext
                // When the ad has no call to action the button is INVISIBLE rather than GONE, so
                // it keeps its space in the layout.
                nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                nativeAdCallToAction.text = nativeAd.adCallToAction
                sponsoredLabel.text = nativeAd.sponsoredTranslation
                // Only the title, the call-to-action button and the icon view are clickable; body,
                // social context and the main media are not in this list.
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(nativeAdTitle)
                clickableViews.add(nativeAdCallToAction)
                clickableViews.add(mediaView)
                // The local named mediaView holds the native_ad_icon view and is passed in the
                // icon position, while nativeAdMedia is passed as the main media view.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, mediaView, clickableViews)
            }
        } catch (e: Exception) {
            // Any exception thrown while binding, such as a dereference of a view that
            // findViewById did not find, is printed and swallowed, leaving the already added
            // adView partly filled.
            e.printStackTrace()
        }
    }

    /**
     * Loads a native-banner-style ad into a FrameLayout. The priority order is Facebook, AdMob,
     * AppLovin, Qureka, then hiding hideView, gated by isAdsShow and isBannerPurchased.
     */
    @JvmStatic
    fun loadBannerAds(context: Activity, layNative: FrameLayout, hideView: LinearLayout) {
        if (AdsConfigManagerAdsLib.getInstance()!!.isAdsShow) {
            if (!AdsConfigManagerAdsLib.getInstance()!!.isBannerPurchased) {
                if (AdsConfigManagerAdsLib.getInstance()!!.isFaceBook) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isFbBanner) {
                        // The Facebook banner slot uses fbNativeBannerAdId, the same id that
                        // loadSmallNativeAds reads, and applies the same non-empty, not-"null"
                        // check.
                        if (!AdsConfigManagerAdsLib.getInstance()!!.fbNativeBannerAdId.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.fbNativeBannerAdId != "null" ) {
                            // A NativeBannerAd is built here instead of a classic AdView, so the
                            // result is bound through inflateAdNativeBanner.
                            val nativeAd = NativeBannerAd(context, AdsConfigManagerAdsLib.getInstance()!!.fbNativeBannerAdId)

                            val nativeAdListener: NativeAdListener = object : NativeAdListener {
                                override fun onMediaDownloaded(ad: Ad) {}
                                override fun onError(ad: Ad, adError: AdError) {
                                    try {
                                        Log.i(TAG, "loadBannerFB onError :" + adError.errorMessage + " ")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // In this listener, and unlike loadNativeAds, onError runs its
                                    // fallback chain only when the failing ad is the one created
                                    // here.
                                    if (nativeAd === ad) {
                                        // The FrameLayout is hidden before fallback; the AdMob,
                                        // AppLovin and Qureka banner loaders receive the same
                                        // layNative and hideView.
                                        layNative.visibility = View.GONE
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isAdmob) {
                                            if (AdsConfigManagerAdsLib.getInstance()!!.isAdmobBanner) {
                                                // The AdMob banner fallback passes no unit id and
                                                // checks none here, so only isAdmob and
                                                // isAdmobBanner decide whether it is used.
                                                GoogleAdsManagerAdsLib.loadGoogleBannerAds(context, layNative, hideView)
                                                return
                                            }
                                        }
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isApplovin) {
                                            if (AdsConfigManagerAdsLib.getInstance()!!.isApplovinBanner) {
                                                AppLovinAdsManagerAdsLib.AppLovinBannerAdLoad(context, layNative, hideView)
                                                return
                                            }
                                        }
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                                            if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaBanner) {
                                                QurekaAdsManagerAdsLib.QurekaBannerAds(context, layNative, hideView)
                                                return
                                            }
                                        }
                                        // No fallback matched, so the placeholder is hidden.
                                        hideView.visibility = View.GONE
                                    }
                                }

                                override fun onAdLoaded(ad: Ad) {
                                    Log.i(TAG, "loadNativeBannerFBBannerAd onAdLoaded: ")
                                    // On a matching load the shared container layout replaces
                                    // layNative's content and becomes visible. This callback does
                                    // not change hideView.
                                    if (nativeAd === ad) {
                                        val inflater = context.layoutInflater
                                        @SuppressLint("InflateParams") val adView = inflater.inflate(R.layout.ads_lib_native_layout, null)
                                        val mAdView = adView.findViewById<NativeAdLayout>(R.id.native_ad_container)
                                        layNative.removeAllViews()
                                        layNative.addView(adView, 0)
                                        layNative.visibility = View.VISIBLE
                                        mAdView.visibility = View.VISIBLE
                                        if (AppUtilsAdsLib.isValidContext(context)) {
                                            inflateAdNativeBanner(context, nativeAd, mAdView)
                                        }
                                        // Media download is requested after binding, as in the
                                        // full native path. This load config also sets
                                        // MediaCacheFlag.ALL.
                                        nativeAd.downloadMedia()
                                    }
                                }

                                override fun onAdClicked(ad: Ad) {}
                                override fun onLoggingImpression(ad: Ad) {}
                            }
                            val loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build()
                            nativeAd.loadAd(loadAdConfig)
                            return
                        }
                    }
                }
                // Direct fallback chain, used when the Facebook banner path is disabled or its id
                // is invalid; each provider needs both its global and its banner flag.
                if (AdsConfigManagerAdsLib.getInstance()!!.isAdmob) {
                    if ((AdsConfigManagerAdsLib.getInstance()!!.isAdmobBanner)) {
                        GoogleAdsManagerAdsLib.loadGoogleBannerAds(context, layNative, hideView)
                        return
                    }
                }
                if (AdsConfigManagerAdsLib.getInstance()!!.isApplovin) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isApplovinBanner) {
                        AppLovinAdsManagerAdsLib.AppLovinBannerAdLoad(context, layNative, hideView)
                        return
                    }
                }
                if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaBanner) {
                        QurekaAdsManagerAdsLib.QurekaBannerAds(context, layNative, hideView)
                        return
                    }
                }
                // No provider qualified: hide the placeholder and stop.
                hideView.visibility = View.GONE
                return
            }
        }
        // Ads are off or the banner placement is purchased.
        hideView.visibility = View.GONE
    }

    /**
     * Binds a NativeBannerAd into nativeAdLayout using ads_lib_item_native_banner. Same sequence
     * as inflateAd: unregister, inflate without attaching, add, AdChoices, text, registration. The
     * difference is that this layout has an icon MediaView but no main media or body text.
     */
    private fun inflateAdNativeBanner(context: Activity, nativeBannerAd: NativeBannerAd, nativeAdLayout: NativeAdLayout) {
        try {
            // Unregister last ad
            nativeBannerAd.unregisterView()
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false, so the view is added explicitly on the next line.
            val adView = inflater.inflate(R.layout.ads_lib_item_native_banner, nativeAdLayout, false)
            nativeAdLayout.addView(adView)
            val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
            // When the layout has no AdChoices container, nothing below is bound or registered and
            // the item view stays empty.
            if (adChoicesContainer != null) {
                val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout)
                adChoicesContainer.removeAllViews()
                adChoicesContainer.addView(adOptionsView, 0)
                val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
                val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
                val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
                val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_icon_view)
                val nativeAdCallToAction = adView.findViewById<AppCompatButton>(R.id.native_ad_call_to_action)

                // Setting call to action
                nativeAdCallToAction.text = nativeBannerAd.adCallToAction
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE

                // Setting the text
                nativeAdTitle.text = nativeBannerAd.advertiserName
                nativeAdSocialContext.text = nativeBannerAd.adSocialContext
                sponsoredLabel.text = nativeBannerAd.sponsoredTranslation
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(nativeAdTitle)
                clickableViews.add(nativeAdCallToAction)
                // The icon MediaView is handed to the SDK as the ad's icon view; only the title
                // and the call-to-action button are registered as clickable.
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a 250-high Facebook rectangle in adContainer; the only fallback is the Qureka 250
     * rectangle, with no AdMob or AppLovin option. It is gated by isAdsShow and isFb250Purchased.
     */
    @JvmStatic
    fun loadRectangle250(context: Activity, adContainer: RelativeLayout, hideView: RelativeLayout) {
        if (AdsConfigManagerAdsLib.getInstance()!!.isAdsShow) {
            if (!AdsConfigManagerAdsLib.getInstance()!!.isFb250Purchased) {
                if (AdsConfigManagerAdsLib.getInstance()!!.isFaceBook) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isFb250rectangle) {
                        // Uses fbNativeBanner250Id with the same non-empty, not-"null" rule; an
                        // invalid id jumps straight to the Qureka check below.
                        if (!AdsConfigManagerAdsLib.getInstance()!!.fbNativeBanner250Id.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.fbNativeBanner250Id != "null" ) {
                            // A classic AdView with AdSize.RECTANGLE_HEIGHT_250 is used here, so
                            // no manual inflation or binding is needed.
                            val view = AdView(context, AdsConfigManagerAdsLib.getInstance()!!.fbNativeBanner250Id, AdSize.RECTANGLE_HEIGHT_250)
                            val adLister: AdListener = object : AdListener {
                                override fun onError(ad: Ad, adError: AdError) {
                                    try {
                                        Log.i(TAG, "FBBannerAd250 : Error: " + adError.errorMessage)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // On a Facebook failure only Qureka is tried. This onError
                                    // does not compare the ad with view.
                                    if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isQureka250rectangle) {
                                            QurekaAdsManagerAdsLib.QurekaRectangle250(context, adContainer, hideView)
                                            return
                                        }
                                    }
                                    // No Qureka rectangle is enabled, so only the placeholder is
                                    // hidden; adContainer's visibility is not changed here.
                                    hideView.visibility = View.GONE
                                }

                                override fun onAdLoaded(ad: Ad) {
                                    // On load hideView is hidden and adContainer shown; the AdView
                                    // is already a child of adContainer.
                                    hideView.visibility = View.GONE
                                    adContainer.visibility = View.VISIBLE
                                    Log.i(TAG, "loadFBBannerAd250: Loaded ")
                                }

                                override fun onAdClicked(ad: Ad) {
                                    Log.i(TAG, "loadFBBannerAd250:onAdClicked ")
                                }

                                override fun onLoggingImpression(ad: Ad) {
                                    Log.i(TAG, "loadFBBannerAd250:onLoggingImpression ")
                                }
                            }
                            // This load config sets only the listener, with no media cache flag.
                            val loadAdConfig = view.buildLoadAdConfig().withAdListener(adLister).build()
                            view.loadAd(loadAdConfig)
                            // The AdView is added to adContainer right after loadAd and before any
                            // callback, so it stays in the container even when onError later hands
                            // the slot to Qureka.
                            adContainer.addView(view)
                            return
                        }
                    }
                }
                // Direct Qureka path, used when the Facebook rectangle is disabled or its id is
                // invalid.
                if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isQureka250rectangle) {
                        QurekaAdsManagerAdsLib.QurekaRectangle250(context, adContainer, hideView)
                        return
                    }
                }
                // No provider qualified: hide the placeholder.
                hideView.visibility = View.GONE
                return
            }
        }
        // Ads are off or the 250 placement is purchased.
        hideView.visibility = View.GONE
    }

    /**
     * Loads a small native ad into layNative. smallBanner is a separate wrapper that is hidden on
     * Facebook failure and shown on Facebook success. The priority order is Facebook, AdMob,
     * Qureka, with no AppLovin step, then hiding hideView.
     */
    @JvmStatic
    fun loadSmallNativeAds(context: Activity, layNative: FrameLayout, hideView: View, smallBanner: LinearLayout) {
        if (AdsConfigManagerAdsLib.getInstance()!!.isAdsShow) {
            if (!AdsConfigManagerAdsLib.getInstance()!!.isSmallNativePurchased) {
                if (AdsConfigManagerAdsLib.getInstance()!!.isFaceBook) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isFbSmallNative) {
                        // Reads fbNativeBannerAdId, the same Facebook id used by loadBannerAds,
                        // but is gated by its own isFbSmallNative flag.
                        if (!AdsConfigManagerAdsLib.getInstance()!!.fbNativeBannerAdId.isNullOrEmpty() && AdsConfigManagerAdsLib.getInstance()!!.fbNativeBannerAdId != "null" ) {
                            val nativeAd = NativeBannerAd(context, AdsConfigManagerAdsLib.getInstance()!!.fbNativeBannerAdId)

                            val nativeAdListener: NativeAdListener = object : NativeAdListener {
                                override fun onMediaDownloaded(ad: Ad) {
                                    Log.i(TAG, "smallNativeFbAds Native ad finished downloading all assets.")
                                }

                                override fun onError(ad: Ad, adError: AdError) {
                                    try {
                                        Log.i(TAG, "FaceBook smallNativeFbAds onError :" + adError.errorMessage + " ")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // smallBanner is hidden before any fallback; the AdMob
                                    // fallback receives it again, while the Qureka fallback is
                                    // given only layNative and hideView.
                                    smallBanner.visibility = View.GONE
                                    if (AdsConfigManagerAdsLib.getInstance()!!.isAdmob) {
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isAdmobSmallNative) {
                                            // The AdMob small native fallback passes no unit id
                                            // and checks none here, only isAdmob and
                                            // isAdmobSmallNative.
                                            GoogleAdsManagerAdsLib.loadGoogleSmallNativeAds(context, layNative, smallBanner, hideView)
                                            return
                                        }
                                    }
                                    if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                                        if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaSmallNative) {
                                            QurekaAdsManagerAdsLib.QurekaSmallNativeAds(context, layNative, hideView)
                                            return
                                        }
                                    }
                                    // No fallback qualified, so the placeholder is hidden while
                                    // smallBanner stays gone.
                                    hideView.visibility = View.GONE
                                }

                                override fun onAdLoaded(ad: Ad) {
                                    // Reference equality with the ad created in this call; any
                                    // other ad only logs.
                                    if (nativeAd === ad) {
                                        // smallBanner is shown first, then layNative's children
                                        // are replaced with the shared container layout and the
                                        // placeholder is hidden.
                                        smallBanner.visibility = View.VISIBLE
                                        val inflater = context.layoutInflater
                                        @SuppressLint("InflateParams") val adView = inflater.inflate(R.layout.ads_lib_native_layout, null)
                                        val mAdView = adView.findViewById<NativeAdLayout>(R.id.native_ad_container)
                                        layNative.removeAllViews()
                                        layNative.addView(adView, 0)
                                        hideView.visibility = View.GONE
                                        layNative.visibility = View.VISIBLE
                                        mAdView.visibility = View.VISIBLE
                                        if (AppUtilsAdsLib.isValidContext(context)) {
                                            // Argument order here is ad, layout, context, unlike
                                            // the other two helpers; binding is skipped when the
                                            // context is not valid.
                                            fbSmallInflate(nativeAd, mAdView, context)
                                        }
                                        nativeAd.downloadMedia()
                                        Log.i(TAG, "smallNativeFbAds onAdLoaded: ")
                                    } else {
                                        Log.i(TAG, "smallNativeFbAds onAdLoaded id null ")
                                    }
                                }

                                override fun onAdClicked(ad: Ad) {
                                    Log.i(TAG, "smallNativeFbAds Native ad clicked!")
                                }

                                override fun onLoggingImpression(ad: Ad) {
                                    Log.d(TAG, "smallNativeFbAds Native ad impression logged!")
                                }
                            }


                            // Unlike the other two Facebook native loads, this config sets no
                            // media cache flag.
                            val loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build()
                            nativeAd.loadAd(loadAdConfig)

                            return
                        }
                    }
                }
                // Direct chain for when Facebook is disabled or the id is invalid: AdMob small
                // native first, then Qureka.
                if (AdsConfigManagerAdsLib.getInstance()!!.isAdmob) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isAdmobSmallNative) {
                        GoogleAdsManagerAdsLib.loadGoogleSmallNativeAds(context, layNative, smallBanner, hideView)
                        return
                    }
                }
                if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaAds) {
                    if (AdsConfigManagerAdsLib.getInstance()!!.isQurekaSmallNative) {
                        QurekaAdsManagerAdsLib.QurekaSmallNativeAds(context, layNative, hideView)
                        return
                    }
                }
                // No provider qualified: hide the placeholder.
                hideView.visibility = View.GONE
                return
            }
        }
        // Ads are off or the small native placement is purchased.
        hideView.visibility = View.GONE
    }

    /**
     * Binds a NativeBannerAd using ads_lib_fb_small_native_lay, whose root must be a LinearLayout.
     * Unlike the other helpers, it binds the AdChoices container without a null check, so a layout
     * lacking it throws inside the try and stops binding there.
     */
    private fun fbSmallInflate(nativeAd: NativeBannerAd, nativeAdLayout: NativeAdLayout, context: Activity) {
        try {
            // Unregister last ad
            nativeAd.unregisterView()
            val inflater = LayoutInflater.from(context)
            // The cast to LinearLayout throws ClassCastException when the layout's root is another
            // type; the catch below swallows it before anything is added.
            val adView = inflater.inflate(R.layout.ads_lib_fb_small_native_lay, nativeAdLayout, false) as LinearLayout
            nativeAdLayout.addView(adView)
            // Add the AdChoices icon
            val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
            // The AdOptionsView is built against nativeAdLayout, and the container is cleared
            // before it is inserted at index 0.
            val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
            val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<TextView>(R.id.native_ad_call_to_action)
            // Setting the text
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // The call-to-action is a plain TextView here; it is INVISIBLE rather than GONE when
            // the ad has none.
            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction

            // Clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)
            // The icon MediaView is registered as the ad's icon, and only the title and
            // call-to-action are clickable.
            nativeAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews)
        } catch (e: Exception) {
            // Any failure is printed and ignored, so layNative stays visible with whatever part of
            // the item was added.
            e.printStackTrace()
        }
    }
}
