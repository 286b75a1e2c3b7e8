/*
 * Checks how the ads library falls back when ads can't be shown, hosted on a bare
 * AppCompatActivity under Robolectric. setUp drops the AdsConfigManagerAdsLib singleton's config
 * and initialises it again, so each test starts from a fresh config and turns settings on through
 * the chained setters. idle advances the main looper five seconds so delayed loads and callbacks
 * run, and callBack counts gotoNext calls for the item-click tests to check.
 */
package com.jalrera.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.jalrera.ads.googleAds.GoogleRewordAdsManagerAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsFallbackTest {

    private lateinit var activity: AppCompatActivity
    private var gotoNextCalls = 0
    private val callBack = object : AllInterstitialAdCallBackAdsLib {
        override fun gotoNext() { gotoNextCalls++ }
    }

    @Before
    fun setUp() {
        // Nulling the config first makes init start over instead of keeping settings from an
        // earlier test.
        AdsConfigManagerAdsLib.adMobsConfigManagerETH = null
        AdsConfigManagerAdsLib.getInstance()!!.initObAdMobConfigManager(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    @Test
    fun bannerWithEveryNetworkFailingEndsInTheQurekaBanner() {
        // Every network is enabled with ids the test expects to fail to load, leaving the Qureka
        // banner as the last step of the chain.
        AdsConfigManagerAdsLib.getInstance()!!.setIsAdsShow(true)
            .setIsFaceBook(true).setIsAdmob(true).setIsApplovin(true).setIsQurekaAds(true)
            .setFbNativeBannerAdId("fb-banner").setAdmobBannerAdId("admob-banner")
            .setApplovinMediumBannerAdId("applovin-banner").setQurekaAdsLink("http://127.0.0.1/qureka")
            .setqurekaAdsBannerImage("")
        activity.setContentView(com.galdenor.aiminers.R.layout.ads_banner_include)
        val hideView = activity.findViewById<LinearLayout>(com.galdenor.aiminers.R.id.hideView)
        // In the included layout the banner container is hideView's parent.
        val bannerAdView = hideView.parent as FrameLayout

        FacebookAdsManagerAdsLib.loadBannerAds(activity, bannerAdView, hideView)
        idle()

        assertNotNull(bannerAdView.findViewById(R.id.QurekaBannerLayout))
        assertEquals(View.VISIBLE, bannerAdView.visibility)
        // The container shows the Qureka banner while hideView is hidden.
        assertEquals(View.GONE, hideView.visibility)
    }

    @Test
    fun itemClickWithAdsOffGoesStraightOn() {
        // No ad setting is turned on here, so gotoNext runs at once without idling.
        AllInterstitialAdAdsLib.showItemClickAd(activity, callBack)

        assertEquals(1, gotoNextCalls)
    }

    @Test
    fun itemClickWithAdsOnGoesOnWhenTheAdIsClosed() {
        // With Qureka enabled and settingAdsCount(1), this click opens the Qureka ad dialog.
        AdsConfigManagerAdsLib.getInstance()!!.setIsAdsShow(true).setIsQurekaAds(true)
            .setQurekaAdsLink("http://127.0.0.1/qureka").settingAdsCount(1)
        AllInterstitialAdAdsLib.showItemClickAd(activity, callBack)
        idle()
        // The callback waits while the ad is open.
        assertEquals(0, gotoNextCalls)

        // The ad dialog is the activity's only fragment; tapping its close button is what lets
        // gotoNext run.
        activity.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.btnCloseAd).performClick()
        idle()

        assertEquals(1, gotoNextCalls)
    }

    @Test
    fun rewardedItemClickWithNoAdLoadedYetGoesStraightOn() {
        AdsConfigManagerAdsLib.getInstance()!!.setIsAdsShow(true).setIsAdmob(true).setAdmobRewordAdsId("admob-reward")
        // AdMob is on but no rewarded ad has loaded, so the click goes on without showing one.
        GoogleRewordAdsManagerAdsLib.showItemClickAd(activity, callBack)
        idle()

        assertEquals(1, gotoNextCalls)
    }
}
