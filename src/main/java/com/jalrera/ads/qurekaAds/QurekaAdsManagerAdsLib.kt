/*
 * Renders Qureka promotional placements into host views, using settings read from the
 * AdsConfigManagerAdsLib singleton, and sends every click to the configured link. Each of the four
 * placement methods first checks that the link is usable and that its own placement flag is on. If
 * either check fails, it hides the second view and returns. Otherwise it inflates a layout into
 * the first view, hides the second view, loads optional images with Glide and wires clicks to
 * loadQurekaLink. QurekacAdsLoad instead decides whether to show a full-screen dialog fragment,
 * falling back to the callback's gotoNext, and loadQurekaLink opens the link in a Custom Tab that
 * is pinned to Chrome when appInstalledOrNot finds it.
 */
package com.jalrera.ads.qurekaAds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.jalrera.ads.R
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.jalrera.ads.manager.AppUtilsAdsLib
import com.bumptech.glide.Glide

import pl.droidsonroids.gif.GifImageView

object QurekaAdsManagerAdsLib {

    @JvmStatic
    fun QurekaBannerAds(context: Activity, hideView: FrameLayout, hideView1: LinearLayout) {
        try {
            // The link counts as unusable when it is null, empty or the literal text "null". In
            // that case, or when the banner flag is off, only the fallback view is hidden and the
            // frame keeps whatever it held.
            if (AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink().isNullOrEmpty() ||
                !AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaBanner() ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == "null" ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == ""
            ) {
                hideView1.visibility = View.GONE
                return
            }
            // The layout is inflated with a null parent, so its root layout params take effect
            // only through addView. The frame is cleared first so that repeated calls leave a
            // single banner in it.
            val rootView = context.layoutInflater.inflate(R.layout.ads_lib_qureka_banner, null)
            hideView.removeAllViews()
            hideView1.visibility = View.GONE
            hideView.visibility = View.VISIBLE
            hideView.addView(rootView, 0)
            val imageViewbannerIV: ImageView = rootView.findViewById(R.id.imgBanner)
            // A failed image load is logged and swallowed so the click listener below is still
            // attached. The load is skipped when the URL is empty or the text "null".
            try {
                if (AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsBannerImage() != "" &&
                    AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsBannerImage() != "null"
                ) {
                    Glide.with(context).load(AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsBannerImage())
                        .into(imageViewbannerIV)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rootView.findViewById<RelativeLayout>(R.id.QurekaBannerLayout)
                .setOnClickListener(View.OnClickListener { loadQurekaLink(context) })
        } catch (e: Exception) {
            // Any other failure, such as a missing view id, hides the fallback view. By then the
            // frame may already have been made visible.
            hideView1.visibility = View.GONE
        }
    }

    @JvmStatic
    fun QurekaRectangle250(context: Activity, hideView: RelativeLayout, hideView1: RelativeLayout) {
        try {
            // Same link rule as the banner, but gated by the 250 rectangle flag instead.
            if (AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink().isNullOrEmpty() ||
                !AdsConfigManagerAdsLib.getInstance()!!.getIsQureka250rectangle() ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == "null" ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == ""
            ) {
                hideView1.visibility = View.GONE
                return
            }
            val rootView = context.layoutInflater.inflate(R.layout.ads_lib_qureka_rectangle, null)
            hideView1.visibility = View.GONE
            hideView.visibility = View.VISIBLE
            hideView.removeAllViews()
            hideView.addView(rootView, 0)
            // The GIF and the still image are loaded independently, so either one may be skipped
            // or may fail without affecting the other.
            val gifRectangle: GifImageView = rootView.findViewById(R.id.gifRectangle)
            try {
                if (AdsConfigManagerAdsLib.getInstance()!!.getqurekaAds250Gif() != "" &&
                    AdsConfigManagerAdsLib.getInstance()!!.getqurekaAds250Gif() != "null"
                ) {
                    Glide.with(context).load(AdsConfigManagerAdsLib.getInstance()!!.getqurekaAds250Gif())
                        .into(gifRectangle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val imgRectangle = rootView.findViewById<ImageView>(R.id.imgRectangle)
            try {
                if (AdsConfigManagerAdsLib.getInstance()!!.getqurekaAds250Image() != "" &&
                    AdsConfigManagerAdsLib.getInstance()!!.getqurekaAds250Image() != "null"
                ) {
                    Glide.with(context).load(AdsConfigManagerAdsLib.getInstance()!!.getqurekaAds250Image())
                        .into(imgRectangle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val QurekaRectangle = rootView.findViewById<RelativeLayout>(R.id.QurekaRectangle)
            val bActionRectangle = rootView.findViewById<AppCompatButton>(R.id.ad_action_rectangle)
            // Both the action button and the whole rectangle open the link, so a tap anywhere on
            // the ad counts.
            bActionRectangle.setOnClickListener(View.OnClickListener { loadQurekaLink(context) })
            QurekaRectangle.setOnClickListener(View.OnClickListener { loadQurekaLink(context) })
        } catch (e: Exception) {
            hideView1.visibility = View.GONE
        }
    }

    @JvmStatic
    fun QurekaSmallNativeAds(context: Activity, hideView: FrameLayout, hideView1: View) {
        // Unlike the other placements, the fallback here can be any View, because only its
        // visibility is touched.
        try {
            if (AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink().isNullOrEmpty() ||
                !AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaSmallNative() ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == "null" ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == ""
            ) {
                hideView1.visibility = View.GONE
                return
            }
            // Inflates the small native layout and, like the banner, clears the frame before
            // adding, so only one copy is shown.
            val rootView = context.layoutInflater.inflate(R.layout.ads_lib_qureka_small_native, null)
            hideView.removeAllViews()

            hideView1.visibility = View.GONE
            hideView.visibility = View.VISIBLE
            hideView.addView(rootView, 0)
            val gifSmallNative = rootView.findViewById<GifImageView>(R.id.gifSmallNative)
            try {
                if (AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsSmallNativeGif() != "" &&
                    AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsSmallNativeGif() != "null"
                ) {
                    Glide.with(context)
                        .load(AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsSmallNativeGif())
                        .into(gifSmallNative)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val QurekaSmallNativeLayout =
                rootView.findViewById<RelativeLayout>(R.id.QurekaSmallNativeLayout)
            // The action button and the surrounding layout share the same click target.
            rootView.findViewById<AppCompatButton>(R.id.action_small_native)
                .setOnClickListener(View.OnClickListener { loadQurekaLink(context) })
            QurekaSmallNativeLayout.setOnClickListener(View.OnClickListener { loadQurekaLink(context) })
        } catch (e: Exception) {
            hideView1.visibility = View.GONE
        }
    }

    @JvmStatic
    fun QurekaNativeAds(context: Activity, hideView: ViewGroup, hideView1: RelativeLayout) {
        try {
            if (AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink().isNullOrEmpty() ||
                !AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaNative() ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == "null" ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == ""
            ) {
                hideView1.visibility = View.GONE
                return
            }
            val rootView = context.layoutInflater.inflate(R.layout.ads_lib_qureka_large_native, null)
            // Here the view is added before the visibility changes, but the final state matches
            // the other placements: the frame is visible and the fallback is gone.
            hideView.removeAllViews()
            hideView.addView(rootView, 0)
            hideView1.visibility = View.GONE
            hideView.visibility = View.VISIBLE
            val gifLargeNative = rootView.findViewById<GifImageView>(R.id.gifLargeNative)
            try {
                if (AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsNativeGif() != "" &&
                    AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsNativeGif() != "null"
                ) {
                    Glide.with(context)
                        .load(AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsNativeGif())
                        .into(gifLargeNative)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val imgLargeNative = rootView.findViewById<ImageView>(R.id.imgLargeNative)
            try {
                // The large image is loaded separately from the GIF above, and an empty or "null"
                // value leaves the ImageView as inflated.
                if (AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsNativeImage() != "" &&
                    AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsNativeImage() != "null"
                ) {
                    Glide.with(context)
                        .load(AdsConfigManagerAdsLib.getInstance()!!.getqurekaAdsNativeImage())
                        .into(imgLargeNative)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rootView.findViewById<AppCompatButton>(R.id.ad_action_large_native)
                .setOnClickListener(View.OnClickListener { loadQurekaLink(context) })
            rootView.findViewById<RelativeLayout>(R.id.QurekaLargeNativeLayout)
                .setOnClickListener(View.OnClickListener { loadQurekaLink(context) })
        } catch (e: Exception) {
            hideView1.visibility = View.GONE
        }
    }

    @JvmStatic
    fun QurekacAdsLoad(context: Activity, allInterstitialAdCallBack1: AllInterstitialAdCallBackAdsLib) {
        try {
            // Any one condition skips the ad: the Qureka, app-open or general ads flag is off, the
            // app-open purchase flag is true, or the link is unusable. For example, if
            // getIsAdsShow returns false, gotoNext runs synchronously and no dialog is created.
            if (!AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAds() ||
                !AdsConfigManagerAdsLib.getInstance()!!.getIsQurekaAppOpen() ||
                !AdsConfigManagerAdsLib.getInstance()!!.getIsAdsShow() ||
                AdsConfigManagerAdsLib.getInstance()!!.getIsOpenAppPurchased() ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink().isNullOrEmpty() ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == "null" ||
                AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink() == ""
            ) {
                allInterstitialAdCallBack1.gotoNext()
                return
            }
            val fragmentManager: FragmentManager
            // A dialog is shown only when AppUtilsAdsLib.isValidContext accepts the activity;
            // otherwise the caller continues at once.
            if (AppUtilsAdsLib.isValidContext(context)) {
                // This cast throws for an activity that is not an AppCompatActivity, and the catch
                // below then calls gotoNext.
                fragmentManager = (context as AppCompatActivity).getSupportFragmentManager()
                val customAdDialogFragment: QurekaAppOpenAdsDialogAdsLib = QurekaAppOpenAdsDialogAdsLib()
                // A full-screen light theme without a title bar makes the dialog cover the whole
                // screen.
                customAdDialogFragment.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
                )
                // The callback and activity are handed to the dialog before show, and on this path
                // gotoNext is not called here.
                customAdDialogFragment.getAllInterstitialAdCallBack(allInterstitialAdCallBack1, context)
                // The dialog class name serves as the fragment tag.
                customAdDialogFragment.show(
                    fragmentManager,
                    QurekaAppOpenAdsDialogAdsLib::class.java.getName()
                )
            } else {
                allInterstitialAdCallBack1.gotoNext()
            }
        } catch (e: Exception) {
            // A failure before the dialog appears still lets the caller move on.
            allInterstitialAdCallBack1.gotoNext()
        }
    }

    @JvmStatic
    fun loadQurekaLink(context: Activity) {
        // The link is read from the config at click time, so it reflects the current setting. A
        // null link makes Uri.parse throw, which is caught and only logged.
        try {
            // Open the custom tab in Chrome when it is installed, otherwise in the default browser
            if (appInstalledOrNot("com.android.chrome", context)) {
                val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
                // The toolbar colour is a fixed hex string, parsed again on every click.
                builder.setToolbarColor(Color.parseColor("#102733"))

                val customTabsIntent = builder.build()
                // setPackage pins the intent to Chrome, so no other browser handles this branch.
                customTabsIntent.intent.setPackage("com.android.chrome")
                // setFlags replaces the intent's flags with FLAG_ACTIVITY_NEW_TASK alone.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.launchUrl(context, Uri.parse(AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink()))
            } else {
                // Without setPackage, the system picks the default handler for the URL.
                val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(Color.parseColor("#102733"))
                val customTabsIntent = builder.build()
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.launchUrl(context, Uri.parse(AdsConfigManagerAdsLib.getInstance()!!.getQurekaAdsLink()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun appInstalledOrNot(uri: String, context: Context): Boolean {
        // The uri parameter is used as a package name for the lookup.
        val pm = context.getPackageManager()
        return try {
            // The returned PackageInfo is ignored, because only whether the lookup succeeds
            // matters. An unknown package throws NameNotFoundException, and any exception yields
            // false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }
}
