/*
 * Robolectric flows through the crypto payment screen. cryptoScreen walks from Home through the
 * in-app plan list and plan details to the crypto link. attachScreenshot and submit then drive the
 * upload and the form, and showsSnackbar waits for a message to come and go before the next check.
 * The tests cover a pending request that shows in the history, the order of form checks, and a
 * server refusal of a reused transaction id.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.Dialog.Purchase_Failed_Fragment
import com.galdenor.aiminers.Dialog.Purchase_Pending_Fragment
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
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class CryptoPaymentTest {

    @After
    fun signOut() {
        // Leaves no signed-in user behind for the next test class or method.
        FirebaseAuth.getInstance().signOut()
    }

    /** Home's upgrade button (no UPI app: the in-app plans), Buy Now on the first plan, then the crypto link. */
    private fun cryptoScreen(): ETH_CryptoPaymentActivity {
        val home = AppTest.home()
        home.findViewById<View>(R.id.btnUpgradePlan).performClick()
        // No UPI app is registered in this test, so the upgrade button opens the in-app plan list.
        val list = AppTest.open<ETH_UpgradePlanListActivity_InApp>(shadowOf(home).nextStartedActivity)
        val plans = list.findViewById<RecyclerView>(R.id.recyclerViewPlan)
        // Plans arrive asynchronously, so the first card can be tapped only once the list has
        // children.
        AppTest.waitUntil(5) { plans.childCount > 0 }
        plans.getChildAt(0).findViewById<View>(R.id.btnBuyNow).performClick()
        val detail = AppTest.open<ETH_PlanDetailsInApp>(shadowOf(list).nextStartedActivity)
        detail.findViewById<View>(R.id.llCrypto).performClick()
        val crypto = AppTest.open<ETH_CryptoPaymentActivity>(shadowOf(detail).nextStartedActivity)
        // The address text is filled in after the screen loads its data, and the form is used only
        // after that.
        AppTest.waitUntil { crypto.findViewById<TextView>(R.id.tvAddress).text.isNotEmpty() }
        return crypto
    }

    /** The user picks a screenshot in a gallery app. */
    private fun attachScreenshot(crypto: ETH_CryptoPaymentActivity) {
        crypto.findViewById<View>(R.id.btnUpload).performClick()
        // Takes the pick intent the upload button launched, to answer it as the gallery would.
        val pick = shadowOf(crypto).nextStartedActivityForResult
        val uri = Uri.parse("content://com.example.gallery/screenshots/1")
        val png = ByteArrayOutputStream()
        // A real 32 by 32 PNG is encoded, so whatever the screen decodes from the URI is a valid
        // image.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        // Registers the PNG bytes under the URI, so the screen's content resolver reads them as
        // the picked file.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        // Delivers RESULT_OK with the URI to the same request, as if the user had picked the file.
        shadowOf(crypto).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun submit(crypto: ETH_CryptoPaymentActivity, transactionId: String) {
        crypto.findViewById<TextView>(R.id.transactionId).text = transactionId
        crypto.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /** True once the screen shows the message in a snackbar; then waits for it to go. */
    private fun showsSnackbar(activity: Activity, message: String): Boolean {
        val text = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        // Waiting for the snackbar to disappear keeps its text from matching a later check for a
        // different message.
        return AppTest.waitUntil(2) { text() == message } && AppTest.waitUntil(5) { text() == null }
    }

    @Test
    fun aCryptoPaymentRequestIsPendingAndListedInTheHistory() {
        val crypto = cryptoScreen()
        // The screen's visible texts in layout order, including the fixed address and the $5
        // amount of the first plan.
        assertEquals(listOf("Crypto payment", "ETH (ERC20)", "$5", "Amount to send",
            "0x5a0b54d5dc17e0aadc383d2db43b0a0d3e029c4c", "Payment screenshot", "Submit"), AppTest.texts(crypto))
        // the QR image comes from the stand-in server
        assertTrue(AppTest.waitUntil(10) { crypto.findViewById<ImageView>(R.id.ivBarCode).drawable is BitmapDrawable })
        attachScreenshot(crypto)
        // nanoTime gives each run a new transaction id, so the server does not refuse it as
        // already used.
        submit(crypto, "0x" + System.nanoTime())
        // The pending dialog, found by its class-name tag, is the sign that the server accepted
        // the request.
        assertTrue(AppTest.waitUntil { crypto.supportFragmentManager.findFragmentByTag(Purchase_Pending_Fragment::class.java.name) != null })

        crypto.findViewById<View>(R.id.ivHistory).performClick()
        val history = AppTest.open<ETH_PaymentHistoryActivity>(shadowOf(crypto).nextStartedActivity)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerViewPaymentHistory)
        // The request just sent is expected to be the history's only row.
        assertTrue(AppTest.waitUntil { rows.childCount == 1 })
        assertEquals("$5", rows.getChildAt(0).findViewById<TextView>(R.id.tvAmount).text.toString())
    }

    @Test
    fun theFormNeedsATransactionIdAndAScreenshotAndARefusedRequestFails() {
        val crypto = cryptoScreen()
        // With no Play billing here the plan screens below retry it for some seconds and show their
        // own snackbar after each try, which takes the place of this screen's: let them give up first.
        AppTest.waitUntil(10) { false }
        submit(crypto, "")
        // The empty id is reported first, before any screenshot check.
        assertTrue(showsSnackbar(crypto, "Please add your transaction id "))
        val used = "0x" + System.nanoTime()
        submit(crypto, used)
        // With an id but no screenshot, the screenshot message comes next, which fixes the order
        // of the two checks.
        assertTrue(showsSnackbar(crypto, " Please Upload Transaction Screenshot"))

        // the same transaction id was sent before
        val userKey = SessionManager.getInstance()!!.userInfo!!.userKey
        // The same API the screen uses is called synchronously with this id, so the server already
        // knows it when the form is sent.
        UserRetrofitUtils.ApiCalling().cryptoSend(mapOf("app_id" to "5", "user_key" to userKey,
            "screenshot" to "AAAA", "transaction_id" to used, "plan_id" to "53")).execute()
        attachScreenshot(crypto)
        submit(crypto, used)
        // This time the failed dialog appears, carrying the server's reason in a snackbar below.
        assertTrue(AppTest.waitUntil { crypto.supportFragmentManager.findFragmentByTag(Purchase_Failed_Fragment::class.java.name) != null })
        assertTrue(showsSnackbar(crypto, "This transaction id has already been used."))
        // A refused request must not also show the pending dialog.
        assertNull(crypto.supportFragmentManager.findFragmentByTag(Purchase_Pending_Fragment::class.java.name))
    }
}
