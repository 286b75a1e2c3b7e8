/*
 * Drives Home's estimation screen through a Robolectric activity. estimation opens it and
 * dismisses the Qureka ad if one shows on the way. choose swipes the ViewPager2, and shown reads
 * the six coin and six USD values. These are compared with expected, which recomputes them from
 * the session's plan speed and coin price. A second test registers a UPI-capable activity to get
 * the rupee plans and their detail screen.
 */
package com.galdenor.aiminers.Activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.google.firebase.auth.FirebaseAuth
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.math.RoundingMode

/** Home's estimation button: what each plan earns a minute, hour, day, week, month and year. */
@RunWith(RobolectricTestRunner::class)
class EstimationTest {

    /**
     * Both id arrays run from minute to year, in the same order as expected's seconds list.
     */
    private val coinIds = intArrayOf(R.id.txtMinuteBTC, R.id.txtHourBTC, R.id.txtDayBTC, R.id.txtWeekBTC, R.id.txtMonthBTC, R.id.txtYearBTC)
    private val usdIds = intArrayOf(R.id.txtMinuteUSD, R.id.txtHourUSD, R.id.txtDayUSD, R.id.txtWeekUSD, R.id.txtMonthUSD, R.id.txtYearUSD)

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun choosingTwoPlansShowsWhatEachEarns() {
        val screen = estimation()
        // With no UPI app installed, the screen is opened with IsIndian set to false.
        assertEquals(false, screen.intent.getBooleanExtra("IsIndian", true))
        assertEquals(listOf("Free Plan", "Basic", "Standard", "Silver", "Gold", "Diamond"), shownPlans())

        choose(screen, 1)
        assertEquals(expected(1), shown(screen))
        choose(screen, 4)
        assertEquals(expected(4), shown(screen))

        screen.findViewById<View>(R.id.btnAboutPlan).performClick()
        val popup = screen.findViewById<TextView>(R.id.popupText)
        assertEquals(View.VISIBLE, popup.visibility)
        // The help text ends in the per-minute formula for the chosen plan: speed times
        // 0.00000001, times the coin price, times 60.
        assertTrue(popup.text.endsWith("= (${plan(4).speed}×0.00000001) × ${coinPrice()} × 60"))
        screen.findViewById<View>(R.id.layGone).performClick()
        assertEquals(View.GONE, popup.visibility)

        // Tapping the chosen card opens the in-app plan list with that plan's JSON in planItem.
        card(screen, 4).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ETH_UpgradePlanListActivity_InApp::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("planItem")!!.contains("\"plan_name\":\"Gold\""))
    }

    @Test
    fun withAUpiAppTheRupeePlansAreEstimated() {
        // An activity that answers VIEW intents with the upi scheme, which is what makes the app
        // treat the device as Indian.
        val upi = ComponentName("in.example.upi", "in.example.upi.PayActivity")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(upi)
        packages.addIntentFilterForActivity(upi, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("upi")
        })
        val screen = estimation()
        assertEquals(true, screen.intent.getBooleanExtra("IsIndian", false))
        // In this mode, plans 1 to 5 all have category "2".
        assertEquals(listOf("2", "2", "2", "2", "2"), (1..5).map { plan(it).category })

        choose(screen, 3)
        assertEquals(expected(3), shown(screen))
        card(screen, 3).performClick()
        // The rupee flow opens the plan detail screen instead of the in-app list.
        assertEquals(ETH_PlanDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    private fun estimation(): ETH_EstimationActivity {
        val home = AppTest.home()
        home.findViewById<View>(R.id.btnEstimation).performClick()
        var next: Intent? = null
        // Clicks may first show the Qureka interstitial, so each poll dismisses it if present
        // until the next activity has started.
        AppTest.waitUntil {
            (home.supportFragmentManager.findFragmentByTag(QurekaAppOpenAdsDialogAdsLib::class.java.name)
                as? QurekaAppOpenAdsDialogAdsLib)?.dismiss()
            next = shadowOf(home).nextStartedActivity
            next != null
        }
        return AppTest.open(next!!)
    }

    private fun plan(position: Int) = SessionManager.getInstance()!!.getNewPlanDetails()[position]!!

    private fun shownPlans() = (0 until SessionManager.getInstance()!!.getNewPlanDetails().size).map { plan(it).planName }

    /**
     * The coin price at index 1 of the settings' list, which is also the price the formula uses.
     */
    private fun coinPrice() = SessionManager.getInstance()!!.getAppSettingApi()!!.appSettingCoinPrice!![1]!!.coinPrice!!

    /** Swipes the plan cards to the one at position. */
    private fun choose(screen: ETH_EstimationActivity, position: Int) {
        screen.findViewById<ViewPager2>(R.id.recyclerViewPlanItem).setCurrentItem(position)
        // A fixed wait for the page change to bind the new plan's values.
        AppTest.waitUntil(2) { false }
    }

    private fun card(screen: ETH_EstimationActivity, position: Int): View {
        // The first child of a ViewPager2 is its internal RecyclerView, which holds the page
        // views.
        val pages = screen.findViewById<ViewPager2>(R.id.recyclerViewPlanItem).getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun shown(screen: ETH_EstimationActivity) =
        (coinIds + usdIds).map { screen.findViewById<TextView>(it).text.toString() }

    /** The plan's speed is in 0.00000001 coin a second; a month is 4 weeks and a year 12 months. */
    private fun expected(position: Int): List<String> {
        val speed = plan(position).speed.toLong()
        // Commas are thousands separators, so "1,234.5" becomes 1234.5.
        val price = BigDecimal(coinPrice().replace(",", ""))
        val seconds = listOf(60L, 3_600L, 86_400L, 604_800L, 2_419_200L, 29_030_400L)
        // valueOf(n, 8) places the decimal point eight digits left; for example, speed 10 over 60
        // seconds gives 600, which shows as 0.00000600.
        val coin = seconds.map { BigDecimal.valueOf(speed * it, 8) }
        // USD values round half up to cents; 0.00000600 × 1234.5 = 0.0074070, which shows as 0.01.
        return coin.map { it.toPlainString() } + coin.map { it.multiply(price).setScale(2, RoundingMode.HALF_UP).toPlainString() }
    }
}
