/*
 * Robolectric flows through the forgot-password screen reached from login, with real Firebase Auth
 * calls. send types an address, taps the reset button and waits for a snackbar or a dialog, then
 * returns the snackbar text or null. The tests cover the confirmation dialog and the return to
 * login, an address padded with spaces, and the messages for a blank or unknown address.
 */
package com.galdenor.aiminers.Activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    private fun forgotPasswordScreen(): ETH_ForgotUserPasswordActivity {
        // The launch intent opens login here because no user is signed in.
        val login = AppTest.open<ETH_LoginUserActivity>(AppTest.launch()!!)
        login.findViewById<TextView>(R.id.textForgotPassword).performClick()
        return AppTest.open(shadowOf(login).nextStartedActivity)
    }

    private fun send(screen: ETH_ForgotUserPasswordActivity, email: String): String? {
        screen.findViewById<EditText>(R.id.emailInput).setText(email)
        screen.findViewById<TextView>(R.id.sendPasswordResetLinkBtn).performClick()
        // Either outcome ends the wait, since a success shows a dialog and a failure shows a
        // snackbar.
        AppTest.waitUntil(5) { AppTest.snackbar(screen) != null || ShadowDialog.getLatestDialog()?.isShowing == true }
        return AppTest.snackbar(screen)
    }

    @Test
    fun aResetRequestForAnAccountShowsTheConfirmationAndOkReturnsToLogin() {
        // A new address each run, so the account created below does not already exist.
        val email = "forgot-${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12")
        FirebaseAuth.getInstance().signOut()
        val screen = forgotPasswordScreen()
        send(screen, email)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(" Check Email In Spam List.  \nPassword Reset Link sent. ",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The email field is cleared once the link is sent.
        assertEquals("", screen.findViewById<EditText>(R.id.emailInput).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the OK button's effects finish before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ETH_LoginUserActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assert(screen.isFinishing)
    }

    @Test
    fun anEmailTypedWithASpaceAroundItStillGetsTheLink() {
        val email = "spaced-${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12")
        FirebaseAuth.getInstance().signOut()
        val screen = forgotPasswordScreen()
        // No snackbar means the padded address was accepted, and the dialog confirms it.
        assertEquals(null, send(screen, " $email "))
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun anEmptyOrUnknownEmailIsRefusedWithItsMessage() {
        val screen = forgotPasswordScreen()
        assertEquals("Enter email to reset password", send(screen, "  "))
        // Waits for the first snackbar to go, so the next send reads only its own message.
        AppTest.waitUntil(10) { AppTest.snackbar(screen) == null }
        // This is Firebase Auth's message for an unknown account, shown as it is.
        assertEquals("There is no user record corresponding to this identifier. The user may have been deleted.",
            send(screen, "nobody-${System.nanoTime()}@example.com"))
        // After a failure, the button stays visible for another try.
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.sendPasswordResetLinkBtn).visibility)
    }
}
