/*
 * Shows the user's referral code with a reward message and lets them share it, copy it, or open
 * their reward history. onCreate binds the views, loads interstitial and native ads only when the
 * session settings allow it, then initView fills in the text and wires the click handlers. Share
 * calls goToNextScreen directly, while history first goes through showItemClickAd, whose gotoNext
 * callback then calls goToNextScreen. Both paths decide what to do from the selectionType field,
 * so it must be set before either runs. A main-thread handler re-enables the share button, and
 * onDestroy clears its pending callbacks.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager

class ETH_ReferUserActivity : AppCompatActivity(), AllInterstitialAdCallBackAdsLib {
    private val TAG: String = "ReferUserActivity"

    private var mainProgress: ProgressDialog? = null
    private lateinit var btnShare: TextView
    private lateinit var txtYourReferralCode: TextView
    private lateinit var txtInfo: TextView
    private lateinit var btnCopy: AppCompatImageView
    private lateinit var btnBack: ImageView
    private lateinit var rootView: RelativeLayout
    /**
     * Records which action the next goToNextScreen call performs; it defaults to SHARE.
     */
    private var selectionType = SHARE
    private lateinit var btnReferHistory: LinearLayout
    private lateinit var nativeAds: View
    /**
     * Main-looper handler for the delayed share button re-enable; onDestroy removes its pending
     * callbacks.
     */
    val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_eny_refer)
        btnShare = findViewById(R.id.btnShare)
        txtYourReferralCode = findViewById(R.id.txtYourReferralCode)
        txtInfo = findViewById(R.id.txtInfo)
        btnCopy = findViewById(R.id.btnCopy)
        btnBack = findViewById(R.id.btnBack)
        rootView = findViewById(R.id.rootView)
        btnReferHistory = findViewById(R.id.btnReferHistory)
        nativeAds = findViewById(R.id.nativeAds)

        // Each !! throws if the session, its settings or the flag is null, and onCreate does not
        // catch that.
        val isShowAds: Boolean = SessionManager.getInstance()!!.appSettingApi!!.isShowAds!!
        // Ads load only when the server setting allows them and the constant force-disable flag is
        // off; otherwise the native ad container is hidden.
        if (isShowAds && !Constants.CONST_FORCE_DISABLE_ADS) {
            // Interstitial load failures are caught and printed so the screen still opens.
            try {
                AllInterstitialAdAdsLib.loadAllInterstitialAds(this, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            FacebookAdsManagerAdsLib.loadNativeAds(
                this,
                findViewById<View>(R.id.layNative) as RelativeLayout?,
                findViewById<View>(R.id.layNativeloading) as RelativeLayout
            )
        } else {
            nativeAds.visibility = View.GONE
        }
        initView()
    }

    fun showItemClickAd() {
        AllInterstitialAdAdsLib.showItemClickAd(this, this)
    }

    /**
     * Callback from the interstitial ad library, registered by passing this activity; it runs
     * whichever action selectionType holds.
     */
    override fun gotoNext() {
        goToNextScreen()
    }

    private fun goToNextScreen() {
        // Values other than SHARE or HISTORY do nothing.
        when (selectionType) {
            SHARE -> {
                // An empty message makes shareText1 build the default text around the session's
                // referral code.
                shareText1(this, "", "Share Application", "Share with..", "")
            }
            HISTORY -> {
                startActivity(Intent(this, ETH_RewardHistoryActivity::class.java))
            }

        }
    }

    private fun initView() {
        try {
            // The code is shown only when both the refer API object and its code exist; otherwise
            // the fallback text is used.
            if (SessionManager.getInstance()!!.referUserApi != null && SessionManager.getInstance()!!.referUserApi!!.referralCode != null) {
                val r: String? = SessionManager.getInstance()!!.referUserApi!!.referralCode
                txtYourReferralCode.text = r

                try {
                    // Throws if the setting is null or not numeric, which falls through to the
                    // catch and its fallback text.
                    val reward: Long = SessionManager.getInstance()!!.appSettingApi!!.senderRewardPoint!!.toLong()

                    Log.i(TAG, "friend initView : " + SessionManager.getInstance()!!.appSettingApi!!.senderRewardPoint)
                    Log.i(TAG, "friend initView : " + SessionManager.getInstance()!!.appSettingApi!!.senderRewardPoint!!.toLong())
                    // Reward points are shown as ETH with 8 decimal places
                    val v = reward / 100000000.0F
                    val str = String.format("%.8f", v)
                    txtInfo.text = "You and your friend will get " + str + " free ETH Coin when your friends join ETH mining Community"
                } catch (e: Exception) {
                    txtInfo.text = "You and your friend will get 0.00000100 free ETH Coin when your friends join ETH mining Community"
                }

            } else {
                txtInfo.text = "You and your friend will get 0.00000100 free ETH Coin when your friends join ETH mining Community"
            }
        } catch (e: Exception) {
            txtInfo.text = "You and your friend will get 0.00000100 free ETH Coin when your friends join ETH mining Community"
        }

        btnShare.setOnClickListener {
            // Disabling the button for 2 seconds absorbs repeated taps while the chooser opens.
            btnShare.isEnabled = false

            selectionType = SHARE
            goToNextScreen()

            handler.postDelayed({
                btnShare.isEnabled = true
            }, 2000)
        }

        btnReferHistory.setOnClickListener {
            // Set before the ad so that gotoNext, fired by the ad library, opens the reward
            // history.
            selectionType = HISTORY
            showItemClickAd()
        }

        btnCopy.setOnClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                // Copies whatever the code field shows, which stays empty when no referral code
                // was loaded.
                setText(txtYourReferralCode.text)
                Toast.makeText(this@ETH_ReferUserActivity, "Copied to clipboard", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Creates one progress dialog lazily and reuses it; later calls only replace the message and
     * show it again if hidden. Nothing happens when AppUtils rejects the context, and any error is
     * printed.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this, R.style.RoundedProgressDialog)
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.setIndeterminate(true)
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
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    private fun HideDialog() {
        // Posting to the main looper lets this be called from any thread; it does nothing if the
        // dialog was never created or is already hidden.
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

    override fun onDestroy() {
        super.onDestroy()
        HideDialog()
        // Dropping pending callbacks stops the share button re-enable from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)

    }

    companion object {
        /**
         * Possible values of selectionType.
         */
        private const val SHARE = 1
        private const val HISTORY = 2

        fun start(context: Context) {
            // Launches this screen from the given context.
            context.startActivity(Intent(context, ETH_ReferUserActivity::class.java))
        }
    }

    /**
     * Sends plain text through a system chooser using ACTION_SEND. A non-empty message is sent as
     * is; an empty one builds a default text from the session's referral code and a store link
     * built from the package name.
     */
    fun shareText1(activity: Activity, message: String, subject: String, chooserTitle: String, referralCode: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            if (message == "") {
                val share = String.format(
                    "Download the  ETH Mining app to mine ETH coin for your good future.\n\nUse my referral code : *" + SessionManager.getInstance()!!.referUserApi!!.referralCode + "*\n\nCheck below link to download the app from Google Play\n\n http://play.google.com/store/apps/details?id=" + activity.packageName
                )
                intent.putExtra(Intent.EXTRA_TEXT, share)
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, message)
            }
            try {
                // If no installed app can handle the chooser, the user gets a toast instead of a
                // crash.
                activity.startActivity(Intent.createChooser(intent, chooserTitle))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(activity, "No application found to perform this action.", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
