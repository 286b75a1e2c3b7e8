/*
 * Tests paying for a plan by UPI from start to finish. The route runs from Home's upgrade button
 * through the plan list and plan details to the UPI screen. The payment then goes to a UPI app
 * registered in the shadow package manager, which answers as the test chooses. Outcomes are
 * checked on the server's current plan, the success dialog, the latest toast, and the child count
 * of Firebase Realtime Database payment paths read before and after paying. UpiPaymentApp.answer
 * is shared static state, so signOut resets it to CANCEL after each test as well as signing out of
 * Firebase.
 */
package com.galdenor.aiminers.upi

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.Activity.ETH_PlanDetailActivity
import com.galdenor.aiminers.Activity.ETH_UpgradePlanListActivity
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.Dialog.PurchaseSuccessDialog
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import dev.shreyaspatil.easyupipayment.UpiPaymentApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpiPaymentTest {

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        UpiPaymentApp.answer = UpiPaymentApp.Answer.CANCEL
    }

    /** Home's upgrade button on a phone with a UPI app, the first ₹ plan, Buy Now: the UPI screen. */
    private fun upiScreen(): UPIActivity {
        // The component pairs package com.example.upi with the UpiPaymentApp class, so the request
        // can be run by building that class. Its label is what the screen lists.
        val app = ComponentName("com.example.upi", UpiPaymentApp::class.java.name)
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.addActivityIfNotPresent(app).nonLocalizedLabel = "Example UPI"
        // An ACTION_VIEW filter with DEFAULT and BROWSABLE categories and the upi scheme lets the
        // app's query for UPI handlers find this activity.
        packageManager.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("upi")
        })
        val home = AppTest.home()
        home.findViewById<View>(R.id.btnUpgradePlan).performClick()
        val list = AppTest.open<ETH_UpgradePlanListActivity>(shadowOf(home).nextStartedActivity)
        // Clicks the first visible row of the plan list, which opens that plan's details.
        list.findViewById<RecyclerView>(R.id.recyclerViewPlan).getChildAt(0).performClick()
        val detail = AppTest.open<ETH_PlanDetailActivity>(shadowOf(list).nextStartedActivity)
        detail.findViewById<View>(R.id.btnBuyNow).performClick()
        return AppTest.open(shadowOf(detail).nextStartedActivity)
    }

    /** Pay now: the chosen UPI app gets the request and answers as the test chose. */
    private fun pay(upi: UPIActivity, answer: UpiPaymentApp.Answer) {
        UpiPaymentApp.answer = answer
        upi.findViewById<View>(R.id.btnPayNow).performClick()
        // The screen starts an activity for its result whose EXTRA_INTENT carries the payment
        // request. The request must name the chosen app's package.
        val started = shadowOf(upi).nextStartedActivityForResult
        val request = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.example.upi", request.`package`)
        // The UPI app is only created, which is enough for it to set its result. That result code
        // and intent are then handed back to the UPI screen as the answer to its request.
        val app = Robolectric.buildActivity(UpiPaymentApp::class.java, request).create().get()
        shadowOf(upi).receiveResult(started.intent, shadowOf(app).resultCode, shadowOf(app).resultIntent)
    }

    private fun serverPlan(): Int {
        val map = hashMapOf("appId" to "5", "userId" to SessionManager.getInstance()!!.loginApi!!.userKey!!)
        return UserRetrofitUtils.callPlanApi().getCurrentPlan(map).execute().body()!!.data!!.planId
    }

    private fun entries(path: String): Long {
        // Stays -1 until the database answers. The wait allows up to 5 seconds, since the
        // listener's callback arrives through the looper.
        var count = -1L
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { count = snapshot.childrenCount }
            override fun onCancelled(error: DatabaseError) {}
        })
        AppTest.waitUntil(5) { count >= 0 }
        return count
    }

    @Test
    fun payingAPlanByUpiSetsItOnTheServer() {
        val upi = upiScreen()
        // The full list of visible texts on the UPI screen in layout order, including the
        // registered app's label.
        assertEquals(listOf("Pay with UPI", "₹399", "Choose a UPI app", "Example UPI", "₹399", "Pay now"), AppTest.texts(upi))
        val logged = entries("payments_success")
        pay(upi, UpiPaymentApp.Answer.SUCCESS)
        assertTrue(AppTest.waitUntil {
            // Waits up to the default 30 seconds for both the success dialog and the server
            // reporting plan 59.
            upi.supportFragmentManager.findFragmentByTag(PurchaseSuccessDialog::class.java.name) != null && serverPlan() == 59
        })
        assertEquals(logged + 1, entries("payments_success"))
    }

    @Test
    fun aFailedUpiPaymentLeavesTheFreePlan() {
        val upi = upiScreen()
        val logged = entries("paymentsData_fail")
        pay(upi, UpiPaymentApp.Answer.FAILURE)
        // A FAILURE answer shows a toast with the text Cancel.
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast())
        assertEquals(logged + 1, entries("paymentsData_fail"))
        // The condition is never true, so this lets 2 seconds pass, so that any late server update
        // would have happened before the plan check.
        AppTest.waitUntil(2) { false }
        assertEquals(58, serverPlan())
        assertNull(upi.supportFragmentManager.findFragmentByTag(PurchaseSuccessDialog::class.java.name))
    }
}
