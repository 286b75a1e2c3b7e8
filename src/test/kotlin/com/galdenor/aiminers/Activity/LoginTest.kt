/*
 * Exercises the login screen under Robolectric with e-mail/password and Google sign-in, against
 * Firebase Auth and the app's server. account creates a user the way sign-up leaves it, in both
 * Auth and on the server, then signs out so the screen must log in itself. logIn fills the fields,
 * taps the button and waits for either the next activity or a snackbar, returning whichever
 * arrived. assertHomeOpened then checks the home intent, the toast, the finishing screen and the
 * stored session. The @After hook clears both the Firebase user and the chosen Google account.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        // Clearing the chosen account keeps one test's Google pick out of the next test.
        GoogleSignIn.chooseAccount(null, null)
    }

    /**
     * The !! fails the test at once if launch yields no intent.
     */
    private fun loginScreen() = AppTest.open<ETH_LoginUserActivity>(AppTest.launch()!!)

    /** Types the e-mail and password, taps log in, and returns the snackbar's message or the screen opened. */
    private fun logIn(login: ETH_LoginUserActivity, email: String, password: String): Any? {
        login.findViewById<EditText>(R.id.emailInput).setText(email)
        login.findViewById<EditText>(R.id.inputPassLogin).setText(password)
        login.findViewById<TextView>(R.id.loginBtn).performClick()
        var next: Intent? = null
        // Each poll consumes the next started intent. Polling stops at the first intent or
        // snackbar, and when both are present the intent is returned.
        AppTest.waitUntil { next = shadowOf(login).nextStartedActivity; next != null || AppTest.snackbar(login) != null }
        // Returns an Intent on success or the snackbar's text on refusal. Callers either compare
        // the result with assertEquals or cast it to Intent.
        return next ?: AppTest.snackbar(login)
    }

    /** An account as sign-up leaves it: in Firebase Auth and on the server. */
    private fun account(password: String): String {
        val email = "login-${System.nanoTime()}@example.com"
        // The Auth user is created and then signed out straight away, so the login screen must
        // sign in on its own.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
        FirebaseAuth.getInstance().signOut()
        // Sends the same e-mail and password to the server, so Auth and the server both know the
        // account.
        UserRetrofitUtils.ApiCalling().getSignUp(hashMapOf("login_with" to "1", "first_name" to "Lena",
            "last_name" to "Login", "email" to email, "password" to password, "password_confirmation" to password,
            "country" to "Chile", "referral_code" to "", "app_id" to "5", "device_token" to "udid")).execute()
        return email
    }

    private fun assertHomeOpened(login: ETH_LoginUserActivity, next: Any?, email: String) {
        assertEquals(ETH_MainHomeScreenActivity::class.java.name, (next as Intent).component!!.className)
        assertEquals("Login SuccessFully", ShadowToast.getTextOfLatestToast())
        // Login must finish itself so that back does not return to it.
        assert(login.isFinishing)
        assertEquals(email, SessionManager.getInstance()!!.getLoginApi()!!.email)
        // Matching e-mails in the session and in Firebase show that both sides were logged in.
        assertEquals(email, FirebaseAuth.getInstance().currentUser!!.email)
    }

    @Test
    fun emailAndPasswordLogInStoresTheSessionAndOpensHome() {
        val email = account("secret12")
        val login = loginScreen()
        assertHomeOpened(login, logIn(login, email, "secret12"), email)
    }

    @Test
    fun googleSignInLogsInTheChosenAccountAndOpensHome() {
        val email = "google-${System.nanoTime()}@example.com"
        GoogleSignIn.chooseAccount(email, "Gina Google")
        val login = loginScreen()
        login.findViewById<android.view.View>(R.id.googleLoginBtn).performClick()
        // The Google button starts an activity for result, and the request is kept so it can be
        // answered below.
        val request = shadowOf(login).nextStartedActivityForResult
        // Consuming this intent leaves the later poll to see only what follows the result.
        shadowOf(login).nextStartedActivity // the sign-in screen
        // The sign-in screen answers with the chosen account.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
        var next: Intent? = null
        // Polls until home is started, after the sign-in result has been handled.
        AppTest.waitUntil { next = shadowOf(login).nextStartedActivity; next != null }
        assertHomeOpened(login, next, email)
        // The stored first name is Gina, the first word of the chosen display name.
        assertEquals("Gina", SessionManager.getInstance()!!.getLoginApi()!!.firstName)
    }

    @Test
    fun googleSignInCancelledShowsTheCodesMessage() {
        val login = loginScreen()
        login.findViewById<android.view.View>(R.id.googleLoginBtn).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        // A cancelled result carries no data intent.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        AppTest.waitUntil(5) { AppTest.snackbar(login) != null }
        assertEquals("Some error occurred", AppTest.snackbar(login))
    }

    @Test
    fun emptyFieldsAreRefusedWithTheCodesMessages() {
        val login = loginScreen()
        // Each step leaves one field empty. An empty e-mail with a space-only password gets the
        // general message, a space-only e-mail gets the e-mail message, and an empty password gets
        // the password message. A space therefore counts as empty.
        assertEquals("Enter details to login", logIn(login, "", " "))
        AppTest.waitUntil(10) { AppTest.snackbar(login) == null } // each message goes before the next tap
        assertEquals("Enter email to login", logIn(login, " ", "secret12"))
        AppTest.waitUntil(10) { AppTest.snackbar(login) == null }
        assertEquals("Enter your password", logIn(login, "someone@example.com", ""))
    }

    @Test
    fun aWrongPasswordIsRefusedByAuth() {
        val email = account("secret12")
        val login = loginScreen()
        // Firebase's own message reaches the snackbar unchanged, and no user stays signed in.
        assertEquals("The password is invalid or the user does not have a password.", logIn(login, email, "secret13"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aLoginTheServerRefusesSignsOut() {
        // An Auth account the server never signed up.
        val email = "auth-only-${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12")
        FirebaseAuth.getInstance().signOut()
        val login = loginScreen()
        // Auth accepts the password but the server has no such user. The screen shows its generic
        // message, signs Auth out and starts nothing.
        assertEquals("Something went wrong please try again", logIn(login, email, "secret12"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
