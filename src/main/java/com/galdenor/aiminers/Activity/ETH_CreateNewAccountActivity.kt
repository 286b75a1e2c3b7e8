/*
 * Runs the account sign-up screen. It checks the form fields in a fixed order, then creates a
 * Firebase email/password user. Only after that succeeds does it post the sign-up form to the
 * backend through Retrofit. When the backend reply carries data, it stores the response in
 * SessionManager, may register a six-character referral code, and after one second signs out of
 * Firebase and opens the login screen. While requests run, the loader animation and the create
 * button swap visibility, so exactly one of them shows.
 */
package com.galdenor.aiminers.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.galdenor.aiminers.Model.Login.SignUpResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.DeviceUtils
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yesterselga.countrypicker.CountryPicker
import com.yesterselga.countrypicker.Theme

import com.galdenor.aiminers.Model.ReferUserAdd.AddReferUserResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ETH_CreateNewAccountActivity : AppCompatActivity() {
    private lateinit var nameInput: EditText
    private lateinit var lastNameInput: EditText
    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    /**
     * Hidden while a request is in flight and shown again on every completion path, so the account
     * cannot be submitted twice at once.
     */
    internal lateinit var createAccountBtnTextView: TextView
    private lateinit var passwordConfirmInput: EditText
    private lateinit var referInput: EditText
    /**
     * The animation is set up and started once in onCreate; after that the code only toggles its
     * visibility.
     */
    internal lateinit var progressBar: LottieAnimationView
    private lateinit var rootView: RelativeLayout
    private lateinit var textLogin: TextView
    /**
     * An EditText that only the country picker fills; authenticateUser treats empty text or the
     * "Country*" placeholder as no country chosen.
     */
    private lateinit var contrySpinner: EditText
    private lateinit var visiblePass: ImageView
    private lateinit var visiblePass_confirm: ImageView
    /**
     * The form is not submitted until this box is checked.
     */
    private lateinit var btnCheck: CheckBox
    private lateinit var btnPrivacy: TextView
    private lateinit var btnConditions: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById calls below, because the lateinit fields need non-null
        // views from this layout.
        setContentView(R.layout.activity_eth_create_account)
        createAccountBtnTextView = findViewById(R.id.createAccountBtn)
        textLogin = findViewById(R.id.textLogin)
        emailInput = findViewById(R.id.emailInput)
        progressBar = findViewById(R.id.loader)
        nameInput = findViewById(R.id.firstNameInput)
        rootView = findViewById(R.id.rootView)
        contrySpinner = findViewById(R.id.contrySpinner)
        passwordInput = findViewById(R.id.passwordInput)
        passwordConfirmInput = findViewById(R.id.passwordConfirmInput)
        referInput = findViewById(R.id.referInput)
        lastNameInput = findViewById(R.id.lastNameInput)
        visiblePass = findViewById(R.id.visiblePass)
        visiblePass_confirm = findViewById(R.id.visiblePass_confirm)
        btnCheck = findViewById(R.id.btnCheck)
        btnPrivacy = findViewById(R.id.txtPrivacyPolicy)
        btnConditions = findViewById(R.id.txtTermOfCondition)

        // Both links open the same screen; only the "Flag" extra differs, "Privacy" here and
        // "Condition" below.
        btnPrivacy.setOnClickListener {
            val intent = Intent(this, ETH_PrivacyPolicyActivity::class.java)
            intent.putExtra("Flag", "Privacy")
            startActivity(intent)
        }

        btnConditions.setOnClickListener {
            val intent = Intent(this, ETH_PrivacyPolicyActivity::class.java)
            intent.putExtra("Flag", "Condition")
            startActivity(intent)

        }

        progressBar.setAnimation(R.raw.loader)
        progressBar.loop(true)
        progressBar.playAnimation()


        visiblePass.setOnClickListener {

            // The toggle only acts when the field holds at least one non-whitespace character, so
            // a field of "   " keeps its current masking and icon.
            if (passwordInput.text.toString().isNotEmpty()) {
                if (passwordInput.text.toString().trim().isNotEmpty()) {
                    // Compares against the shared singleton. If the text is masked, it switches to
                    // HideReturnsTransformationMethod to reveal it and shows the unlock icon;
                    // otherwise it masks the text again.
                    if (passwordInput.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        visiblePass.setImageResource(R.drawable.ic_password_unlock)
                        passwordInput.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        visiblePass.setImageResource(R.drawable.ic_password)
                        passwordInput.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                }
            }
        }

        // Same toggle for the confirm field; it keeps its own state, independent of the main
        // password field.
        visiblePass_confirm.setOnClickListener {

            if (passwordConfirmInput.text.toString().isNotEmpty()) {
                if (passwordConfirmInput.text.toString().trim().isNotEmpty()) {
                    if (passwordConfirmInput.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        visiblePass_confirm.setImageResource(R.drawable.ic_password_unlock)
                        passwordConfirmInput.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        visiblePass_confirm.setImageResource(R.drawable.ic_password)
                        passwordConfirmInput.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                }
            }
        }

        createAccountBtnTextView.setOnClickListener {
            // currentFocus is null when no view has focus, so the keyboard is hidden only when
            // there is a focused view's window token to use.
            val view: View? = this.currentFocus
            view?.let {
                val inputMethodManager =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
            this.authenticateUser()
        }

        // Finishing here keeps Back on the login screen from returning to this form.
        textLogin.setOnClickListener {
            startActivity(Intent(this, ETH_LoginUserActivity::class.java))
            finish()
        }

        contrySpinner.setOnClickListener {
            val picker =
                CountryPicker.newInstance("Select Country", Theme.DARK)
            // Only the first callback value, the country name, is used; it becomes the field text
            // that is later sent as "country".
            picker.setListener { s, _, _, _ ->
                contrySpinner.setText("" + s)
                picker.dismiss()
            }
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }


    }

    /**
     * Called only from the Firebase success path in authenticateUser, so a Firebase user for this
     * email already exists and is signed in when the request is made.
     */
    private fun callSignUpAPI(
        email: String,
        name: String,
        lastName: String,
        password: String,
        password_confirm: String,
        referCode: String,
        udid: String,
        countryName: String,
    ) {
        val hashMap = HashMap<String, String>()
        // "login_with" and "app_id" are fixed values sent with every sign-up.
        hashMap["login_with"] = "1"

        hashMap["first_name"] = name
        hashMap["last_name"] = lastName
        hashMap["email"] = email
        hashMap["password"] = password
        hashMap["password_confirmation"] = password_confirm
        hashMap["country"] = countryName
        // Sent even when blank; the separate referral call below runs only for a six-character
        // code.
        hashMap["referral_code"] = referCode
        hashMap["app_id"] = "5"
        hashMap["device_token"] = udid

        val apiCalling = UserRetrofitUtils.ApiCalling()

        // The !! operators throw if the Retrofit helper or the call it builds is null.
        apiCalling!!.getSignUp(hashMap)!!.enqueue(object : Callback<SignUpResponse> {
            override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {

                // On a network failure the Firebase sign-in from createUserWithEmailAndPassword is
                // ended before the error shows; the created Firebase account itself remains.
                if(FirebaseAuth.getInstance().currentUser != null){
                    FirebaseAuth.getInstance().signOut()
                }
                showErrorSnackBar("Something went wrong please try again")
                progressBar.visibility = View.GONE
                createAccountBtnTextView.visibility = View.VISIBLE
            }

            override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
                val signUpResponse = response.body()
                // Retrofit leaves body() null for non-2xx replies, so HTTP errors and replies
                // without data both take the else branch.
                if (signUpResponse != null && signUpResponse.data != null) {
                    SessionManager.getInstance()!!.setSignUpApi(signUpResponse)

                    // The length is checked untrimmed. For example, "AB12CD" triggers the referral
                    // call, while "" or "AB12C" skip it.
                    if(referCode.length == 6)
                    {
                        AddReferUser(referCode,signUpResponse.data!!.userKey.toString())
                    }

                    // Navigation does not wait for the referral request; both are started from the
                    // same callback.
                    sendDataToDatabase()

                } else {
                    // In this branch no message is shown and the screen stays open; only the
                    // loader and button are reset below.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("SignUp Response Getting Null"))

                }

                // Runs after both branches so the form becomes usable again.
                progressBar.visibility = View.GONE
                createAccountBtnTextView.visibility = View.VISIBLE
            }

        })
    }

    private fun authenticateUser() {
        val nameText = nameInput.text.toString()
        val lastName = lastNameInput.text.toString()
        val emailText = emailInput.text.toString()
        val passwordText = passwordInput.text.toString()
        val passwordConfirmText = passwordConfirmInput.text.toString()
        val referText = referInput.text.toString()
        val countryName = contrySpinner.text.toString()
        // The device id is read before validation, so it is computed even when a check fails.
        val udid = DeviceUtils(this).getUDID()

        // Only the first failing rule is reported. For example, with an empty first name and a bad
        // email, the user sees only "Please Enter First Name".
        when {
            nameText.trim() == "" -> {
                showErrorSnackBar("Please Enter First Name")
            }
            lastName.trim() == "" -> {
                showErrorSnackBar("Please Enter Last Name")
            }
            emailText.trim() == "" -> {
                showErrorSnackBar("Please Enter email to create account")
            }
            !emailText.matches(Patterns.EMAIL_ADDRESS.toRegex()) -> {
                showErrorSnackBar("Please Enter Valid email to create account")
            }
            countryName.trim() == "Country*" || countryName.trim() == "" -> {
                showErrorSnackBar("Please Enter Select Your Country")
            }
            passwordText.trim() == "" -> {
                showErrorSnackBar("Please Create your password")
            }
            passwordConfirmText.trim() == "" -> {
                showErrorSnackBar("Please Create your confirm password")
            }
            // Compares trimmed values, but the untrimmed passwordText is what Firebase and the
            // backend receive. For example, "abc " and "abc" pass this check, and "abc " is sent.
            passwordConfirmText.trim() != passwordText.trim() -> {
                showErrorSnackBar("Please Check, Both Password are not equal.")
            }
            !btnCheck.isChecked -> {
                showErrorSnackBar("Please Agree To The Terms And Conditions")
            }

            else -> {
                // The swap happens before the asynchronous Firebase call, so taps during the
                // request reach no button.
                progressBar.visibility = View.VISIBLE
                createAccountBtnTextView.visibility = View.GONE

                //Create First User To Firebase
                val firebaseAuth = FirebaseAuth.getInstance()
                // A successful call also signs the new user into FirebaseAuth, which later code
                // signs out again.
                firebaseAuth.createUserWithEmailAndPassword(emailText, passwordText)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            callSignUpAPI(
                                emailText,
                                nameText,
                                lastName,
                                passwordText,
                                passwordConfirmText,
                                referText,
                                udid,
                                countryName
                            )
                        } else {
                            progressBar.visibility = View.GONE
                            createAccountBtnTextView.visibility = View.VISIBLE
                            // On a failed task the exception carries the reason, and
                            // showErrorSnackBar requires a non-null message.
                            showErrorSnackBar(task.exception!!.message)
                        }
                    }
            }
        }
    }

    /**
     * Makes no network call. It posts a one-second delayed task on the current thread's looper
     * (Retrofit delivers Android callbacks on the main thread), then signs out and replaces this
     * screen with the login screen carrying "Verify" set to false.
     */
    internal fun sendDataToDatabase() {
        Handler().postDelayed({
            // Signing out first means the login screen starts with no active Firebase session.
            if(FirebaseAuth.getInstance().currentUser != null){
                FirebaseAuth.getInstance().signOut()
            }
            val intent = Intent(this, ETH_LoginUserActivity::class.java)
            intent.putExtra("Verify",false)
            startActivity(intent)
            finish()
        }, 1000)
    }

    /**
     * Throws on a null message because of the !!. It also hides the keyboard using the root view's
     * window token, so the red bar is not covered.
     */
    internal fun showErrorSnackBar(message: String?) {
        val snackBar = Snackbar.make(rootView, message!!, Snackbar.LENGTH_LONG)
        snackBar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackBar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val inputMethodManager =
            applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
        snackBar.show()
    }

    /**
     * Posts the new user's key and the referral code; both callbacks are empty, so success and
     * failure look the same to the user.
     */
    internal fun AddReferUser(referCode: String, userKey:String) {
        val hashMap = HashMap<String, String>()

        hashMap["user_key"] = userKey
        hashMap["code"] = referCode

        val apiCalling = UserRetrofitUtils.HistoryApi()
        // The referral result is not used
        apiCalling!!.addReferral(hashMap)
            .enqueue(object : Callback<AddReferUserResponse> {
                override fun onFailure(call: Call<AddReferUserResponse>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<AddReferUserResponse>,
                    response: Response<AddReferUserResponse>
                ) {

                }
            })
    }


    companion object {
        const val TAG = "CREATE_ACCOUNT_ACTIVITY"
    }
}
