/*
 * Shows either the privacy policy or the terms page in a WebView, picked by the "Flag" intent
 * extra, with both URLs read from the app settings held by SessionManager. onCreate binds the
 * views, raises a non-cancelable progress dialog, sets the title, attaches a WebViewClient and
 * loads the chosen URL. The client dismisses the dialog when the page finishes. A banner ad is
 * requested only when the settings enable ads and Constants does not force them off; otherwise the
 * ad container is hidden. The activity's resume and pause are passed on to the WebView.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager

class ETH_PrivacyPolicyActivity : AppCompatActivity() {
    private var webView: WebView? = null
    private var btnBack: ImageView? = null
    private var title: TextView? = null
    private var progress: ProgressDialog? = null
    private var privacyPolicy: String? = ""
    private var termsAndCondition: String? = ""
    private var status: String? = ""
    private var hideView: LinearLayout? = null
    private var isShowErrorWiew = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            setContentView(R.layout.eth_privacy_policy_activity)
            webView = findViewById(R.id.webview)

            btnBack = findViewById(R.id.btnBack)
            title = findViewById(R.id.title)
            webView!!.getSettings().setJavaScriptEnabled(true)
            webView!!.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        hideView = findViewById(R.id.hideView)

            // The dialog is shown before the page loads and dismissed by onPageFinished, or at once
            // when there is no page to load. It is not cancelable, so it stays up until then.
            showDefaultProgressBarWithoutHide(R.string.loading)

            // Each URL is copied from the settings only when it is non-empty. Otherwise the field
            // keeps its empty default, which later sends control to the branch that loads nothing.
            if (SessionManager.instance!!.appSettingApi!!.privacyPolicy != null && SessionManager.instance!!.appSettingApi!!.privacyPolicy!!.isNotEmpty()) {
                privacyPolicy = SessionManager.instance!!.appSettingApi!!.privacyPolicy
            }
            if (SessionManager.instance!!.appSettingApi!!.termsAndCondition != null && SessionManager.instance!!.appSettingApi!!.termsAndCondition!!.isNotEmpty()) {
                termsAndCondition = SessionManager.instance!!.appSettingApi!!.termsAndCondition
            }

            status = null
            // Only "Privacy" and "Condition" change the title. Any other value, or a missing
            // extra, leaves the title from the layout and loads no page.
            status = intent.getStringExtra("Flag")


            // Equality with a non-empty literal already means the value is non-null and non-empty,
            // so the comparison alone decides each branch.
            if (status == "Privacy" && status!!.isNotEmpty() && status != null) {
                title!!.setText("Privacy Policy")
            } else if (status == "Condition" && status!!.isNotEmpty() && status != null) {
                title!!.setText("Term & Conditions")
            }


            try {
                webView!!.setWebViewClient(object : WebViewClient() {
                    // Every link clicked inside the page is loaded in this same WebView rather
                    // than handed to another app.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        Log.i(TAG, "Processing webview url click...")
                        view.loadUrl(url)
                        return true
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        Log.i(TAG, "Finished loading URL: $url")
                        // Apart from the else branch below, this is the only place the dialog is
                        // dismissed. It runs for each page that finishes, including pages reached
                        // through links.
                        hideDefaultProgressBar()
                    }

                    override fun onReceivedError(
                        view: WebView,
                        errorCode: Int,
                        description: String,
                        failingUrl: String
                    ) {
                        Log.e(TAG, "Error: $description")
                        isShowErrorWiew = true
                    }
                })
                // Privacy is checked before terms. For example, with flag "Privacy" and an empty
                // privacy URL, the terms check fails on its status test, so the else branch only
                // hides the dialog.
                if (SessionManager.instance!!.appSettingApi != null && "${SessionManager.instance!!.appSettingApi}".isNotEmpty()) {
                    if (privacyPolicy != null && privacyPolicy!!.isNotEmpty() && status == "Privacy" && status!!.isNotEmpty() && status != null) {
                        webView!!.loadUrl(privacyPolicy!!)
                    } else if (termsAndCondition != null && termsAndCondition!!.isNotEmpty() && status == "Condition" && status!!.isNotEmpty() && status != null) {
                        webView!!.loadUrl(termsAndCondition!!)
                    } else {
                        hideDefaultProgressBar()
                    }
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }





        // isShowAds is read with !!, so the settings must carry a non-null value. When ads are
        // off, hideView is set to GONE so the banner area takes no space.
        if (SessionManager.instance!!.appSettingApi!!.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS) {
                FacebookAdsManagerAdsLib.loadBannerAds(
                    this,
                    findViewById(R.id.bannerAdView),
                    hideView!!
                )
            } else {
                hideView!!.visibility = View.GONE
            }
            btnBack!!.setOnClickListener {
                finish()
            }

    }

    // show progress in center if webview is calling api processing
    fun showDefaultProgressBarWithoutHide(msg: Int) {
        try {
            // No dialog is created or shown when AppUtils.isValidContext rejects this activity.
            if (AppUtils.isValidContext(this)) {
                // One dialog is kept for the activity's lifetime. The first call creates and shows
                // it; later calls update its message and show it again if it was dismissed.
                if (progress == null) {
                    progress = ProgressDialog(this, R.style.RoundedProgressDialog)
                    progress!!.setMessage(getString(msg))
                    progress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    progress!!.isIndeterminate = true
                    progress!!.setCancelable(false)
                    progress!!.show()
                } else {
                    if (progress!!.isShowing) {
                        progress!!.setMessage(getString(msg))
                    } else {
                        if (!progress!!.isShowing) {
                            progress!!.setMessage(getString(msg))
                            progress!!.show()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun hideDefaultProgressBar() {
        // This does nothing when no dialog was ever created or it is already dismissed, so it can
        // run after every page finish.
        progress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume Call.")
        // The WebView is resumed together with the activity and paused in onPause below.
        webView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause Call.")
        webView!!.onPause()
    }

    companion object {
        /**
         * This tag is used by all log calls in this activity.
         */
        private const val TAG = "ProfileActivity"
    }
}
