/*
 * Runs a settings screen that shows the signed-in user's name and email from the SessionManager
 * singleton and sends taps to help, privacy, support, share, rate and account-delete destinations.
 * Each button first stores its choice in selectionType. It then either calls goToNextScreen
 * directly or calls showItemClickAd, which passes control to the interstitial ad library with this
 * activity as the callback. gotoNext then runs goToNextScreen with the stored choice, so
 * selectionType must be set before either path starts. Ads load only when the session settings
 * allow them and the force-disable constant is off. One main-thread handler holds the delayed
 * tasks and is cleared in onDestroy.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.galdenor.aiminers.Dialog.DeleteUserAccountDialog
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager

class ETH_SettingUserActivity : AppCompatActivity(), AllInterstitialAdCallBackAdsLib {

    private lateinit var hideView: LinearLayout
    private lateinit var btnBack: ImageView
    private lateinit var btnPrivacy: LinearLayout
    private lateinit var btnHowToWork: LinearLayout
    private lateinit var btnShare: LinearLayout
    private lateinit var btnCustomerSupport: LinearLayout
    private lateinit var btnRateApp: LinearLayout
    private lateinit var btnAccountDelete: LinearLayout
    private lateinit var txtEmail: TextView
    private lateinit var txtName: TextView
    /**
     * Created on the first ShowDialog call and reused after that; HideDialog only dismisses it and
     * never clears the reference.
     */
    private var mainProgress: ProgressDialog? = null
    /**
     * The last tapped option; goToNextScreen reads it, possibly later, when the ad callback
     * arrives, so a newer tap overwrites an earlier one that is still waiting.
     */
    private var selectionType: Int = HOW_TO_WORK
    private lateinit var rootView: RelativeLayout
    /**
     * Shared main-thread handler for delayed UI tasks, so onDestroy can cancel them all in one
     * call.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler {
        return handler
    }

    /**
     * Codes for selectionType; goToNextScreen has branches only for HOW_TO_WORK, SHARE, PRIVACY,
     * USER_DELETE, CUSTOMER_SUPPORT and RATE_APP, and any other value passes through its when with
     * no action.
     */
    companion object {
        private const val TAG = "SettingActivity"
        private const val HOW_TO_WORK = 2
        private const val SHARE = 4
        private const val PRIVACY = 5
        private const val MINING_HISTORY = 8
        private const val USER_DELETE = 9
        private const val CUSTOMER_SUPPORT = 10
        private const val RATE_APP = 11
        private const val LOGOUT = 6
        private const val REFER_FRIENDS = 7
        private const val ACCOUNT = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eth_setting_activity)

        hideView = findViewById(R.id.hideView)
        btnBack = findViewById(R.id.btnBack)
        btnPrivacy = findViewById(R.id.btnPrivacy)
        btnHowToWork = findViewById(R.id.btnHowToWork)
        btnShare = findViewById(R.id.btnShare)
        btnAccountDelete = findViewById(R.id.btnAccountDelete)
        btnCustomerSupport = findViewById(R.id.btnCustomerSupport)
        btnRateApp = findViewById(R.id.btnRateApp)
        txtEmail = findViewById(R.id.txtSecondName)
        txtName = findViewById(R.id.txtName)
        rootView = findViewById(R.id.rootLay)

        // The delete button becomes visible only when the server settings flag is true; otherwise
        // it keeps the visibility set in the layout.
        if (SessionManager.getInstance()!!.appSettingApi!!.isAccountDelete!!) {
            btnAccountDelete.visibility = View.VISIBLE
        }

        // The name is the first name, a space, then the last name or an empty string, so firstName
        // "Ana" with a null lastName shows "Ana " with a trailing space. Any exception is printed
        // so the screen still opens.
        try {
            if (SessionManager.getInstance()!!.userInfo != null) {
                if (SessionManager.getInstance()!!.userInfo.toString().isNotEmpty()) {
                    SessionManager.getInstance()!!.userInfo?.let {
                        if (it.firstName != null) {
                            txtName.text = "${it.firstName} ${it.lastName ?: ""}"
                            txtEmail.text = SessionManager.getInstance()!!.loginApi!!.email.toString()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        btnBack.setOnClickListener {
            finish()
        }

        // How-to, privacy and support go through the ad first; navigation happens only when
        // gotoNext is called back.
        btnHowToWork.setOnClickListener {
            selectionType = HOW_TO_WORK
            showItemClickAd()
        }

        // Share skips the ad and disables its button for 2000 ms so fast repeated taps can't open
        // several share sheets. The re-enable task goes on the shared handler so that onDestroy
        // cancels it.
        btnShare.setOnClickListener {
            btnShare.isEnabled = false
            selectionType = SHARE
            goToNextScreen()
            handler.postDelayed({
                btnShare.isEnabled = true
            }, 2000)
        }

        btnPrivacy.setOnClickListener {
            selectionType = PRIVACY
            showItemClickAd()
        }

        // Account delete and rate-app skip the ad and navigate at once.
        btnAccountDelete.setOnClickListener {
            selectionType = USER_DELETE
            goToNextScreen()
        }

        btnRateApp.setOnClickListener {
            selectionType = RATE_APP
            goToNextScreen()
        }

        btnCustomerSupport.setOnClickListener {
            selectionType = CUSTOMER_SUPPORT
            showItemClickAd()
        }

        // A load failure in the interstitial library is caught, and the banner still loads.
        if (SessionManager.getInstance()!!.appSettingApi!!.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS) {
            try {
                AllInterstitialAdAdsLib.loadAllInterstitialAds(this@ETH_SettingUserActivity,this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The banner loader gets hideView, the container it can show or hide around the
            // banner.
            FacebookAdsManagerAdsLib.loadBannerAds(this@ETH_SettingUserActivity, findViewById(R.id.bannerAdView), hideView)
        } else {
            hideView.visibility = View.GONE
        }
    }

    /**
     * Opens the destination for the current selectionType; it is called directly by the share,
     * delete and rate buttons and through gotoNext for the ad-gated ones.
     */
    private fun goToNextScreen() {
        when (selectionType) {

            RATE_APP -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // Store listing URL built from this app's own package name, opened by whatever app
                // handles ACTION_VIEW.
                intent.data = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                startActivity(intent)
            }

            USER_DELETE -> {
                // The dialog is shown only while AppUtils reports the context as valid. The
                // full-screen, no-title style must be set before show, and the class name is used
                // as the fragment tag.
                if (AppUtils.isValidContext(this@ETH_SettingUserActivity)) {
                    val deleteUserAccountDialog = DeleteUserAccountDialog()
                    deleteUserAccountDialog.setStyle(
                        DialogFragment.STYLE_NORMAL,
                        android.R.style.Theme_Light_NoTitleBar_Fullscreen
                    )
                    deleteUserAccountDialog.show(supportFragmentManager, DeleteUserAccountDialog::class.java.name)
                }
            }

            CUSTOMER_SUPPORT -> {
                val intent = Intent(this@ETH_SettingUserActivity, ETH_CustomerSupportActivity::class.java)
                startActivity(intent)
            }

            HOW_TO_WORK -> {
                startActivity(Intent(this@ETH_SettingUserActivity, ETH_HowUseAppActivity::class.java))
            }

            PRIVACY -> {
                // The target screen receives the extra "Flag" with the value "Privacy".
                startActivity(Intent(this@ETH_SettingUserActivity, ETH_PrivacyPolicyActivity::class.java).putExtra("Flag", "Privacy"))
            }

            SHARE -> {
                ETH_MainHomeScreenActivity.shareText(this@ETH_SettingUserActivity, "", "Share Application", "Share with..", "")
            }

        }
    }

    /**
     * Passes this activity as the callback, so navigation continues in gotoNext instead of here.
     */
    fun showItemClickAd() {
        AllInterstitialAdAdsLib.showItemClickAd(this@ETH_SettingUserActivity,this)
    }

    /**
     * Callback from the ad library; it runs navigation for whatever selectionType holds at that
     * moment.
     */
    override fun gotoNext() {
        goToNextScreen()
    }

    /**
     * msg is a string resource id. The first call builds a non-cancelable indeterminate spinner;
     * later calls update the message and show it again if it was hidden.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this@ETH_SettingUserActivity)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this@ETH_SettingUserActivity, R.style.RoundedProgressDialog)
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.isIndeterminate = true
                    mainProgress!!.setCancelable(false)
                    mainProgress!!.show()
                } else {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.setMessage(getString(msg))
                    } else {
                        if (!mainProgress!!.isShowing) {
                            mainProgress!!.setMessage(getString(msg))
                            mainProgress!!.show()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The dismiss is posted to the main looper so it runs on the UI thread. It uses a new Handler,
     * not the shared one, so the clear in onDestroy does not remove it.
     */
    private fun HideDialog() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) mainProgress!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Refreshes the name and email on each return to this screen, using the same format as
     * onCreate, so changes made elsewhere appear.
     */
    override fun onResume() {
        super.onResume()
        try {
            SessionManager.getInstance()!!.userInfo?.let {
                if (it.toString().isNotEmpty() && it.firstName != null) {
                    txtName.text = "${it.firstName} ${it.lastName ?: ""}"
                    txtEmail.text = SessionManager.getInstance()!!.loginApi!!.email.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause Call.")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending share re-enable tasks are dropped first; HideDialog then queues its dismiss,
        // which still runs.
        handler.removeCallbacksAndMessages(null)
        HideDialog()
    }

}
