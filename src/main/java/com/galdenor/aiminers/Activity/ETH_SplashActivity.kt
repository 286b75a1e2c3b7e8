/*
 * Runs the launch screen: it fetches app settings from the server, sets up the ads library from
 * them, may start a Play in-app update, and then sends the user to the home screen or the login
 * screen. Network monitoring drives the fetch: each report of a connection calls GetAppSetting,
 * and a report without one shows a blocking NoInternetDialog. A 50-second CountDownTimer started
 * in onCreate controls when the screen can be left. It waits until isSettingAPI becomes true,
 * which only the settings response or the update flow set, and then calls onFinish. The shared
 * fields APP_UPDATE_TYPE_SUPPORTED, COUNT and ADS_COUNT connect the update callbacks and the
 * interstitial-every-N-launches logic to that timer.
 */
package com.galdenor.aiminers.Activity

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.jalrera.ads.manager.AdsConfigManagerAdsLib
import com.jalrera.ads.qurekaAds.QurekaAdsManagerAdsLib
import com.galdenor.aiminers.Dialog.NoInternetDialog
import com.galdenor.aiminers.Model.appSetting.AppSettingResponse
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.androidnetworkmanager.Tovuti
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ETH_SplashActivity : AppCompatActivity() {
    /**
     * Set to null once onFinish has run with settings ready; the null checks in the callbacks rely
     * on that.
     */
    private var countDownTimersplashScreen: CountDownTimer? = null
    private var rootView: RelativeLayout? = null
    private var internetDialogFragment: NoInternetDialog? = null
    /**
     * Launch counter that is written back to SessionManager; GetAppSetting loads the stored value
     * before onFinish can use it.
     */
    private var COUNT = 0
    /**
     * Gate flag for leaving the splash. Only the settings response, the update checks and the
     * update callbacks set it to true.
     */
    var isSettingAPI = false

    /**
     * Request code passed to startUpdateFlowForResult, so onActivityResult can recognise the
     * update result.
     */
    val MY_REQUEST_CODE = 22
    var appUpdateManager: AppUpdateManager? = null
    /**
     * -1 means no update flow is running; otherwise it holds the Play update type that was started
     * (IMMEDIATE or FLEXIBLE).
     */
    private var APP_UPDATE_TYPE_SUPPORTED = -1
    /**
     * Interstitial period in launches; the server's ads count replaces this default of 3.
     */
    private var ADS_COUNT = 3


    companion object {
        /**
         * Log tag used by checkInAppUpdate.
         */
        var TAG = ETH_SplashActivity::class.java.simpleName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.galdenor.aiminers.R.layout.eth_splash_screen_activity)

        rootView = findViewById(com.galdenor.aiminers.R.id.rootView)

        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, com.galdenor.aiminers.R.color.black)

        registerNetworkCallback()

        // Ticks every 1000 ms for 50000 ms. The error dialog appears once fewer than 10000 ms
        // remain, about 40 s in. Navigation happens through onFinish, either early from onTick or
        // when the timer ends at 50 s.
        countDownTimersplashScreen = object : CountDownTimer(50000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Settings never arrived (or an immediate update is pending): give up with an error dialog
                if (millisUntilFinished < 10000 && (APP_UPDATE_TYPE_SUPPORTED == -1 || APP_UPDATE_TYPE_SUPPORTED == 1)) {
                    // -1 means no update is running and 1 is the IMMEDIATE type, so a FLEXIBLE
                    // update (0) is left out and keeps waiting for its download.
                    if (AppUtils.isValidContext(this@ETH_SplashActivity)) {
                        val alertDialogBuilder = AlertDialog.Builder(
                            this@ETH_SplashActivity,
                            com.galdenor.aiminers.R.style.MyDialogTheme
                        )
                        alertDialogBuilder.setMessage("Something went to wrong please try again letter.").setTitle("Attention").setCancelable(false).setPositiveButton("OK") { dialog: DialogInterface?, which: Int -> finish() }
                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()

                        // Cancelling stops later ticks from stacking more dialogs and prevents the
                        // timer's own onFinish from firing.
                        if (countDownTimersplashScreen != null) {
                            countDownTimersplashScreen!!.cancel()
                        }
                    }
                }

                // Keep the splash visible for at least 5 seconds once settings are ready
                if (isSettingAPI) {
                    // Example: 45000 ms remaining means 5 s have passed. If settings arrive 2 s
                    // in, navigation happens on the first tick after the 5 s mark; if they arrive
                    // at 20 s, it happens on the next tick.
                    if (millisUntilFinished < (50000 - 5000)) {
                        if (countDownTimersplashScreen != null) {
                            // Calling onFinish does not stop the timer by itself. onFinish cancels
                            // and clears the timer because isSettingAPI is already true, so no
                            // later tick repeats this.
                            countDownTimersplashScreen!!.onFinish()
                        }
                    }
                }

            }

            override fun onFinish() {
                // Before settings are ready this method does nothing at all, so the timer ending
                // at 50 s without settings leaves the screen unchanged.
                if (countDownTimersplashScreen != null && isSettingAPI) {
                    countDownTimersplashScreen!!.cancel()
                    countDownTimersplashScreen = null
                }

                if (isSettingAPI) {
                    // Shows an interstitial when the stored count is 0 or has reached ADS_COUNT,
                    // and resets the stored count to 1. With ADS_COUNT 3 the stored values go 0
                    // (ad, store 1), 1→2, 2→3, 3 (ad, store 1), so an ad runs on every third pass
                    // after the first.
                    if (SessionManager.getInstance()!!.getShowAdsCount() == 0 || SessionManager.getInstance()!!.getShowAdsCount() == ADS_COUNT) {
                        COUNT = 0
                        ++COUNT
                        SessionManager.getInstance()!!.setShowAdsCount(COUNT)

                        // Navigation waits for the ads library's gotoNext callback, so the next
                        // screen opens only after the interstitial step ends.
                        QurekaAdsManagerAdsLib.QurekacAdsLoad(this@ETH_SplashActivity, object :
                            AllInterstitialAdCallBackAdsLib {
                            override fun gotoNext() {
                                // A signed-in FirebaseAuth user goes to the home screen; otherwise
                                // the login screen opens.
                                if (FirebaseAuth.getInstance().currentUser != null) {
                                    startActivity(
                                        Intent(
                                            this@ETH_SplashActivity,
                                            ETH_MainHomeScreenActivity::class.java
                                        )
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            this@ETH_SplashActivity,
                                            ETH_LoginUserActivity::class.java
                                        )
                                    )
                                }
                                // Finishing removes the splash from the back stack, so Back from
                                // the next screen does not return here.
                                finish()
                            }
                        })
                    } else {
                        // COUNT holds the value loaded from SessionManager, so this moves the
                        // stored launch count forward by one.
                        ++COUNT
                        SessionManager.getInstance()!!.setShowAdsCount(COUNT)
                        if (FirebaseAuth.getInstance().currentUser != null) {
                            startActivity(
                                Intent(
                                    this@ETH_SplashActivity,
                                    ETH_MainHomeScreenActivity::class.java
                                )
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this@ETH_SplashActivity,
                                    ETH_LoginUserActivity::class.java
                                )
                            )
                        }
                        finish()
                    }
                }
            }
        }
        // Starts the timer right after network monitoring is registered; the settings request runs
        // in parallel with the ticks.
        countDownTimersplashScreen!!.start()
    }

    fun registerNetworkCallback() {
        // Each callback with a connection sends a new settings request. A callback without a
        // connection shows the no-internet dialog, and the timer keeps running meanwhile.
        Tovuti.from(this).monitor { connectionType, isConnected, isFast ->
            if (!isConnected) {
                noInterNetConnectionDialog()
            } else {
                try {
                    GetAppSetting()
                } catch (e: Exception) {
                    // A synchronous error while starting the request is only printed, so
                    // isSettingAPI stays false.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun noInterNetConnectionDialog() {
        try {
            if (AppUtils.isValidContext(this)) {
                val fragmentManager = supportFragmentManager
                // A new dialog instance is created on each disconnected report. It cannot be
                // dismissed by the user and uses a full-screen theme.
                internetDialogFragment = NoInternetDialog()
                internetDialogFragment!!.setCancelable(false)
                internetDialogFragment?.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
                )
                internetDialogFragment?.show(fragmentManager, NoInternetDialog::class.java.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the app settings asynchronously. A usable response stores them, sets up ads and
     * then either starts the update check or opens the gate for the timer.
     */
    private fun GetAppSetting() {
        val map: MutableMap<String, String> = HashMap()
        map["app_id"] = "5"
        val calling = UserRetrofitUtils.ApiCalling()!!
        val appSettingResponseCall = calling.getAppSetting(map)
        // Retrofit delivers these callbacks on the Android main thread, the same thread that runs
        // the timer's ticks, so the fields set here are seen by onTick.
        appSettingResponseCall?.enqueue(object : Callback<AppSettingResponse?> {
            override fun onResponse(
                call: Call<AppSettingResponse?>,
                response: Response<AppSettingResponse?>
            ) {

                if (response.body() != null && response.body()!!.getData() != null) {
                    // The settings must be stored before intAllAds, because intAllAds reads them
                    // back from SessionManager.
                    SessionManager.getInstance()!!.setAppSettingApi(response.body()!!)
                   try {
                       // Example: an ads count of "4" gives ADS_COUNT 4. A non-numeric value
                       // throws NumberFormatException, which sets ADS_COUNT back to 3 and COUNT to
                       // 0.
                       ADS_COUNT = (response.body()!!.getData()!!.getJson()!!.getAdsCount()!!).toInt()
                       COUNT = SessionManager.getInstance()!!.getShowAdsCount()
                   }catch (e:NumberFormatException){
                       ADS_COUNT = 3
                       COUNT = 0
                   }

                    // Runs after ADS_COUNT is parsed, so the ads library gets the same period that
                    // onFinish uses.
                    intAllAds()

                    // When the server asks for an update check, the gate stays closed until
                    // checkInAppUpdate or its callbacks open it.
                    if (response.body()!!.getData()!!.getAppUpdate()!!) {
                        checkInAppUpdate()
                    } else {
                        isSettingAPI = true
                    }

                }else{
                    // isSettingAPI stays false here, so the timer's error dialog appears once
                    // fewer than 10 s remain.
                    FirebaseCrashlytics.getInstance().recordException(java.lang.Exception("AppSetting Response Getting Null"))
                }
            }

            override fun onFailure(call: Call<AppSettingResponse?>, t: Throwable) {}
        })
    }

    /**
     * Reacts to install progress. When a download completes it shows a notice, and for a FLEXIBLE
     * update (0) it opens the gate and leaves the splash at once through onFinish.
     */
    var listener =
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackBar("App Update All Most Done")
                if (countDownTimersplashScreen != null && APP_UPDATE_TYPE_SUPPORTED == 0) {
                    isSettingAPI = true
                    countDownTimersplashScreen!!.onFinish()
                }
            }
        }

    /**
     * Asks Play for update info and starts an IMMEDIATE or FLEXIBLE flow. If no update applies, or
     * the query fails, it opens the gate. The listener is registered on the new manager each time
     * this runs.
     */
    private fun checkInAppUpdate() {
        Log.i(TAG, "checkInAppUpdate : Enter ")
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) && SessionManager.getInstance()!!.getAppSettingApi()!!.getAppUpdateTypeImmediate()!!) {
                    // The immediate path also needs the stored getAppUpdateTypeImmediate flag. It
                    // leaves isSettingAPI false, so with type 1 the timer's error dialog appears
                    // after about 40 s if the activity is still open.
                    APP_UPDATE_TYPE_SUPPORTED = IMMEDIATE
                    try {
                        appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, this, MY_REQUEST_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                    Log.i(TAG, "checkInAppUpdate : if")
                } else if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                        FLEXIBLE
                    )
                ) {
                    // For a flexible update the gate stays closed until the listener sees
                    // DOWNLOADED or the user cancels in onActivityResult.
                    APP_UPDATE_TYPE_SUPPORTED = FLEXIBLE
                    try {
                        appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, FLEXIBLE, this, MY_REQUEST_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                    Log.i(TAG, "checkInAppUpdate : else if")
                } else {
                    Log.i(TAG, "checkInAppUpdate : else")
                    // No update is available or allowed, so the splash continues normally.
                    APP_UPDATE_TYPE_SUPPORTED = -1
                    isSettingAPI = true
                }
            }

            appUpdateInfoTask.addOnFailureListener {
                FirebaseCrashlytics.getInstance().recordException(java.lang.Exception("AppUpdateManager.addOnFailureListener"))
                // A failed info query is reported to Crashlytics and treated the same as having no
                // update.
                APP_UPDATE_TYPE_SUPPORTED = -1
                isSettingAPI = true
            }
            // Registered after the listeners on the info task are attached, so install progress
            // from the flow started above reaches listener.
            appUpdateManager!!.registerListener(listener)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any error while creating the manager or starting the query also opens the gate, so
            // the splash is not held waiting.
            APP_UPDATE_TYPE_SUPPORTED = -1
            isSettingAPI = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results carrying MY_REQUEST_CODE come from the update flows started in
        // checkInAppUpdate.
        if (requestCode == MY_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK ->
                    showUpdateSnackBar("Downloading...")

                // When the user declines, a flexible update lets the splash continue. For an
                // immediate update only the warning is shown and the gate stays closed.
                RESULT_CANCELED -> {
                    errorUpdateSnackBar("Please update your application. Otherwise its didn't work.")
                    if (countDownTimersplashScreen != null && APP_UPDATE_TYPE_SUPPORTED == 0) {
                        isSettingAPI = true
                        countDownTimersplashScreen!!.onFinish()
                    }
                }
                else -> {
                    // Any other result code runs the whole update check again, which creates a new
                    // manager and registers listener again.
                    errorUpdateSnackBar("Update Failed!")
                    checkInAppUpdate()
                }
            }
        }
    }

    /**
     * Shows a red Snackbar with white text on rootView, so the layout must provide the rootView
     * id.
     */
    private fun errorUpdateSnackBar(message: String) {
        val snackbar = Snackbar.make(rootView!!, message, Snackbar.LENGTH_LONG)
        val color_main = applicationContext.resources.getColor(com.galdenor.aiminers.R.color.red)
        snackbar.setBackgroundTint(color_main)
        val color = applicationContext.resources.getColor(com.galdenor.aiminers.R.color.white)
        snackbar.setTextColor(color)
        val view1 = applicationContext
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides any open soft keyboard before the message appears.
        view1.hideSoftInputFromWindow(rootView?.windowToken, 0)
        snackbar.show()
    }


    /**
     * Same as errorUpdateSnackBar but with a green background, used for update progress messages.
     */
    private fun showUpdateSnackBar(message: String) {
        val snackbar = Snackbar.make(rootView!!, message, Snackbar.LENGTH_LONG)
        val color_main = applicationContext.resources.getColor(com.galdenor.aiminers.R.color.green)
        snackbar.setBackgroundTint(color_main)
        val color = applicationContext.resources.getColor(com.galdenor.aiminers.R.color.white)
        snackbar.setTextColor(color)
        val view1 = applicationContext
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        view1.hideSoftInputFromWindow(rootView!!.windowToken, 0)
        snackbar.show()
    }

    override fun onResume() {
        super.onResume()

        // appUpdateManager exists only after checkInAppUpdate has run. If a download finished
        // while the screen was in the background, the notice is shown again.
        if (appUpdateManager != null) {
            val info = appUpdateManager!!.appUpdateInfo
            info.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackBar("App Update AllMost Done")
                }
            }
        }
    }

    override fun onDestroy() {
        // Monitoring stops first, so no reconnect can start another settings request or dialog
        // while the activity is being destroyed.
        Tovuti.from(this).stop()
        super.onDestroy()
        // Cancelling stops any pending tick or finish from opening a screen or dialog after the
        // activity is gone.
        if (countDownTimersplashScreen != null) {
            countDownTimersplashScreen!!.cancel()
            countDownTimersplashScreen = null
        }
    }

    /**
     * Passes ad unit ids, the ads count and per-format on/off flags from the stored settings to
     * the ads library singleton.
     */
    private fun intAllAds() {
        AdsConfigManagerAdsLib.getInstance()!!.initObAdMobConfigManager(applicationContext)
        // Each !! requires the related field of the stored settings to be non-null; a missing one
        // throws NullPointerException inside onResponse.
        AdsConfigManagerAdsLib.getInstance()!!.setFbInterstitialAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getFbInterstitialAd()!!)
            .setFbNativeAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getFbNativeAd()!!)
            .setFbNativeBannerAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getFbNativeBannerAd()!!)
            .setFbNativeBanner250Id(SessionManager.getInstance()!!.getAppSettingApi()!!.getFbMediumRectangle250()!!)
            .setAdmobBannerAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getAdmobBannerAd()!!)
            .setAdmobNativeAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getAdmobNativeAd()!!)
            .setAdmobInterstitialAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getAdmobInterstitialAd()!!)
            .setAdmobRewordAdsId(SessionManager.getInstance()!!.getAppSettingApi()!!.getAdmobRewardedVideoAd()!!)
            .setApplovinInterstitialAdID(SessionManager.getInstance()!!.getAppSettingApi()!!.getApplovinInterstitialAd()!!)
            .setApplovinMediumBannerAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getApplovinMediumBannerAd()!!)
            .setApplovinSmallNativeAdId(SessionManager.getInstance()!!.getAppSettingApi()!!.getApplovinSmallNativeAd()!!)
            .setQurekaAdsLink(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.webUrl!!)
            .settingAdsCount(ADS_COUNT)
            .setIsAdsShow(SessionManager.getInstance()!!.getAppSettingApi()!!.isShowAds()!!)
            .setIsTestAds(SessionManager.getInstance()!!.getAppSettingApi()!!.isTestAd()!!)
            .setIsFaceBook(SessionManager.getInstance()!!.getAppSettingApi()!!.getFacebookAds()!!)
            .setIsAdmob(SessionManager.getInstance()!!.getAppSettingApi()!!.getAdmobAdsId()!!)
            .setIsApplovin(SessionManager.getInstance()!!.getAppSettingApi()!!.getApplovinAds()!!)
            .setIsQurekaAds(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.isQureka()!!)
            .setqurekaAds250Gif(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAds250Gif!!)
            .setqurekaAds250Image(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAds250Image!!)
            .setqurekaAdsBannerImage(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsBannerImage!!)
            .setqurekaAdsSmallNativeGif(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsSmallNativeGif!!)
            .setqurekaAdsNativeImage(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsNativeImage!!)
            .setqurekaAdsNativeGif(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsNativeGif!!)
            .setqurekaAdsInterstitialGif(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsInterstitialGif!!)
            .setqurekaAdsInterstitialImage(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsInterstitialImage!!)
            .setqurekaAdsOpenAppGif(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsOpenAppGif!!)
            .setqurekaAdsOpenAppImage(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.qurekaAdsOpenAppImage!!)
            .setIsFbBanner(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getFbBanner())
            .setIsFbNative(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getFbNative())
            .setIsFbSmallNative(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getFbSmallNative())
            .setIsFbInterstitial(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getFbInterstitial())
            .setIsFb250rectangle(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.fb250rectangle)
            .setIsAdmobBanner(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getAdmobBanner())
            .setIsAdmobNative(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getAdmobNative())
            .setIsAdmobSmallNative(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getAdmobSmallNative())
            .setIsAdmobInterstitial(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getAdmobInterstitial())
            .setIsAdmobRewordAds(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getAdmobRewordAds())
            .setIsApplovinBanner(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getApplovinBanner())
            .setIsApplovinNative(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getApplovinNative())
            .setIsApplovinInterstitial(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getApplovinInterstitial())
            .setIsQurekaBanner(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getQurekaBanner())
            .setIsQurekaNative(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getQurekaNative())
            .setIsQurekaSmallNative(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getQurekaSmallNative())
            .setIsQureka250rectangle(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getQureka250rectangle())
            .setIsQurekaInterstitial(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getQurekaInterstitial())
            .setIsQurekaAppOpen(SessionManager.getInstance()!!.getAppSettingApi()!!.getJson()!!.getQurekaAppOpen())
    }
}
