/*
 * Shows the how-to-use screen, whose back button just finishes the activity. A banner ad is loaded
 * into bannerAdView only when the session's app settings allow ads and
 * Constants.CONST_FORCE_DISABLE_ADS is false. Otherwise hideView is set to gone.
 */
package com.galdenor.aiminers.Activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager

class ETH_HowUseAppActivity : AppCompatActivity() {

    private lateinit var btnBack: ImageView
    private lateinit var hideView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eth_how_use_activity)
        btnBack = findViewById(R.id.btnBack)
        hideView = findViewById(R.id.hideView)

        btnBack.setOnClickListener(View.OnClickListener { v: View? -> finish() })
        val sessionManger = SessionManager.getInstance()
        // Each !! throws if SessionManager.getInstance(), its appSettingApi or isShowAds is null.
        // Those settings must therefore be loaded before this screen opens.
        val isShowAds = sessionManger!!.appSettingApi!!.isShowAds!!
        if (isShowAds && !Constants.CONST_FORCE_DISABLE_ADS) {
            val bannerAdView: FrameLayout = findViewById(R.id.bannerAdView)
            // hideView is passed to the ad loader along with the banner container, so the loader
            // receives the view it can show or hide.
            FacebookAdsManagerAdsLib.loadBannerAds(this, bannerAdView, hideView)
        } else {
            hideView.setVisibility(View.GONE)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val TAG = "HowToWorkActivity"
    }
}
