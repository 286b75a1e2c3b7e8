/*
 * Exercises the ETH wallet and withdrawal-history screens against the app's server, with balances
 * built up through referrals. credit adds 0.001 ETH per referred friend, wallet signs in, credits
 * once and walks from Home to the wallet, and withdraw fills the form and taps the button. next
 * handles buttons that may show a Qureka interstitial before moving on. network feeds connectivity
 * changes straight to every registered receiver, keeping the online NetworkInfo in the online
 * field so it can be restored.
 */
package com.galdenor.aiminers.Activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.Dialog.WithdrawSuccessDialog
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import com.jalrera.ads.qurekaAds.QurekaAppOpenAdsDialogAdsLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    /**
     * "0x" followed by 40 hex digits, 42 characters in all.
     */
    private val address = "0x" + "ab".repeat(20)

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** Friends who enter the signed-in user's referral code; each credits the user 0.001 ETH. */
    private fun credit(friends: Int) {
        val me = SessionManager.getInstance()!!.loginApi!!.userKey!!
        // Friends must enter this user's own referral code for the credit to land on this user.
        val code = UserRetrofitUtils.ApiCalling().getUserInfo(mapOf("user_key" to me)).execute().body()!!.data!!.referralCode!!
        repeat(friends) {
            // The nanoTime-based e-mail makes each repeat a separate friend account.
            val friend = UserRetrofitUtils.ApiCalling().getLogin(hashMapOf("login_with" to "2", "app_id" to "5",
                "email" to "friend-${System.nanoTime()}@example.com", "first_name" to "Friend")).execute().body()!!.data!!.userKey!!
            UserRetrofitUtils.HistoryApi().addReferral(hashMapOf("user_key" to friend, "code" to code)).execute()
        }
    }

    /** Taps a button that goes through the interstitial step, closing the ad if one shows. */
    private fun next(activity: AppCompatActivity, button: Int): Intent {
        activity.findViewById<View>(button).performClick()
        var next: Intent? = null
        // Each poll dismisses the ad dialog if it is up, as the next activity starts only once the
        // ad is closed; the loop ends when an intent has been started.
        AppTest.waitUntil {
            (activity.supportFragmentManager.findFragmentByTag(QurekaAppOpenAdsDialogAdsLib::class.java.name) as? DialogFragment)?.dismiss()
            next = shadowOf(activity).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** The wallet, from Home's side menu, of a new user with 0.001 ETH. */
    private fun wallet(): ETH_WithdrawalCoinActivity {
        AppTest.signIn()
        credit(1)
        Constants.CURRENT_POINT = 0.0 // as in a fresh process; Home sets it from the server
        val home = AppTest.open<ETH_MainHomeScreenActivity>(AppTest.launch()!!)
        // Polls until Home has set the balance from the server: 1 friend × 0.001 gives 0.00100000
        // at eight decimals.
        AppTest.waitUntil { String.format("%.8f", Constants.CURRENT_POINT) == "0.00100000" }
        val next = next(home, R.id.clickMyWallet)
        // The wallet's ticker scrolls for ever: frames come only as waitUntil lets time pass.
        ShadowChoreographer.setPaused(true)
        return AppTest.open(next)
    }

    private fun withdraw(wallet: ETH_WithdrawalCoinActivity, amount: String, address: String) {
        val button = wallet.findViewById<View>(R.id.btnWithdraw)
        // The button starts disabled, so the form is filled only once it is enabled, with a bound
        // of 5.
        AppTest.waitUntil(5) { button.isEnabled }
        // Clearing error after setText keeps a message from an earlier attempt from being read as
        // this attempt's result.
        wallet.findViewById<EditText>(R.id.enterWithdrawAmount).apply { setText(amount); error = null }
        wallet.findViewById<EditText>(R.id.enterBtcAddress).apply { setText(address); error = null }
        button.performClick()
    }

    @Test
    fun aValidWithdrawalShowsTheSuccessDialogThenAppearsInTheHistory() {
        val wallet = wallet()
        assertEquals("0.00100000", wallet.findViewById<TextView>(R.id.txtCurrentBtc).text.toString())
        assertEquals("0.0005 ETH", wallet.findViewById<TextView>(R.id.txtMinimumWithdrawal).text.toString())
        assertTrue(wallet.findViewById<RecyclerView>(R.id.listAllPremium).childCount > 0)

        // 0.0005 is exactly the minimum and half of the 0.001 balance, so every check passes.
        withdraw(wallet, "0.0005", address)
        assertTrue(AppTest.waitUntil { wallet.supportFragmentManager.findFragmentByTag(WithdrawSuccessDialog::class.java.name) != null })

        // The history lists the withdrawn amount at eight decimals.
        val history = AppTest.open<ETH_WithdrawHistoryActivity>(next(wallet, R.id.btnWalletHistory))
        assertTrue(AppTest.waitUntil { "0.00050000" in AppTest.texts(history) })
    }

    @Test
    fun eachAmountAndAddressCheckShowsItsMessage() {
        val wallet = wallet()
        // Each call withdraws once and reads only the field whose error it expects.
        fun error(amount: String, address: String, field: Int): String? {
            withdraw(wallet, amount, address)
            return wallet.findViewById<EditText>(field).error?.toString()
        }
        assertEquals("Enter ETH wallet Address.", error("0.0005", "", R.id.enterBtcAddress))
        assertEquals("Enter ETH Mining Point.", error("", address, R.id.enterWithdrawAmount))
        // 0x1234 is too short to pass the address check.
        assertEquals("Enter Valid ETH wallet Address.", error("0.0005", "0x1234", R.id.enterBtcAddress))
        // 0.002 exceeds the 0.001 balance; 0.0001 on the next line is below the 0.0005 minimum.
        assertEquals("Entered amount is more then Your current balance amount.", error("0.002", address, R.id.enterWithdrawAmount))
        assertEquals("Please enter withdrawal amount minimum 0.0005 ETH.", error("0.0001", address, R.id.enterWithdrawAmount))
    }

    @Test
    fun aUserTheServerNoLongerKnowsIsLoggedOut() {
        val wallet = wallet()
        // Deleting the user before withdrawing makes the withdrawal request the one that finds the
        // user gone.
        UserRetrofitUtils.callUserDelete().deleteRetrofitUser(SessionManager.getInstance()!!.loginApi!!.id!!).execute()
        withdraw(wallet, "0.0005", address)
        var next: Intent? = null
        AppTest.waitUntil { next = shadowOf(wallet).nextStartedActivity; next != null }
        assertEquals(ETH_LoginUserActivity::class.java.name, next!!.component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /** The network goes down (false) or up (true) in turn; every connectivity listener hears each change at once. */
    private fun network(vararg up: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // online is captured on the first call only, while the network is still up, so later calls
        // can restore it after setting null.
        if (online == null) online = connectivity.activeNetworkInfo
        for (state in up) {
            shadowOf(connectivity).setActiveNetworkInfo(if (state) online else null)
            // onReceive is called directly on each registered connectivity receiver, so every
            // change takes effect at once and in order, with no broadcast or looper idle.
            shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION) }
                .forEach { it.broadcastReceiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        }
    }
    /**
     * JUnit makes a new instance per test, so this starts null in every test.
     */
    private var online: NetworkInfo? = null

    @Test
    fun theHistoryLoadsOnlineAndASecondPageLoadsThroughTheLoadMoreRow() {
        AppTest.signIn()
        // 31 friends give 0.031 ETH, enough for the 61 withdrawals below: 0.0006 + 60 × 0.0005 =
        // 0.0306.
        credit(31)
        val key = SessionManager.getInstance()!!.loginApi!!.userKey!!
        // The 0.0006 withdrawal is recorded first, so it is the oldest, and the last assertion
        // finds it at row 60 on page 2.
        for (amount in listOf("6.0E-4") + List(60) { "5.0E-4" }) {
            UserRetrofitUtils.HistoryApi().getWithdrawPoint(hashMapOf("user_key" to key, "amount" to amount,
                "address" to address, "status" to "Success", "coin_name" to "ETH", "app_id" to "5")).execute()
        }
        AppTest.launch()
        // The network is cut after launch so the history screen opens offline.
        network(false)
        val history = Robolectric.buildActivity(ETH_WithdrawHistoryActivity::class.java).setup().get()
        assertEquals("Please Turn On Your Internet Connection", AppTest.snackbar(history))
        // Offline, no adapter is set on the list at all.
        assertNull(history.findViewById<RecyclerView>(R.id.recyclerViewWithdrawHistory).adapter)

        // Back online, the network drops and returns while page 1 loads, so page 1 loads twice; the
        // second answer finds its rows listed and offers the load-more row after them.
        network(true, false, true)
        val list = history.findViewById<RecyclerView>(R.id.recyclerViewWithdrawHistory)
        val adapter = list.adapter!!
        // 61 items are the 60 rows of page 1 plus the load-more row after them.
        assertTrue(AppTest.waitUntil { adapter.itemCount == 61 })
        // Building and binding the holder straight on the adapter lets row 60 be inspected without
        // the list laying it out.
        val loadMore = adapter.createViewHolder(list, adapter.getItemViewType(60))
        adapter.bindViewHolder(loadMore, 60)
        assertTrue(loadMore.itemView.findViewById<View>(R.id.btnLoadMore) != null)

        loadMore.itemView.performClick()
        // After page 2 the count is 61 again: 60 rows plus the single oldest one, with row 60 now
        // of the same view type as row 0.
        assertTrue(AppTest.waitUntil { adapter.itemCount == 61 && adapter.getItemViewType(60) == adapter.getItemViewType(0) })
        val oldest = adapter.createViewHolder(list, adapter.getItemViewType(60))
        adapter.bindViewHolder(oldest, 60)
        // The oldest withdrawal, 6.0E-4, shows at eight decimals.
        assertEquals("0.00060000", oldest.itemView.findViewById<TextView>(R.id.miningPoints).text.toString())
    }

    @Test
    fun aClosedHistoryNoLongerReloadsWhenTheNetworkReturns() {
        AppTest.signIn()
        AppTest.launch()
        val screen = Robolectric.buildActivity(ETH_WithdrawHistoryActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerViewWithdrawHistory)
        val adapter = list.adapter
        screen.pause().stop().destroy()

        // Down then up, delivered only to receivers still registered after destroy.
        network(false, true)
        // The same adapter instance shows the closed screen's list was not rebuilt.
        assertSame(adapter, list.adapter)
    }
}
