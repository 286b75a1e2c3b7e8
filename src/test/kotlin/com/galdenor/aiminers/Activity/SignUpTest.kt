/*
 * Tests the create-account screen, reached from login's create link. Two helpers fill the form:
 * type sets a field, and pickCountry chooses from the picker dialog. signUp fills every field,
 * ticks the terms box and taps create. The tests cover a full sign-up with a referral code that
 * credits the referrer, each validation message in order, a server refusal that keeps the screen
 * open, and the terms and privacy links with their Flag extras. Firebase is signed out after each
 * test.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun createAccountScreen(): ETH_CreateNewAccountActivity {
        val login = AppTest.open<ETH_LoginUserActivity>(AppTest.launch()!!)
        login.findViewById<TextView>(R.id.textCreateAccount).performClick()
        return AppTest.open(shadowOf(login).nextStartedActivity)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps the country field and picks a country from the picker's list. */
    private fun pickCountry(screen: Activity, country: String) {
        screen.findViewById<EditText>(R.id.contrySpinner).performClick()
        // The picker is a plain dialog, found as the latest one shown.
        AppTest.waitUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Rows end with two spaces and the country name, so endsWith matches the exact name. first
        // throws if the country is absent.
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().endsWith("  $country") }
        shadowOf(list).performItemClick(row)
    }

    /** Fills in every field, agrees to the terms and taps create account. */
    private fun signUp(screen: Activity, email: String, referralCode: String) {
        screen.type(R.id.firstNameInput, "Nina")
        screen.type(R.id.lastNameInput, "Newcomer")
        screen.type(R.id.emailInput, email)
        pickCountry(screen, "India")
        screen.type(R.id.passwordInput, "secret12")
        screen.type(R.id.passwordConfirmInput, "secret12")
        screen.type(R.id.referInput, referralCode)
        // The terms box must be ticked, or the last check refuses the sign-up.
        screen.findViewById<CheckBox>(R.id.btnCheck).isChecked = true
        screen.findViewById<TextView>(R.id.createAccountBtn).performClick()
    }

    @Test
    fun signUpWithAReferralCodeCreatesTheAccountCreditsTheReferrerAndReturnsToLogin() {
        // Signs in a referrer to read their key and code, then signs out so the sign-up screen
        // starts logged out.
        AppTest.signIn("Referrer")
        val referrerKey = SessionManager.getInstance()!!.getLoginApi()!!.userKey!!
        val info = UserRetrofitUtils.ApiCalling().getUserInfo(mapOf("user_key" to referrerKey)).execute().body()!!
        FirebaseAuth.getInstance().signOut()

        val screen = createAccountScreen()
        val email = "new-${System.nanoTime()}@example.com"
        signUp(screen, email, info.data!!.referralCode!!)
        // Picking India writes its name into the country field.
        assertEquals("India", screen.findViewById<EditText>(R.id.contrySpinner).text.toString())

        var next: Intent? = null
        // Successful sign-up ends by starting login.
        assert(AppTest.waitUntil { next = shadowOf(screen).nextStartedActivity; next != null })
        assertEquals(ETH_LoginUserActivity::class.java.name, next!!.component!!.className)
        // The default of true makes the check fail if the Verify extra is missing. Sign-up must
        // send false.
        assertFalse(next!!.getBooleanExtra("Verify", true))
        assert(screen.isFinishing)
        // Sign-up leaves no Firebase user signed in.
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Opening login from that intent shows the registration toast.
        AppTest.open<ETH_LoginUserActivity>(next!!)
        assertEquals("Register Successfully...", ShadowToast.getTextOfLatestToast())

        val referred = UserRetrofitUtils.ApiCalling().getReferUser(mapOf("user_key" to referrerKey)).execute().body()!!.data!!
        // One referral credits the referrer with 100000 points.
        assertEquals(1, referred.totalUserReferred)
        assertEquals(100000L, referred.referredEarningPoint)
        // The new account logs in with its password.
        assert(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret12").isSuccessful)
    }

    @Test
    fun eachCheckShowsItsMessageInOrder() {
        val screen = createAccountScreen()
        val button = screen.findViewById<TextView>(R.id.createAccountBtn)
        // Taps create and returns the new snackbar. Waiting first for the old one to clear keeps
        // the previous message from being read again.
        fun message(): String? {
            AppTest.waitUntil(10) { AppTest.snackbar(screen) == null } // each message goes before the next tap
            button.performClick()
            AppTest.waitUntil(5) { AppTest.snackbar(screen) != null }
            return AppTest.snackbar(screen)
        }

        // The checks run in a fixed order and stop at the first failure, so each step fills
        // exactly one more field.
        assertEquals("Please Enter First Name", message())
        screen.type(R.id.firstNameInput, "Ed")
        assertEquals("Please Enter Last Name", message())
        screen.type(R.id.lastNameInput, "Checks")
        assertEquals("Please Enter email to create account", message())
        screen.type(R.id.emailInput, "ed.example.com")
        assertEquals("Please Enter Valid email to create account", message())
        // A valid e-mail that Auth does not yet know, so the checks can move on to the country
        // field.
        val taken = "taken-${System.nanoTime()}@example.com"
        screen.type(R.id.emailInput, taken)
        assertEquals("Please Enter Select Your Country", message())
        pickCountry(screen, "Canada")
        assertEquals("Please Create your password", message())
        screen.type(R.id.passwordInput, "secret12")
        assertEquals("Please Create your confirm password", message())
        screen.type(R.id.passwordConfirmInput, "secret13")
        // Mismatched passwords are caught only after both fields are filled.
        assertEquals("Please Check, Both Password are not equal.", message())
        screen.type(R.id.passwordConfirmInput, "secret12")
        assertEquals("Please Agree To The Terms And Conditions", message())
        screen.findViewById<CheckBox>(R.id.btnCheck).isChecked = true
        // Firebase refuses an e-mail that already has an account, and the screen shows its reason.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(taken, "other99")
        FirebaseAuth.getInstance().signOut()
        // Auth's own message reaches the snackbar.
        assertEquals("The email address is already in use by another account.", message())
        // The button is shown again after the failure so the user can retry, and no screen is
        // started.
        assertEquals(View.VISIBLE, button.visibility)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aSignUpTheServerRefusesKeepsTheScreen() {
        // The server already has this e-mail; Firebase Auth does not.
        val email = "server-only-${System.nanoTime()}@example.com"
        // Signs this e-mail up on the server first, so only Auth lacks it when the screen tries.
        UserRetrofitUtils.ApiCalling().getSignUp(hashMapOf("login_with" to "1", "first_name" to "Sam",
            "last_name" to "Server", "email" to email, "password" to "secret12", "password_confirmation" to "secret12",
            "country" to "Peru", "referral_code" to "", "app_id" to "5", "device_token" to "udid")).execute()
        val screen = createAccountScreen()
        signUp(screen, email, "")
        val button = screen.findViewById<TextView>(R.id.createAccountBtn)
        // The button comes back once the attempt ends.
        AppTest.waitUntil(10) { button.visibility == View.VISIBLE }
        AppTest.waitUntil(2) { false } // no move to Login follows
        assertEquals(View.VISIBLE, button.visibility)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun termsAndPrivacyLinksOpenTheirPages() {
        val screen = createAccountScreen()
        // Each link must send its Flag extra, and the page that opens shows the matching title.
        for ((id, flag, title) in listOf(Triple(R.id.txtTermOfCondition, "Condition", "Term & Conditions"),
                Triple(R.id.txtPrivacyPolicy, "Privacy", "Privacy Policy"))) {
            screen.findViewById<TextView>(id).performClick()
            val intent = shadowOf(screen).nextStartedActivity
            assertEquals(flag, intent.getStringExtra("Flag"))
            val page = AppTest.open<ETH_PrivacyPolicyActivity>(intent)
            assertEquals(title, page.findViewById<TextView>(R.id.title).text.toString())
        }
    }
}
