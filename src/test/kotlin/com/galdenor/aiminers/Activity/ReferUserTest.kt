/*
 * Tests the refer screen and the reward history, both reached from home's side menu. homeWithCode
 * waits for home to store the referral data, then reads the user's code from the server.
 * referFriends creates users through the login API and links each one to that code with
 * addReferral, giving each a numbered name such as Friend60 Lee. The tests check that the code is
 * shown, copied and shared. They also check the empty history message, and the full history,
 * newest first, paged at 60 rows. Firebase is signed out after each test.
 */
package com.galdenor.aiminers.Activity

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferUserTest {

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** Home, once it has the user's referral data, and the user's code. */
    private fun homeWithCode(): Pair<ETH_MainHomeScreenActivity, String> {
        val home = AppTest.home()
        // The referral data arrives after home starts, so the wait comes before the code is
        // fetched fresh from the server with the user's key.
        AppTest.waitUntil { SessionManager.getInstance()!!.referUserApi != null }
        val map = hashMapOf("app_id" to "5", "user_key" to SessionManager.getInstance()!!.loginApi!!.userKey!!)
        return home to UserRetrofitUtils.ApiCalling().getReferUser(map).execute().body()!!.data!!.referralCode!!
    }

    /** New users who sign up with the code, as sign-up sends it. */
    private fun referFriends(code: String, count: Int) = repeat(count) {
        // Each friend gets a nanoTime-based e-mail and the name Friend<n> Lee, with n counting up
        // from 0.
        val login = UserRetrofitUtils.ApiCalling().getLogin(hashMapOf("login_with" to "2", "app_id" to "5",
            "email" to "friend-${System.nanoTime()}@example.com", "first_name" to "Friend$it Lee")).execute().body()!!
        // Links the new friend's key to the referrer's code.
        UserRetrofitUtils.ApiCalling().addReferral(hashMapOf("user_key" to login.data!!.userKey!!, "code" to code)).execute()
    }

    @Test
    fun referShowsCopiesAndSharesTheCodeAndItsHistoryButtonOpensTheEmptyRewardHistory() {
        val (home, code) = homeWithCode()
        val refer = AppTest.open<ETH_ReferUserActivity>(AppTest.tapThrough(home, R.id.clickReferFriend))
        assertEquals(code, refer.findViewById<TextView>(R.id.txtYourReferralCode).text.toString())
        // The reward per referral is shown as an eight-place amount inside a fixed sentence.
        assertEquals("You and your friend will get 0.00100000 free ETH Coin when your friends join ETH mining Community",
            refer.findViewById<TextView>(R.id.txtInfo).text.toString())

        refer.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = refer.getSystemService(ClipboardManager::class.java)
        // Copy puts the code in the clip's first item and confirms with a toast.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        refer.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(refer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped in a chooser, and its text must carry the code between
        // asterisks.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Use my referral code : *$code*"))
        // Share disables its button after one tap.
        assertEquals(false, refer.findViewById<View>(R.id.btnShare).isEnabled)

        val history = AppTest.open<ETH_RewardHistoryActivity>(AppTest.tapThrough(refer, R.id.btnReferHistory))
        // With no referrals, the not-found layout shows and the list layout is hidden.
        AppTest.waitUntil { history.findViewById<View>(R.id.notFoundMessageLayout).visibility == View.VISIBLE }
        assertEquals("No Referral History Found", history.findViewById<TextView>(R.id.notFoundMessage).text.toString())
        assertEquals(View.GONE, history.findViewById<View>(R.id.layoutRelative).visibility)
    }

    @Test
    fun rewardHistoryListsEachReferredFriendNewestFirstAndLoadsTheSecondPageOnScroll() {
        val (home, code) = homeWithCode()
        // Sixty-one friends is one more than a page, so the history needs a second request.
        referFriends(code, 61)
        val refer = AppTest.open<ETH_ReferUserActivity>(AppTest.tapThrough(home, R.id.clickReferFriend))
        val history = AppTest.open<ETH_RewardHistoryActivity>(AppTest.tapThrough(refer, R.id.btnReferHistory))
        val list = history.findViewById<RecyclerView>(R.id.recyclerviewReferHistory)
        // The first page holds 60 rows, newest first. Friend60 ranks 1, Friend1 ranks 60, and the
        // last text in a row is the reward.
        AppTest.waitUntil { list.adapter!!.itemCount == 60 }
        val first = row(list, 0)
        assertEquals(listOf("Friend60 Lee", "1."), first.take(2))
        assertEquals("+ 0.00100000", first.last())
        assertEquals(listOf("Friend1 Lee", "60."), row(list, 59).take(2))

        // The second page adds only the oldest friend, Friend0, as row 61.
        AppTest.waitUntil { row(list, 60).isNotEmpty() && list.adapter!!.itemCount == 61 }
        assertEquals(listOf("Friend0 Lee", "61."), row(list, 60).take(2))
        assertEquals(61, list.adapter!!.itemCount)
    }
}
