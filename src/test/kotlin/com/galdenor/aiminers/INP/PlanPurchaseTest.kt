/*
 * Drives the Google Play plan purchase under Robolectric, with no Play Store present, so the
 * billing client cannot connect. The route runs from Home's upgrade button through the plan list
 * and plan details, and there is also a test of the separate in-app purchase screen. Tests use
 * AppTest to sign in and open screens. They check the visible outcome (snackbar text, dialogs by
 * fragment tag) and the lasting one: the plan the server reports, the purchase detail in the
 * session, and the child count under the in-app payment log in Firebase Realtime Database.
 * playReports finds the app's PurchasesUpdatedListener by reflection, so a Play answer can be
 * injected without Play.
 */
package com.galdenor.aiminers.INP

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galdenor.aiminers.Activity.ETH_CryptoPaymentActivity
import com.galdenor.aiminers.Activity.ETH_PlanDetailsInApp
import com.galdenor.aiminers.Activity.ETH_PrivacyPolicyActivity
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.Dialog.ConfirmDialog
import com.galdenor.aiminers.Dialog.PurchaseSuccessDialog
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier
import java.util.Base64

/** Buying a plan with Google Play from Home's upgrade button; there is no Play Store here. */
@RunWith(RobolectricTestRunner::class)
class PlanPurchaseTest {

    /**
     * payFails compares snackbar text to this string exactly, so any change to the app's message
     * must be made here too.
     */
    private val unavailable = "Unable to connect to Google Play. Please try again later."

    /**
     * Signs out of Firebase Auth after each test, so the account signIn created does not carry
     * over into the next test.
     */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun withoutPlayTheBasicPlanIsNotBoughtAndTheFailureShows() {
        // The steps run in order: open the plan list, check its terms link, open the first plan's
        // details, check the crypto option, then the failing Play payment, then restore.
        val list = planList()
        tvTermLink(list)
        val detail = buyNow(list, 0)
        // These are the first eight visible texts of the details screen in layout order, including
        // the leading space the first one has on screen.
        assertEquals(listOf(" Basic", "Basic", "Speed : 100 GH/S", "Withdrawal : 0.0005", "Validity :  30 Days", "5", "5", "$5"),
            AppTest.texts(detail).take(8))
        // Only the intent for the crypto screen is checked; that screen is never opened, so the
        // test stays on the details screen.
        detail.findViewById<View>(R.id.llCrypto).performClick()
        assertEquals(ETH_CryptoPaymentActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        // After the failed payment, the server must still report FREE_PLAN and the session must
        // hold no purchase detail.
        payFails(detail, detail.findViewById(R.id.llPay))
        assertEquals(FREE_PLAN, serverPlan())
        assertEquals("", SessionManager.getInstance()!!.getKeyPurchasedDetail())

        // The restore link is a ClickableSpan inside tvRestor's text. single() requires exactly
        // one span, and onClick is called directly because a plain performClick would not reach
        // the span.
        val restore = detail.findViewById<TextView>(R.id.tvRestor)
        (restore.text as Spanned).getSpans(0, restore.text.length, ClickableSpan::class.java).single().onClick(restore)
        // Restoring without Play ends in the generic error snackbar. The wait allows up to 20
        // seconds of looper time.
        assertTrue(AppTest.waitUntil(20) { AppTest.snackbar(detail) == "Something went wrong. Please try again." })
    }

    @Test
    fun aPurchaseFromPlayIsDroppedByTheAppsSignatureCheck() {
        val detail = buyNow(planList(), 0)
        // The log size is read before paying, so the last assertion can show that no entry was
        // added.
        val logged = paymentLogSize()
        // Play answers while the purchase flow the tap started is still waiting for it.
        detail.findViewById<View>(R.id.llPay).performClick()
        // Both purchases carry the signature made by purchase(). The assertions below require that
        // neither one brings a dialog, a server plan change, a session entry or a log entry.
        playReports(purchase("basic_plan", state = 0), purchase("basic_plan", state = 4))

        // The condition is never true, so this just lets time pass: 3 × 4 = 12 steps, each a 100
        // ms sleep and 250 ms of looper time, giving late work from the injected purchases its
        // chance to show.
        AppTest.waitUntil(3) { false }
        assertNull(detail.supportFragmentManager.findFragmentByTag(PurchaseSuccessDialog::class.java.name))
        assertNull(detail.supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG))
        assertEquals(FREE_PLAN, serverPlan())
        assertEquals("", SessionManager.getInstance()!!.getKeyPurchasedDetail())
        assertEquals(logged, paymentLogSize())
    }

    @Test
    fun inAppPurchaseActivityRunsToPlaysAnswer() {
        // Signs in and opens Home, which fills the session's plan list read on the next line.
        AppTest.home()
        val plan = SessionManager.getInstance()!!.getAllPlan().first { it.id == BASIC_PLAN }
        // priceInApp and purchaseId are set on the plan before it is serialised with Gson into the
        // planItem extra the screen reads.
        plan.priceInApp = plan.price.toString()
        plan.purchaseId = 1
        val intent = Intent(RuntimeEnvironment.getApplication(), InAppPurchaseActivity::class.java)
            .putExtra("planItem", Gson().toJson(plan))
        val screen = AppTest.open<InAppPurchaseActivity>(intent)
        assertEquals("Basic", screen.findViewById<TextView>(R.id.title).text.toString())
        payFails(screen, screen.findViewById(R.id.btnBuyNow))
        assertEquals(FREE_PLAN, serverPlan())
    }

    /** Home's upgrade button, once Home's billing client exists. */
    private fun planList(): AppCompatActivity {
        val home = AppTest.home()
        // Waits up to 10 seconds for Home to create the shared billing client, because playReports
        // and the details screen use that client.
        AppTest.waitUntil(10) { PurchaseBillingClient.getInstance()!!.getBillingClient() != null }
        home.findViewById<View>(R.id.btnUpgradePlan).performClick()
        // The plan list is opened from the intent Home started, as the system would open it.
        val list = AppTest.open<AppCompatActivity>(shadowOf(home).nextStartedActivity)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerViewPlan)
        // Compares the session's first plan names over the adapter's item count. This checks that
        // the list has five rows and that the session order is as shown; it does not read the
        // rows' text.
        assertEquals(listOf("Basic", "Standard", "Silver", "Gold", "Diamond"), (0 until rows.adapter!!.itemCount).map {
            SessionManager.getInstance()!!.getPlanDetails()[it].planName })
        return list
    }

    /**
     * The screen's own query for the store's prices fails first; once its message has gone, the
     * tap on pay gets the same answer from Play.
     */
    private fun payFails(screen: Activity, pay: View) {
        // First waits up to 20 seconds for the failure snackbar from the screen's own price query.
        // It then waits up to 10 seconds for that snackbar to go, because otherwise the check
        // after the tap would match the old message. The tap must then bring a new one within 2
        // seconds.
        assertTrue(AppTest.waitUntil(20) { AppTest.snackbar(screen) == unavailable })
        assertTrue(AppTest.waitUntil(10) { AppTest.snackbar(screen) == null })
        pay.performClick()
        assertTrue(AppTest.waitUntil(2) { AppTest.snackbar(screen) == unavailable })
    }

    private fun tvTermLink(list: Activity) {
        // The terms link is a ClickableSpan in tvTerm. It must open the privacy policy screen with
        // the Flag extra set to Condition.
        val terms = list.findViewById<TextView>(R.id.tvTerm)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ETH_PrivacyPolicyActivity::class.java.name, next.component!!.className)
        assertEquals("Condition", next.getStringExtra("Flag"))
    }

    private fun buyNow(list: Activity, position: Int): ETH_PlanDetailsInApp {
        val rows = list.findViewById<RecyclerView>(R.id.recyclerViewPlan)
        // Measuring and laying out the RecyclerView makes it create view holders. Without this,
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btnBuyNow).performClick()
        return AppTest.open(shadowOf(list).nextStartedActivity)
    }

    /** A purchase as Play reports it (productId, purchaseState 0 bought or 4 pending), with some signature. */
    private fun purchase(productId: String, state: Int): Purchase {
        // orderId and purchaseToken include nanoTime, so each purchase built here is distinct,
        // even within one call to playReports.
        val json = """{"orderId":"GPA.0000-${System.nanoTime()}","packageName":"com.galdenor.aiminers",""" +
            """"productId":"$productId","purchaseTime":${System.currentTimeMillis()},"purchaseState":$state,""" +
            """"purchaseToken":"token-${System.nanoTime()}","autoRenewing":true,"acknowledged":false}"""
        // The signature is only the Base64 of the purchase JSON itself, not a signature made with
        // any key.
        return Purchase(json, Base64.getEncoder().encodeToString(json.toByteArray()))
    }

    /** Play's answer to the purchase flow, given to the listener the app built its BillingClient with. */
    private fun playReports(vararg purchases: Purchase) {
        // Walks declared instance fields depth-first and returns the first
        // PurchasesUpdatedListener found. Below the top level it follows only objects whose class
        // lies under com.android.billingclient. Static, primitive and null fields are skipped.
        fun find(o: Any, depth: Int): PurchasesUpdatedListener? {
            if (o is PurchasesUpdatedListener) return o
            if (depth == 0 || !o.javaClass.name.startsWith("com.android.billingclient")) return null
            for (f in o.javaClass.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || f.type.isPrimitive) continue
                f.isAccessible = true
                find(f.get(o) ?: continue, depth - 1)?.let { return it }
            }
            return null
        }
        // With depth 3 the listener may sit up to three field hops from the client object; at
        // depth 0 an object is only checked, never searched. The !! fails the test if no listener
        // is found.
        val listener = find(PurchaseBillingClient.getInstance()!!.getBillingClient()!!, 3)!!
        // The listener is called directly on the test thread with response code OK, as though Play
        // had finished the purchase flow.
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), purchases.toList())
    }

    private fun serverPlan(): Int {
        val body = hashMapOf("appId" to "5", "userId" to SessionManager.getInstance()!!.getLoginApi()!!.userKey)
        // Asks the server for the user's current plan through the plan API, keyed by app id 5 and
        // the session's user key.
        return UserRetrofitUtils.callPlanApi().getCurrentPlan(body).execute().body()!!.data!!.planId
    }

    private fun paymentLogSize(): Long {
        // Stays -1 if the database has not answered by the time the main looper is idle, so a
        // missing answer cannot be mistaken for an empty log.
        var size = -1L
        FirebaseDatabase.getInstance().getReference("paymentsData_success_INAPP").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { size = snapshot.childrenCount }
            override fun onCancelled(error: DatabaseError) {}
        })
        // Runs the main looper's queued work so onDataChange can fire before size is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return size
    }

    companion object {
        /**
         * FREE_PLAN is the plan id the tests expect the server to report for a user who has bought
         * nothing; BASIC_PLAN is the id of the Basic entry in the session's plan list.
         */
        const val FREE_PLAN = 58
        const val BASIC_PLAN = 53
    }
}
