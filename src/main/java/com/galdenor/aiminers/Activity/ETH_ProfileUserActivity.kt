/*
 * Shows and edits the signed-in user's profile (first name, last name, email, country) and saves
 * changes to a remote user service. onCreate fills the fields from the cached SessionManager user
 * info, wires the buttons, and loads ads only when app settings allow it. A save validates the
 * names and shows the loader. It posts the edited fields with setUserInfo, then on success
 * re-reads them with getUserInfo and writes the result back into SessionManager. Either call
 * answering "User not found." signs the user out of FirebaseAuth and restarts at
 * ETH_LoginUserActivity. The interstitial ad callback gotoNext re-enters the same save path.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.airbnb.lottie.LottieAnimationView
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.UserInfo.UserInfoResponse
import com.galdenor.aiminers.Model.UserInfoEdit.UserInfoEditResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.yesterselga.countrypicker.CountryPicker
import com.yesterselga.countrypicker.Theme

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity passes itself to the interstitial ad library as the callback, so the library's
 * gotoNext call lands in this class.
 */
class ETH_ProfileUserActivity : AppCompatActivity(), AllInterstitialAdCallBackAdsLib {

    private var rootLay: RelativeLayout? = null
    private var btnBack: ImageView? = null
    private var txtFirstName: EditText? = null
    private var txtLastName: EditText? = null
    /**
     * Bound to the view with id txtSecondName, and filled from the login record's email, never
     * from the user info response.
     */
    private var txtEmail: EditText? = null
    private var txtCountry: EditText? = null
    private var btnChangePassword: LinearLayout? = null
    /**
     * Created lazily by ShowDialog on first use and then reused; HideDialog only dismisses it and
     * never clears it.
     */
    private var mainProgress: ProgressDialog? = null
    private var nativeAds: View? = null
    private var loader: LottieAnimationView? = null

    companion object {
        private const val TAG = "ProfileActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eth_profile_activity)

        btnBack = findViewById(R.id.btnBack)
        btnChangePassword = findViewById(R.id.btnChangePassword)
        txtFirstName = findViewById(R.id.txtFirstName)
        txtLastName = findViewById(R.id.txtLastName)
        txtEmail = findViewById(R.id.txtSecondName)
        rootLay = findViewById(R.id.rootLay)
        txtCountry = findViewById(R.id.txtCountry)
        loader = findViewById(R.id.loader)
        nativeAds = findViewById(R.id.nativeAds)

        // The loader starts looping as soon as the screen opens and stays visible until a save
        // request finishes and hides it.
        loader?.setAnimation(R.raw.loader)
        loader?.loop(true)
        loader?.playAnimation()

        // Prefill needs a cached user info whose string form is non-empty and whose firstName is
        // set; otherwise every field stays blank. Each !! on getInstance() throws if the session
        // singleton returns null.
        if (SessionManager.getInstance()!!.userInfo != null && SessionManager.getInstance()!!.userInfo!!.toString().isNotEmpty() && SessionManager.getInstance()!!.userInfo!!.firstName != null) {
            val firstName = SessionManager.getInstance()!!.userInfo!!.firstName
            val lastName = SessionManager.getInstance()!!.userInfo!!.lastName ?: ""
            // The email comes from the login response rather than the profile record, so it does
            // not change when the profile is edited.
            val email = SessionManager.getInstance()!!.loginApi!!.email
            val country = SessionManager.getInstance()!!.userInfo!!.country
            txtFirstName?.setText(firstName)
            txtLastName?.setText(lastName)
            txtEmail?.setText(email)
            txtCountry?.setText(country)
        }

        btnBack?.setOnClickListener { finish() }

        // Hides the keyboard first so the validation snackbar is not covered by the input method.
        btnChangePassword?.setOnClickListener {
            val view = this.currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }

            // The same two name checks run again in goToNextScreen, so a save started through
            // gotoNext is validated as well.
            if (txtFirstName?.text.toString().trim().isEmpty()) {
                ErrorMessageInSnackBar("Please Enter FirstName")
            } else if (txtLastName?.text.toString().trim().isEmpty()) {
                ErrorMessageInSnackBar("Please Enter LastName")
            } else if (SessionManager.getInstance()!!.userInfo != null && SessionManager.getInstance()!!.userInfo!!.toString().isNotEmpty() && SessionManager.getInstance()!!.userInfo!!.firstName != null) {
                val firstName = SessionManager.getInstance()!!.userInfo!!.firstName
                val lastName = SessionManager.getInstance()!!.userInfo!!.lastName ?: ""
                val country = SessionManager.getInstance()!!.userInfo!!.country

                if (txtCountry?.text.toString() == country && txtFirstName?.text.toString() == firstName && txtLastName?.text.toString() == lastName) {
                    goToNextScreen()
                } else {
                    goToNextScreen()
                }
            } else {
                goToNextScreen()
            }
        }

        txtCountry?.setOnClickListener {
            val picker = CountryPicker.newInstance("Select Country", Theme.DARK)
            // Only the country name is kept; the code, dial code and flag resource are ignored,
            // and the picker closes right after a pick.
            picker.setListener { name, code, dialCode, flagDrawableResID ->
                val country = "" + name
                txtCountry?.setText(country)
                picker.dismiss()
            }
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }

        // Ads load only when app settings enable them and the compile-time force-disable flag is
        // off; otherwise the native ad container is removed from the layout. A null appSettingApi
        // or isShowAds throws here.
        if (SessionManager.getInstance()!!.appSettingApi!!.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS) {
            try {
                // A failure to load interstitials is printed and swallowed, so native ad loading
                // below still runs.
                AllInterstitialAdAdsLib.loadAllInterstitialAds(this, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val layNative = findViewById<RelativeLayout>(R.id.layNative)
            val layNativeLoading = findViewById<RelativeLayout>(R.id.layNativeloading)
            FacebookAdsManagerAdsLib.loadNativeAds(this, layNative, layNativeLoading)
        } else {
            nativeAds?.visibility = View.GONE
        }
    }

    /**
     * Sends the first step of a save: the user key from the login record plus the current,
     * untrimmed text of the name and country fields. The response chains into callUserInfoApi on
     * success, or restores the button and shows an error on failure.
     */
    private fun callUserInfoEditApi() {
        val params: HashMap<String, String?> = HashMap()
        // Every request in this activity sends the same fixed app_id.
        params["app_id"] = "5"
        params["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey
        params["first_name"] = txtFirstName?.text.toString()
        params["last_name"] = txtLastName?.text.toString()
        params["country"] = txtCountry?.text.toString()

        val callInterface = UserRetrofitUtils.ApiCalling()
        val apiResponseCall = callInterface!!.setUserInfo(params)
        apiResponseCall!!.enqueue(object : Callback<UserInfoEditResponse?> {
            override fun onResponse(call: Call<UserInfoEditResponse?>, response: Response<UserInfoEditResponse?>) {
                try {
                    // The sign-out is matched on this exact message text. The handler keeps
                    // running afterwards and still updates the fields of the finishing activity.
                    if (response.body() != null && response.body()?.message == "User not found.") {
                        FirebaseAuth.getInstance().signOut()
                        val intent = Intent(this@ETH_ProfileUserActivity, ETH_LoginUserActivity::class.java)
                        startActivity(intent)
                        finishAffinity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // On success the loader stays up and the button stays hidden, because
                // callUserInfoApi restores them when the second request returns.
                if (response.body() != null && response.body()?.data != null) {
                    txtFirstName?.setText(response.body()?.data?.firstName)
                    txtLastName?.setText(response.body()?.data?.lastName)
                    txtEmail?.setText(SessionManager.getInstance()!!.loginApi!!.email)
                    txtCountry?.setText(response.body()?.data?.country)
                    callUserInfoApi()
                } else {
                    HideDialog()
                    loader?.visibility = View.GONE
                    btnChangePassword?.visibility = View.VISIBLE
                    ErrorMessageInSnackBar("Something Wrong")
                }
            }

            override fun onFailure(call: Call<UserInfoEditResponse?>, t: Throwable) {
                HideDialog()
                loader?.visibility = View.GONE
                btnChangePassword?.visibility = View.VISIBLE
                ErrorMessageInSnackBar("Something Wrong")
            }
        })
    }

    /**
     * Re-fetches the profile after an edit, refreshes the fields from the server copy and caches
     * the whole response in SessionManager, which the next onCreate uses for prefill.
     */
    private fun callUserInfoApi() {
        val params: HashMap<String, String?> = HashMap()
        params["app_id"] = "5"
        params["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey

        val callInterface = UserRetrofitUtils.ApiCalling()
        val apiResponseCall = callInterface!!.getUserInfo(params)
        apiResponseCall!!.enqueue(object : Callback<UserInfoResponse?> {
            override fun onResponse(call: Call<UserInfoResponse?>, response: Response<UserInfoResponse?>) {
                try {
                    if (response.body() != null && response.body()?.message == "User not found.") {
                        FirebaseAuth.getInstance().signOut()
                        val intent = Intent(this@ETH_ProfileUserActivity, ETH_LoginUserActivity::class.java)
                        startActivity(intent)
                        finishAffinity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response.body() != null && response.body()?.data != null) {
                    txtFirstName?.setText(response.body()?.data?.firstName)
                    txtLastName?.setText(response.body()?.data?.lastName)
                    txtEmail?.setText(SessionManager.getInstance()!!.loginApi!!.email)
                    txtCountry?.setText(response.body()?.data?.country)
                    // setUserInfo receives the full response object, not just its data field.
                    SessionManager.getInstance()!!.setUserInfo(response.body()!!)
                }
                // These lines run for every response, with or without data, so the loader is
                // cleared and the success message shown either way.
                HideDialog()
                loader?.visibility = View.GONE
                btnChangePassword?.visibility = View.VISIBLE
                SuccessMessageInSnackBar("Your Information is Updated")
            }

            // A network failure here restores the button but shows no message.
            override fun onFailure(call: Call<UserInfoResponse?>, t: Throwable) {
                HideDialog()
                loader?.visibility = View.GONE
                btnChangePassword?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * When nothing has focus, a fresh View is used, and its window token is null until it is
     * attached to a window.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Entry point for a save: it validates the trimmed names, switches the button for the loader
     * so a second tap cannot start another request, and starts callUserInfoEditApi.
     */
    private fun goToNextScreen() {
        when {
            txtFirstName?.text.toString().trim().isEmpty() -> ErrorMessageInSnackBar("Please Enter FirstName")
            txtLastName?.text.toString().trim().isEmpty() -> ErrorMessageInSnackBar("Please Enter LastName")
            else -> {
                hideKeyboard(this)
                loader?.visibility = View.VISIBLE
                btnChangePassword?.visibility = View.GONE
                callUserInfoEditApi()
            }
        }
    }

    /**
     * Called by the interstitial ad library through the callback registered in onCreate and
     * showItemClickAd, so closing an ad continues into a save.
     */
    override fun gotoNext() {
        goToNextScreen()
    }

    /**
     * Shows an interstitial with this activity as callback, after which gotoNext runs the save.
     */
    fun showItemClickAd() {
        AllInterstitialAdAdsLib.showItemClickAd(this, this)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume Call.")
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause Call.")
    }

    /**
     * Shows a long green snackbar on rootLay and hides the keyboard using rootLay's window token;
     * this throws if rootLay was not found in the layout.
     */
    private fun SuccessMessageInSnackBar(msg: String) {
        val snackbar = Snackbar.make(rootLay!!, msg, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(applicationContext.resources.getColor(R.color.green))
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootLay!!.windowToken, 0)
        snackbar.show()
    }

    /**
     * Same as the success snackbar but red; all validation and request errors are routed here.
     */
    private fun ErrorMessageInSnackBar(msg: String) {
        val snackbar = Snackbar.make(rootLay!!, msg, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootLay!!.windowToken, 0)
        snackbar.show()
    }

    /**
     * msg is a string resource id, resolved with getString each time. The first call builds a
     * non-cancelable spinner dialog, later calls update its message and show it again if hidden.
     */
    fun ShowDialog(msg: Int) {
        try {
            // Returns without showing anything when AppUtils reports the activity context as
            // unusable.
            if (!AppUtils.isValidContext(this)) return
            if (mainProgress == null) {
                mainProgress = ProgressDialog(this@ETH_ProfileUserActivity, R.style.RoundedProgressDialog)
                mainProgress?.setMessage(getString(msg))
                mainProgress?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                mainProgress?.isIndeterminate = true
                mainProgress?.setCancelable(false)
                mainProgress?.show()
            } else if (mainProgress!!.isShowing) {
                mainProgress?.setMessage(getString(msg))
            } else if (!mainProgress!!.isShowing) {
                mainProgress?.setMessage(getString(msg))
                mainProgress?.show()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the dismissal to the main looper, so it runs on the UI thread whichever thread calls
     * it; a null or already hidden dialog is left alone.
     */
    private fun HideDialog() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Dismisses any showing progress dialog as the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        HideDialog()
    }
}
