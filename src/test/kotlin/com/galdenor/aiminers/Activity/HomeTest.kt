/*
 * Drives the home screen under Robolectric against the backend reached through UserRetrofitUtils
 * and Firebase Auth. It covers four cases: the plan label and its daily estimate, the fallback to
 * the free plan when billing has no store, the forced logout of a user the server has deleted, and
 * the mining counter with its 24-hour reminder. Each test either signs in through AppTest.signIn
 * and launches the app itself, or starts from AppTest.home(). The helpers read view text and the
 * stored user key from SessionManager, so they need a signed-in session. The @After hook signs out
 * so no Firebase user carries into the next test.
 */
package com.galdenor.aiminers.Activity

import android.app.AlarmManager
import android.app.NotificationManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.INP.PurchaseBillingClient
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun text(home: ETH_MainHomeScreenActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    /**
     * Throws through the !! chain if the session holds no login or no user key, so it must only be
     * called after sign-in.
     */
    private fun userKey() = SessionManager.getInstance()!!.getLoginApi()!!.userKey!!

    /**
     * Asks the server which plan it holds for this user and reads the answer synchronously with
     * execute(). A null body or data fails the test.
     */
    private fun serverPlanId() = UserRetrofitUtils.callPlanApi()
        .getCurrentPlan(hashMapOf("appId" to "5", "userId" to userKey())).execute().body()!!.data!!.planId

    @Test
    fun homeShowsTheCurrentPlanFromTheServerAndItsDailyEstimate() {
        AppTest.signIn("Planner")
        // The plan is set on the server before launch, so home reads Gold when it starts rather
        // than after a refresh.
        UserRetrofitUtils.callPlanApi().setCurrentPlan(hashMapOf("appId" to "5", "planId" to "56", "userId" to userKey())).execute()
        val home = AppTest.open<ETH_MainHomeScreenActivity>(AppTest.launch()!!)
        // The label is filled after the server answers, hence the wait. Once it reads Gold, the
        // estimate is 0.00001500 × 86400 seconds = 1.29600000, shown to eight places.
        assertTrue(AppTest.waitUntil { text(home, R.id.txtCurrentPlan) == "Gold" })
        // Gold mines 1500 points (0.00001500 ETH) a second.
        assertEquals("1.29600000", text(home, R.id.textEstimatedEarning))
        // Home stores the referral data asynchronously, so the test waits for it before checking
        // the stored first name.
        assertTrue(AppTest.waitUntil { SessionManager.getInstance()!!.getReferUserApi() != null })
        assertEquals("Planner", SessionManager.getInstance()!!.getUserInfo()!!.firstName)
    }

    @Test
    fun billingWithoutAPlayStoreLeavesTheFreePlan() {
        val home = AppTest.home()
        // The check runs once billing's process flag clears. With no store, billing makes no
        // purchase, the label stays Free Plan and the server reports plan id 58.
        assertTrue(AppTest.waitUntil { !PurchaseBillingClient.getInstance()!!.isProcessRunning })
        assertEquals("Free Plan", text(home, R.id.txtCurrentPlan))
        assertEquals(58, serverPlanId())
    }

    @Test
    fun aUserTheServerNoLongerKnowsIsLoggedOut() {
        AppTest.signIn()
        // Deletes the user on the server while Firebase still holds the sign-in, so home starts
        // with a session the server no longer recognises.
        UserRetrofitUtils.callUserDelete().deleteRetrofitUser(SessionManager.getInstance()!!.getLoginApi()!!.id!!).execute()
        val home = AppTest.open<ETH_MainHomeScreenActivity>(AppTest.launch()!!)
        // Home finishes itself, clears the Firebase user and starts the login screen.
        assertTrue(AppTest.waitUntil { home.isFinishing })
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(ETH_LoginUserActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun startMiningStreamsAGrowingAmountAndSetsTheDailyReminder() {
        val home = AppTest.home()
        // The button shows the start-mining text only once home is ready to start, so the click
        // below waits for it.
        assertTrue(AppTest.waitUntil { text(home, R.id.txtStartNow) == home.getString(R.string.start_mining) })
        val amounts = ArrayList<BigDecimal>()
        // Records each counter value as a BigDecimal so the values can be compared numerically.
        // Any text that is not a number would throw here.
        home.findViewById<TextView>(R.id.txtCounter).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { amounts.add(BigDecimal(s.toString())) }
        })
        home.findViewById<android.view.View>(R.id.btnStartMining).performClick()
        // Passes 60 to waitUntil and needs at least two updates with the last above the first,
        // which shows the amount grows.
        assertTrue(AppTest.waitUntil(60) { amounts.size >= 2 && amounts.last() > amounts.first() })
        // While mining runs, the button shows a countdown in hh:mm:ss form instead of the start
        // text.
        assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d").matches(text(home, R.id.txtStartNow)))

        val alarms = shadowOf(home.getSystemService(AlarmManager::class.java))
        val alarm = alarms.nextScheduledAlarm!!
        // The reminder must be set for 24 hours from now, with one minute of slack for the time
        // the test took to get here.
        assertTrue(abs(alarm.triggerAtMs - System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)) < 60_000)
        // Sends the alarm's PendingIntent directly instead of advancing the clock by a day.
        alarm.operation!!.send()
        // A condition that never holds, so this simply lets the posted notification work run
        // before the notification is read.
        AppTest.waitUntil(2) { false }
        val notification = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Start ETH Mining Now \uD83D\uDE80", notification.extras.getString("android.text"))
        // Tapping the notification must bring the user back to the home screen.
        notification.contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ETH_MainHomeScreenActivity::class.java.name, opened.component!!.className)
    }
}
