/*
 * Signs a user in with email and password or with Google, first through Firebase Auth and then
 * through the app's own login API, and opens the home screen once that API returns data. Email
 * login validates the input, calls Firebase, then calls callLoginAPI with FIREBASE_LOGIN. Google
 * login runs signIn, then onActivityResult, handleSignInResult and firebaseAuthWithGoogle, and
 * ends in callLoginAPI with GOOGLE_LOGIN. Both paths swap their button for a looping loader while
 * waiting. Any failure swaps the buttons back, and a failed API step signs the Firebase user out
 * again.
 */
package com.galdenor.aiminers.Activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.galdenor.aiminers.Model.Login.LoginResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ETH_LoginUserActivity : AppCompatActivity() {
    private var firebaseAuth: FirebaseAuth? = null
    private var loginBtn: TextView? = null
    private var textForgotPassword: TextView? = null
    private var textCreateAccount: TextView? = null
    private var emailInput: EditText? = null
    private var passwordInput: EditText? = null
    private var progressBar: LottieAnimationView? = null
    private var progressBarGoogle: LottieAnimationView? = null
    private var visiblePass: ImageView? = null
    /**
     * Set by the first back press and cleared 2 seconds later by the handler in onBackPressed; a
     * press while it is true exits.
     */
    private var doubleBackToExitPressedOnce = false
    private var rootView: RelativeLayout? = null
    private var googleLoginBtn: ImageView? = null

    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Request code for the Google sign-in intent; onActivityResult reacts only to this code.
     */
    private val RC_SIGN_IN = 0
    /**
     * GOOGLE_LOGIN and FIREBASE_LOGIN are sent as the login_with field, so an email login posts
     * "1" and a Google login posts "2".
     */
    private val GOOGLE_LOGIN = 2
    private val FIREBASE_LOGIN = 1
    /**
     * Starts empty and is filled later by the messaging token listener, so a login sent before
     * that listener fires posts an empty device_token.
     */
    private var device_token = ""

    companion object {
        const val TAG = "LOGIN_ACTIVITY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_login)

        loginBtn = findViewById(R.id.loginBtn)
        textForgotPassword = findViewById(R.id.textForgotPassword)
        textCreateAccount = findViewById(R.id.textCreateAccount)
        passwordInput = findViewById(R.id.inputPassLogin)
        emailInput = findViewById(R.id.emailInput)
        rootView = findViewById(R.id.rootView)
        googleLoginBtn = findViewById(R.id.googleLoginBtn)
        progressBar = findViewById(R.id.loader)
        progressBarGoogle = findViewById(R.id.loaderGoogle)
        visiblePass = findViewById(R.id.visiblePass)
        firebaseAuth = FirebaseAuth.getInstance()

        // Both loaders loop from the start, so only their visibility decides whether the user sees
        // them.
        progressBar!!.setAnimation(R.raw.loader)
        progressBar!!.loop(true)
        progressBar!!.playAnimation()

        progressBarGoogle!!.setAnimation(R.raw.loader)
        progressBarGoogle!!.loop(true)
        progressBarGoogle!!.playAnimation()

        // The token arrives asynchronously; only a non-empty token replaces the current value.
        try {
            val firebaseTask = FirebaseMessaging.getInstance().token
            firebaseTask.addOnSuccessListener {
                if (!TextUtils.isEmpty(it)) {
                    device_token = it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The toggle does nothing while the password is empty or only whitespace; otherwise it
        // compares against the shared PasswordTransformationMethod instance to tell whether the
        // text is masked, and flips both the icon and the masking.
        visiblePass!!.setOnClickListener {
            if (passwordInput!!.text.toString().isNotEmpty() && passwordInput!!.text.toString()
                    .trim().isNotEmpty()
            ) {
                if (passwordInput!!.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    visiblePass!!.setImageResource(R.drawable.ic_password_unlock)
                    passwordInput!!.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    visiblePass!!.setImageResource(R.drawable.ic_password)
                    passwordInput!!.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }
        }

        //Configure Google Sign in
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")//fill here your string from google-services.json
            .requestEmail().build()
        // Client used by signIn to build the account-picker intent.
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        loginBtn!!.setOnClickListener {
            //close keyboard
            val view = this.currentFocus
            // The keyboard can only be hidden through a focused view's window token, so this is
            // skipped when nothing has focus.
            if (view != null) {
                val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }


            val enteredEmail = emailInput!!.text.toString()
            val enteredPass = passwordInput!!.text.toString()

            // Both-blank is checked first, so an email of "  " with an empty password shows "Enter
            // details to login" rather than the email message. Trimming is used only for these
            // checks; the untrimmed text is what goes to Firebase.
            if (enteredEmail.trim() == "" && enteredPass.trim() == "") {
                showErrorSnackBar("Enter details to login")

            } else if (enteredEmail.trim() == "") {
                showErrorSnackBar("Enter email to login")

            } else if (enteredPass.trim() == "") {
                showErrorSnackBar("Enter your password")

            } else {
                // Hiding the button means no second login can start while this one is pending.
                progressBar!!.visibility = View.VISIBLE
                loginBtn!!.visibility = View.GONE

                try {
                    firebaseAuth!!.signInWithEmailAndPassword(enteredEmail, enteredPass)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // Firebase success only starts the server login; the loader stays
                                // until callLoginAPI's callback hides it or the next screen opens.
                                callLoginAPI(enteredEmail, FIREBASE_LOGIN, "")
                            } else {
                                progressBar!!.visibility = View.GONE
                                loginBtn!!.visibility = View.VISIBLE
                                showErrorSnackBar(task.exception!!.localizedMessage)
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        googleLoginBtn!!.setOnClickListener { signIn() }

        textForgotPassword!!.setOnClickListener {
            startActivity(
                Intent(
                    this@ETH_LoginUserActivity, ETH_ForgotUserPasswordActivity::class.java
                )
            )
        }

        textCreateAccount!!.setOnClickListener {
            startActivity(
                Intent(
                    this@ETH_LoginUserActivity, ETH_CreateNewAccountActivity::class.java
                )
            )
        }
    }

    /**
     * Posts the login form asynchronously. first_name is empty for email login and carries the
     * Firebase display name for Google login. Success needs both a body and non-null data. Every
     * other outcome resets both the email and Google controls, whichever path started the call.
     */
    private fun callLoginAPI(email: String, login_with: Int, first_name: String) {
        Log.i(TAG, "callLoginAPI")
        val map: HashMap<String, String> = HashMap()
        map["login_with"] = login_with.toString()
        map["email"] = email
        map["app_id"] = "5"
        map["first_name"] = first_name
        map["device_token"] = device_token

        val login = UserRetrofitUtils.ApiCalling()!!.getLogin(map)!!
        login.enqueue(object : Callback<LoginResponse> {
            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                if (response.body() != null && response.body()!!.data != null) {
                    // The whole response is stored in the session before the next screen opens, so
                    // the home screen can read it.
                    SessionManager.instance!!.setLoginApi(response.body()!!)
                    openNextScreen()
                } else {
                    // Firebase has already signed in at this point, so it is signed out again when
                    // the server login gives no data.
                    if (FirebaseAuth.getInstance().currentUser != null)
                        FirebaseAuth.getInstance().signOut()

                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(Exception("Login Response Getting Null"))

                    progressBar!!.visibility = View.GONE
                    progressBarGoogle!!.visibility = View.GONE
                    loginBtn!!.visibility = View.VISIBLE
                    googleLoginBtn!!.visibility = View.VISIBLE
                    showErrorSnackBar("Something went wrong please try again")
                }
            }

            // Network failure resets the controls and signs out but shows the user no message.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                if (FirebaseAuth.getInstance().currentUser != null)
                    FirebaseAuth.getInstance().signOut()

                progressBar!!.visibility = View.GONE
                progressBarGoogle!!.visibility = View.GONE
                loginBtn!!.visibility = View.VISIBLE
                googleLoginBtn!!.visibility = View.VISIBLE
            }
        })
    }

    private fun openNextScreen() {
        Toast.makeText(this, "Login SuccessFully", Toast.LENGTH_SHORT).show()
        startActivity(Intent(this@ETH_LoginUserActivity, ETH_MainHomeScreenActivity::class.java))
        // Removes this activity and any below it in the task, so Back on the home screen does not
        // return to login.
        finishAffinity()
    }

    private fun signIn() {
        // Signing out first makes the account picker appear again instead of silently reusing the
        // last chosen Google account.
        googleSignInClient!!.signOut()
        val signIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when the Google sign-in failed or was cancelled; the catch
     * then restores the Google button.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        progressBarGoogle!!.visibility = View.VISIBLE
        googleLoginBtn!!.visibility = View.GONE
        try {
            val account = completedTask.getResult(
                ApiException::class.java
            )
            Log.d(TAG, "firebaseAuthWithGoogle:" + account.id)
            firebaseAuthWithGoogle(account)
        } catch (e: ApiException) {
            progressBarGoogle!!.visibility = View.GONE
            googleLoginBtn!!.visibility = View.VISIBLE
            showErrorSnackBar("Some error occurred")
        }
    }

    private fun firebaseAuthWithGoogle(acc: GoogleSignInAccount) {
        // The ID token exists because requestIdToken was set in the sign-in options; Firebase
        // exchanges it for its own sign-in.
        val credential = GoogleAuthProvider.getCredential(acc.idToken, null)
        firebaseAuth!!.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The email comes from the Google account and the display name from the Firebase
                // user that was just signed in.
                val email = acc.email
                val currentUser = firebaseAuth!!.currentUser
                currentUser!!.displayName
                val currentuser2 = firebaseAuth!!.currentUser

                callLoginAPI(email!!, GOOGLE_LOGIN, "${currentuser2!!.displayName}")
            } else {
                googleLoginBtn!!.visibility = View.VISIBLE
                progressBarGoogle!!.visibility = View.GONE
                showErrorSnackBar("Some error occurred")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The default is true, so the message appears only when the starting intent explicitly
        // passes Verify=false. It runs on every onStart, including when the user returns to this
        // screen.
        if (!intent.getBooleanExtra("Verify", true)) {
            showSuccessSnackBar("Register Successfully...")
        }
    }

    /**
     * Also hides the keyboard so it does not cover the red bar at the bottom of the screen.
     */
    private fun showErrorSnackBar(message: String) {
        val snackbar = Snackbar.make(
            rootView!!,
            message,
            Snackbar.LENGTH_LONG
        )

        snackbar.setBackgroundTint(
            applicationContext.resources.getColor(R.color.red)
        )
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm =
            applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView!!.windowToken, 0)
        snackbar.show()
    }

    private fun showSuccessSnackBar(message: String) {
        // Failures while showing the toast are only printed, so a message that cannot be shown
        // never interrupts onStart.
        try {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: a press at 0 ms sets the flag and shows the hint, and a second press at 1500 ms
     * exits. If the second press comes at 2500 ms, the flag has already been cleared, so it only
     * shows the hint again.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(
            this@ETH_LoginUserActivity,
            "Please click BACK again to exit",
            Toast.LENGTH_SHORT
        ).show()
        Handler(Looper.getMainLooper()).postDelayed({
            doubleBackToExitPressedOnce = false
        }, 2000)
    }
}
