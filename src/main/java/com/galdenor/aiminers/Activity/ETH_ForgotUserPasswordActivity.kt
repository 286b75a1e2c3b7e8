/*
 * Asks Firebase Authentication to send a password reset email to the address typed on this screen.
 * A click on the send button hides the keyboard and checks the trimmed field. If the field has
 * text, it swaps the button for the looping loader and calls sendPasswordResetLink. That call's
 * completion listener brings the button back and hides the loader. It then shows either a dialog
 * that leads to the login screen or a red snackbar with the error. The back link also opens the
 * login screen and finishes this one.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth

class ETH_ForgotUserPasswordActivity : AppCompatActivity() {
    private lateinit var emailInput: EditText
    private lateinit var loader: LottieAnimationView
    private lateinit var backBtn: TextView
    private lateinit var sendPasswordResetLinkBtn: TextView
    private lateinit var rootView: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_forgot_password)
        emailInput = findViewById(R.id.emailInput)
        backBtn = findViewById(R.id.textCreateAccount)
        rootView = findViewById(R.id.rootView)
        loader = findViewById(R.id.loader)
        sendPasswordResetLinkBtn = findViewById(R.id.sendPasswordResetLinkBtn)
        (loader).setAnimation(R.raw.loader)
        (loader).loop(true)
        (loader).playAnimation()
        sendPasswordResetLinkBtn.setOnClickListener {
            // currentFocus is null when no view has focus, and then there is no keyboard window to
            // hide, so that step is skipped.
            val view: View? = this.currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            val emailStr: String = emailInput.text.toString().trim()
            // The trimmed text decides whether the field counts as empty and is what gets sent.
            if (emailStr.trim() == "") {
                showErrorSnackBar("Enter email to reset password")
            } else {
                (loader).visibility = View.VISIBLE
                // While the request runs the button is gone, so it cannot be pressed again until
                // the completion listener shows it.
                sendPasswordResetLinkBtn.visibility = View.GONE
                sendPasswordResetLink(emailStr)
            }
        }
        backBtn.setOnClickListener {
            // Finishing after starting the login screen removes this screen from the back stack.
            startActivity(Intent(this, ETH_LoginUserActivity::class.java))
            finish()
        }
    }

    /**
     * The request is asynchronous. After a click, this listener is the only place where the button
     * comes back and the loader hides, on success, on a thrown dialog error and on failure alike.
     */
    private fun sendPasswordResetLink(email: String) {
        val auth: FirebaseAuth = FirebaseAuth.getInstance()
        auth.sendPasswordResetEmail(email).addOnCompleteListener { task: Task<Void?> ->
            if (task.isSuccessful) {
                emailInput.setText("")
                (loader).visibility = View.GONE
                sendPasswordResetLinkBtn.visibility = View.VISIBLE
                try {
                    // The dialog is built only when AppUtils.isValidContext accepts this activity.
                    // Otherwise only the restored button and the cleared field remain.
                    if (AppUtils.isValidContext(this)) {
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(this, R.style.MyDialogTheme)
                        builder.setMessage(" Check Email In Spam List.  \nPassword Reset Link sent. ")
                            .setTitle("Forget Password ")
                            .setCancelable(true)
                            .setPositiveButton("OK",
                                DialogInterface.OnClickListener { dialog, id ->
                                    startActivity(
                                        Intent(
                                            this,
                                            ETH_LoginUserActivity::class.java
                                        )
                                    )
                                    // OK opens the login screen and closes this one. Because the
                                    // dialog is cancelable, dismissing it instead leaves the user
                                    // here.
                                    finish()
                                })
                        // If building or showing the dialog throws, the catch below shows the
                        // button again and hides the loader.
                        val alert: AlertDialog = builder.create()
                        alert.show()
                    }
                } catch (e: Exception) {
                    (sendPasswordResetLinkBtn).visibility = View.VISIBLE
                    (loader).visibility = View.GONE;
                }
            } else {
                try {
                    // The !! throws when the task has no exception. That exception falls into the
                    // catch, which shows the generic retry message instead.
                    showErrorSnackBar("" + task.exception!!.message.toString())
                } catch (e: Exception) {
                    showErrorSnackBar(
                        "Please Try again later."
                    )
                }
                sendPasswordResetLinkBtn.visibility = View.VISIBLE
                loader.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the message on a long red snackbar anchored to rootView. The keyboard is hidden first,
     * using rootView's window token, so it does not cover the bar.
     */
    private fun showErrorSnackBar(message: String) {
        val snackbar: Snackbar =
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(
            applicationContext.resources.getColor(
                R.color.red
            )
        )
        snackbar.setTextColor(
            applicationContext.resources.getColor(
                R.color.white
            )
        )
        val imm = applicationContext.getSystemService(Activity.INPUT_METHOD_SERVICE)
        imm as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        snackbar.show()
    }
}
