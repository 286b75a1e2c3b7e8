/*
 * Checks the settings screen opened from home's side menu, along with the pages it links to. One
 * test confirms that each entry starts its screen and that share and rate send the expected
 * intents. One reaches the terms page through sign-up. One deletes the account and confirms the
 * server no longer knows the user. assertLoads checks a policy page's title and the URL its
 * WebView loaded. It then fetches that URL over the network and looks for the heading, so the
 * server must be reachable. Firebase is signed out after each test.
 */
package com.galdenor.aiminers.Activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.Dialog.DeleteUserAccountDialog
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingTest {

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun eachSettingsEntryOpensItsScreen() {
        val setting = setting()
        // The header shows the stored login e-mail.
        assertEquals(SessionManager.getInstance()!!.loginApi!!.email, setting.findViewById<TextView>(R.id.txtSecondName).text.toString())

        // Opening the intent from each tap is how the test checks that the tap started that
        // screen.
        AppTest.open<ETH_HowUseAppActivity>(AppTest.tapThrough(setting, R.id.btnHowToWork))
        AppTest.open<ETH_CustomerSupportActivity>(AppTest.tapThrough(setting, R.id.btnCustomerSupport))
        val privacy = AppTest.open<ETH_PrivacyPolicyActivity>(AppTest.tapThrough(setting, R.id.btnPrivacy))
        // The privacy page must load the URL held in the stored app settings.
        assertLoads(privacy, "Privacy Policy", SessionManager.getInstance()!!.appSettingApi!!.privacyPolicy!!, "Privacy Policy")

        setting.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text must end with the app's store details id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.galdenor.aiminers"))
        // Share disables its button after one tap.
        assertFalse(setting.findViewById<View>(R.id.btnShare).isEnabled)

        setting.findViewById<View>(R.id.btnRateApp).performClick()
        val rate = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Rate opens the store page with a VIEW intent on a plain http URL.
        assertEquals("http://play.google.com/store/apps/details?id=com.galdenor.aiminers", rate.dataString)
    }

    @Test
    fun theTermsLinkLoadsTheTermsPage() {
        // The terms page is reached from sign-up, whose link opens it.
        val login = AppTest.open<ETH_LoginUserActivity>(AppTest.launch()!!)
        login.findViewById<View>(R.id.textCreateAccount).performClick()
        val signUp = AppTest.open<ETH_CreateNewAccountActivity>(shadowOf(login).nextStartedActivity)
        signUp.findViewById<View>(R.id.txtTermOfCondition).performClick()
        val terms = AppTest.open<ETH_PrivacyPolicyActivity>(shadowOf(signUp).nextStartedActivity)
        // The screen title reads Term & Conditions, while the fetched page's heading reads Terms &
        // Conditions. Both spellings are checked as they appear.
        assertLoads(terms, "Term & Conditions", SessionManager.getInstance()!!.appSettingApi!!.termsAndCondition!!, "Terms & Conditions")
    }

    @Test
    fun deletingTheAccountRemovesTheUserOnTheServer() {
        val setting = setting()
        // Key and e-mail are saved now because deletion clears the session.
        val userKey = SessionManager.getInstance()!!.loginApi!!.userKey
        val email = SessionManager.getInstance()!!.loginApi!!.email
        setting.findViewById<View>(R.id.btnAccountDelete).performClick()
        // The dialog is a fragment tagged with its class name, so the test waits until it is
        // added.
        AppTest.waitUntil(5) { setting.supportFragmentManager.findFragmentByTag(DeleteUserAccountDialog::class.java.name) != null }
        val dialog = setting.supportFragmentManager.findFragmentByTag(DeleteUserAccountDialog::class.java.name) as DialogFragment
        // requireView throws if the dialog's view has not been created yet.
        dialog.requireView().findViewById<View>(R.id.btnOk).performClick()

        var next: Intent? = null
        // Polls until deletion ends by starting the login screen.
        AppTest.waitUntil { next = shadowOf(setting).nextStartedActivity; next != null }
        assertEquals(ETH_LoginUserActivity::class.java.name, next!!.component!!.className)
        assertEquals("User Account Delete SuccessFully", ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)

        val api = UserRetrofitUtils.ApiCalling()
        // Both the lookup by key and a login by e-mail now get the server's not-found message.
        assertEquals("User not found.", api.getUserInfo(hashMapOf("app_id" to "5", "user_key" to userKey)).execute().body()!!.message)
        assertEquals("User not found.", api.getLogin(hashMapOf("login_with" to "1", "email" to email!!, "app_id" to "5"))
            .execute().body()!!.message)
    }

    /** Settings, opened from Home's side menu. */
    private fun setting(): ETH_SettingUserActivity = AppTest.open(AppTest.tapThrough(AppTest.home(), R.id.clickSetting))

    /** The screen shows the title for its Flag and loads that URL, which the server answers with its page. */
    private fun assertLoads(screen: ETH_PrivacyPolicyActivity, title: String, url: String, heading: String) {
        assertEquals(title, screen.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // readText fetches the page over the network, so this step needs the server running.
        assertTrue(URL(url).readText().contains("<h1>$heading</h1>"))
    }
}
