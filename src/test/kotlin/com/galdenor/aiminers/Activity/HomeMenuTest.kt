/*
 * Robolectric checks that Home's side menu items and buttons open their screens, and that log out
 * returns to login. tap opens the menu when asked, clicks the view, and keeps dismissing any
 * Qureka dialog while it polls for the started activity. It counts each dismissal in adsClosed and
 * returns the short class name of the started screen. The last tap registers a UPI-capable
 * activity first, which switches the upgrade button to the rupee plan list.
 */
package com.galdenor.aiminers.Activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.Dialog.LogOutDialog
import com.galdenor.aiminers.R
import com.google.firebase.auth.FirebaseAuth
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeMenuTest {

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Counts the interstitials dismissed across every tap in one test.
     */
    private var adsClosed = 0

    /** Taps a view (a side-menu item after opening the menu), closes the ad if one shows, and returns the screen opened. */
    private fun tap(home: ETH_MainHomeScreenActivity, id: Int, fromMenu: Boolean): String? {
        if (fromMenu) {
            home.findViewById<View>(R.id.btnSideMenu).performClick()
            // A fixed pause so the side menu is open before its item is clicked.
            AppTest.waitUntil(2) { false }
        }
        home.findViewById<View>(id).performClick()
        var next: Intent? = null
        AppTest.waitUntil(5) {
            (home.supportFragmentManager.findFragmentByTag(QurekaAppOpenAdsDialogAdsLib::class.java.name)
                as? QurekaAppOpenAdsDialogAdsLib)?.let { it.dismiss(); adsClosed++ }
            next = shadowOf(home).nextStartedActivity
            next != null
        }
        // Lets the closed ad and the new screen's start settle before the next tap.
        AppTest.waitUntil(2) { false }
        // Keeps only the part after the last dot, so ".Activity.ETH_ProfileUserActivity" becomes
        // "ETH_ProfileUserActivity".
        return next?.component?.shortClassName?.substringAfterLast('.')
    }

    @Test
    fun eachSideMenuItemAndButtonOpensItsScreen() {
        val home = AppTest.home()
        assertEquals("ETH_ProfileUserActivity", tap(home, R.id.clickProfile, true))
        assertEquals("ETH_SettingUserActivity", tap(home, R.id.clickSetting, true))
        assertEquals("ETH_LeaderBoardActivity", tap(home, R.id.clickLeaderboard, true))
        assertEquals("ETH_WithdrawalCoinActivity", tap(home, R.id.clickMyWallet, true))
        assertEquals("ETH_ReferUserActivity", tap(home, R.id.clickReferFriend, true))
        assertEquals("ETH_UpgradePlanListActivity_InApp", tap(home, R.id.clickBoosterPlan, true))
        assertEquals("ETH_MiningHistoryActivity", tap(home, R.id.btnHistory, false))
        assertEquals("ETH_EstimationActivity", tap(home, R.id.btnEstimation, false))
        // The interstitial shows on every third of those taps; closing it goes on to the screen.
        assertTrue(adsClosed >= 2)
        // With a UPI app on the phone, upgrading lists the plans paid in rupees.
        val upiApp = ComponentName("in.example.upi", "in.example.upi.PayActivity")
        shadowOf(home.packageManager).addActivityIfNotPresent(upiApp)
        shadowOf(home.packageManager).addIntentFilterForActivity(upiApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("upi")
        })
        // With a UPI handler present, the same button opens ETH_UpgradePlanListActivity instead of
        // the in-app list.
        assertEquals("ETH_UpgradePlanListActivity", tap(home, R.id.btnUpgradePlan, false))
    }

    @Test
    fun logOutReturnsToLogin() {
        val home = AppTest.home()
        home.findViewById<View>(R.id.btnSideMenu).performClick()
        AppTest.waitUntil(2) { false }
        home.findViewById<View>(R.id.clickLogout).performClick()
        AppTest.waitUntil(2) { false }
        // The confirmation dialog is found by its class-name tag once the logout item is tapped.
        val dialog = home.supportFragmentManager.findFragmentByTag(LogOutDialog::class.java.name) as LogOutDialog
        dialog.requireView().findViewById<View>(R.id.btnOk).performClick()
        // Confirming signs the user out of Firebase before login opens.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(ETH_LoginUserActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }
}
