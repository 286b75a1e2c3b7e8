/*
 * Runs the home screen of the mining app. It resolves the signed-in user key from SessionManager
 * and opens a Socket.IO connection whose "mine" events keep the counter, rate label and start
 * button current. It also loads plans, the current plan, user info and referrals through Retrofit.
 * Taps set selectionType and reach goToNextScreen either directly or after an interstitial ad
 * whose gotoNext callback re-enters it. Google Play Billing results arrive through the
 * PurchaseBillingClient listener methods, which store purchase and price JSON in SessionManager,
 * set the ad-free flag and can push the matching plan to the server. Losing the network shows a
 * blocking dialog; regaining it rebuilds billing and the socket.
 */
package com.galdenor.aiminers.Activity

import android.animation.Animator
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.galdenor.aiminers.Dialog.LogOutDialog
import com.galdenor.aiminers.Dialog.NoInternetDialog
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.INP.PurchaseBillingClient
import com.galdenor.aiminers.Model.ReferUsers.ReferUsersResponse
import com.galdenor.aiminers.Model.UserInfo.UserInfoResponse
import com.galdenor.aiminers.Model.addPlan.PlanAddResponse
import com.galdenor.aiminers.Model.appSetting.AppSettingResponse
import com.galdenor.aiminers.Model.getcurrentplan.GetPlanResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.Model.plans.PlansResponse
import com.galdenor.aiminers.Model.websocket.MiningDataSocketResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.androidnetworkmanager.Tovuti
import com.galdenor.aiminers.network.APIRetroFit
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.galdenor.aiminers.upi.UPIActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.evrafen.matic.blockchain.aiserver.App_Utils.Decode

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URI
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener for the buttons and drawer rows wired in onCreate, the billing
 * listener registered in initInAppPayment, and the ad callback whose gotoNext continues the
 * navigation chosen before an ad. Most state lives in nullable view fields that are only filled in
 * onCreate, so every !! on them assumes onCreate has run.
 */
class ETH_MainHomeScreenActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener, AllInterstitialAdCallBackAdsLib {
    /**
     * Holds only the most recently shown no-internet dialog, because noInterNetDialog replaces it
     * on each call. The reconnect branch of registerNetworkCallback checks and dismisses only this
     * instance.
     */
    private var noInternetDialogFragment: NoInternetDialog? = null
    /**
     * Container for the banner ad. It is hidden when ads are off and handed to loadBannerAds
     * otherwise.
     */
    private var hideView: LinearLayout? = null
    private var mainView: LinearLayout? = null

    /**
     * Set true after getCurrentPlanApi copies a returned plan id into Current_plan.
     */
    var setCurrentPlan = false
    /**
     * Last currentSpeed seen on the socket. A change toggles isPlanAdded, which is how userConnect
     * decides to re-read the current plan.
     */
    private var currentSpeed = 0
    /**
     * Guards onResume so billing is set up once per activity instance. The reconnect path in
     * registerNetworkCallback calls initInAppPayment again regardless of this flag.
     */
    private var isInitPayment = false
    /**
     * Server-side user key taken from the login or sign-up session in onCreate. It is sent with
     * every socket emit and most API calls, and it stays null when neither session has one.
     */
    var USER_KEY: String? = null
    /**
     * Armed by the first back press and cleared 2000 ms later by a posted runnable.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * True when the current plan's endTime is already past. setAutoPurchaseUser uses it to re-send
     * a plan the user already holds.
     */
    private var IS_PLAN_EXPIRE = false
    private var txtCounter: TextView? = null
    private var imgBitcoin: ImageView? = null
    private var btnStartMining: LinearLayout? = null
    private var txtPointPerHr: TextView? = null
    private var btnUpgradePlan: LinearLayout? = null
    private var txtCurrentPlan: TextView? = null
    private var layLayers: LinearLayout? = null
    private var btnCloseLayer: ImageView? = null
    private var btnSideMenu: ImageView? = null
    private var layTransference: LinearLayout? = null
    private var imgTransView: ImageView? = null
    private var txtUserName: TextView? = null
    private var txtUserEmail: TextView? = null
    /**
     * Shows the server's time string while mining, the start prompt when idle, and connecting text
     * while a socket is being built or rebuilt.
     */
    private var txtStartNow: TextView? = null
    private var imageHistory: ImageView? = null
    /**
     * isLayer and layerVisible are both set from the same argument in mainlayerView. isLayer
     * drives the toggle in closeMainLayer, while layerVisible gates taps on the main-screen
     * buttons and the back key.
     */
    private var isLayer = false
    private var layerVisible = false
    private var clickDashBoard: LinearLayout? = null
    private var clickBoosterPlan: LinearLayout? = null
    private var clickLeaderboard: LinearLayout? = null
    private var clickMyWallet: LinearLayout? = null
    private var clickReferFriend: LinearLayout? = null
    private var clickProfile: LinearLayout? = null
    private var clickSetting: LinearLayout? = null
    private var clickLogout: LinearLayout? = null
    /**
     * Current Socket.IO client. Each connectSocketTOServer call replaces it, and onDestroy tears
     * it down.
     */
    var mSocket: Socket? = null
    /**
     * Handles each "mine" event by parsing it into miningResSocket and writing it to the counter,
     * Constants.CURRENT_POINT, the start label and the rate label. Socket callbacks arrive off the
     * main thread, so the work is posted with runOnUiThread. Any failure, such as a payload that
     * is not a JSONObject or a non-numeric mining value, is printed and skips the rest of that
     * update. Views set before the failing step keep their new values.
     */
    private val userConnect = Emitter.Listener {
        runOnUiThread {
            try {
                val data = it[0] as JSONObject
                val gson = getGsonInstance()
                miningResSocket = gson.fromJson<MiningDataSocketResponse>(
                    data.toString(),
                    MiningDataSocketResponse::class.java
                )
                txtCounter!!.text = miningResSocket!!.mining
                Constants.CURRENT_POINT = miningResSocket!!.mining!!.toDouble()
                if (miningResSocket!!.isMiningStart) {
                    // Below Android O the label size is forced to 20sp for the countdown or start
                    // text; on newer versions the layout's size stays.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) txtStartNow!!.textSize = 20f
                    txtStartNow!!.text = miningResSocket!!.timeString
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) txtStartNow!!.textSize = 20f
                    txtStartNow!!.text = getString(R.string.start_mining)
                }
                if (txtPointPerHr != null) {
                    // The speed is scaled down by 100000000, kept to 8 decimals rounded with
                    // FLOOR, then made positive. Example: 2500 gives 0.00002500, shown as "+
                    // 0.00002500".
                    val current_speed = BigDecimal(miningResSocket!!.currentSpeed.toString())
                    val rate_mas_per_second =
                        current_speed.divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs()

                    txtPointPerHr!!.text = "+ " + rate_mas_per_second.toPlainString()

                }
                // Traced from the start, where isPlanAdded is false and currentSpeed is 0. A first
                // message with speed 0 skips the toggle and triggers getCurrentPlanApi once. A
                // first message with speed 2500 flips isPlanAdded to true and triggers nothing.
                // Afterwards isPlanAdded stays true between changes, so each later speed change
                // flips it to false; the check below then sets it back and fetches the plan.
                if (currentSpeed != miningResSocket!!.currentSpeed
                ) {
                    currentSpeed = miningResSocket!!.currentSpeed
                    isPlanAdded = !isPlanAdded
                }
                if (!isPlanAdded) {
                    isPlanAdded = true
                    getCurrentPlanApi()
                }
                // The icon changes only when the mining state flips. Because isMiningStartSocket
                // starts false, an idle first message leaves the layout's icon in place.
                if (isMiningStartSocket != miningResSocket!!.isMiningStart) {
                    isMiningStartSocket = miningResSocket!!.isMiningStart
                    if (isMiningStartSocket) {
                        imgBitcoin!!.setImageResource(R.drawable.stop_watch)
                    } else {
                        imgBitcoin!!.setImageResource(R.drawable.ic_mining)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Registered for the mining_start reply. This listener changes no state; the screen is updated
     * only through userConnect.
     */
    private val userConnect_Start = Emitter.Listener {
        runOnUiThread {
            try {
                val data = it[0] as JSONObject
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * The connect and disconnect events get empty handlers. Recovery is left to the socket's own
     * reconnection options and to onConnectError.
     */
    private val onConnect = Emitter.Listener { }
    /**
     * On every connect_error, the current socket is disconnected and a new one is built and
     * rejoined, with "connecting..." shown meanwhile. This runs in addition to the socket's own
     * reconnection attempts configured in connectSocketTOServer.
     */
    private val onConnectError = Emitter.Listener {
        runOnUiThread {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) txtStartNow!!.textSize = 15f
                txtStartNow!!.text = "connecting..."
                removeConnection()
                connectSocketTOServer()
                connectUserSocket()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val onDisconnect = Emitter.Listener { }

    private var emailId: String? = null
    private var isInternetConnect = false
    /**
     * The single spinner managed by ShowDialog and HideDialog.
     */
    private var mainProgress: ProgressDialog? = null

    /**
     * Starts true and is overwritten from the currency code of each plan SKU in
     * onSkuDetailsResponse ("INR" or not). It chooses between plan categories in onClick and
     * goToNextScreen.
     */
    private var IS_IN_INDIA = true

    /**
     * Product ids read from string resources in initPaymentVariables. getSubsUnit_ID maps plan
     * numbers 1..5 onto the five plan ids.
     */
    private var BASIC_PURCHASE_ID = ""
    private var SILVER_PURCHASE_ID = ""
    private var STANDARD_PURCHASE_ID = ""
    private var GOLD_PURCHASE_ID = ""
    private var DIAMOND_PURCHASE_ID = ""
    /**
     * APPLICATION_PURCHASE_TYPE is compared with the INAPP, SUBS and BOTH resource strings to
     * choose which SKUs to query. CURRANT_PURCHASE_TYPE is derived from it in
     * setCurrentPurchaseType.
     */
    private var APPLICATION_PURCHASE_TYPE = ""
    private var CURRANT_PURCHASE_TYPE = ""
    private var PURCHASE_ID_AD_FREE = ""
    private var PURCHASE_TYPE_BOTH = ""
    private var PURCHASE_TYPE_INAPP = ""
    private var PURCHASE_TYPE_SUB = ""
    /**
     * Passed as the app label into the crash messages built by AppUtils.throwFatalWithParams.
     */
    private val appNAME = "ETH Mining"
    private val errNoUnableToConnect = ""
    private var gson: Gson? = null
    /**
     * The estimate button starts the ESTIMATION flow, and the text below it shows the daily figure
     * computed in getCurrentPlanApi.
     */
    private var btnEstimation: TextView? = null
    private var textEstimatedEarning: TextView? = null

    /**
     * Order matters here. Views and listeners are bound first, then the user key is resolved, then
     * payment ids are loaded before any billing code reads them. connectSocketTOServer must run
     * before connectUserSocket, which does nothing while mSocket is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_main_home_screen)

        // serializeSpecialFloatingPointValues lets NaN and infinite doubles be written instead of
        // raising an error.
        gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .serializeSpecialFloatingPointValues()
            .create()
        hideView = findViewById(R.id.hideView)
        mainView = findViewById(R.id.mainView)
        txtCounter = findViewById(R.id.txtCounter)
        imgBitcoin = findViewById(R.id.imgBitcoin)
        btnStartMining = findViewById(R.id.btnStartMining)
        txtPointPerHr = findViewById(R.id.txtPointPerHr)
        btnUpgradePlan = findViewById(R.id.btnUpgradePlan)
        txtCurrentPlan = findViewById(R.id.txtCurrentPlan)
        layLayers = findViewById(R.id.layLayers)
        btnCloseLayer = findViewById(R.id.btnCloseLayer)
        btnSideMenu = findViewById(R.id.btnSideMenu)
        layTransference = findViewById(R.id.layTransference)
        imgTransView = findViewById(R.id.imgTransView)
        txtUserName = findViewById(R.id.txtUserName)
        txtUserEmail = findViewById(R.id.txtUserEmail)
        txtStartNow = findViewById(R.id.txtStartNow)
        imageHistory = findViewById(R.id.btnHistory)
        clickDashBoard = findViewById(R.id.clickDashBoard)
        clickBoosterPlan = findViewById(R.id.clickBoosterPlan)
        clickLeaderboard = findViewById(R.id.clickLeaderboard)
        clickMyWallet = findViewById(R.id.clickMyWallet)
        clickReferFriend = findViewById(R.id.clickReferFriend)
        clickProfile = findViewById(R.id.clickProfile)
        clickSetting = findViewById(R.id.clickSetting)
        clickLogout = findViewById(R.id.clickLogout)
        btnEstimation = findViewById(R.id.btnEstimation)
        textEstimatedEarning = findViewById(R.id.textEstimatedEarning)


        // These views all route through onClick. The side menu, close and history buttons use
        // their own lambdas below.
        btnStartMining!!.setOnClickListener(this)
        btnEstimation!!.setOnClickListener(this)
        btnUpgradePlan!!.setOnClickListener(this)
        clickDashBoard!!.setOnClickListener(this)
        clickBoosterPlan!!.setOnClickListener(this)
        clickLeaderboard!!.setOnClickListener(this)
        clickMyWallet!!.setOnClickListener(this)
        clickReferFriend!!.setOnClickListener(this)
        clickProfile!!.setOnClickListener(this)
        clickSetting!!.setOnClickListener(this)
        clickLogout!!.setOnClickListener(this)

        // The side-menu button toggles the drawer through closeMainLayer, which also refreshes the
        // name and e-mail shown in it.
        btnSideMenu!!.setOnClickListener { closeMainLayer() }
        // Acts only while the drawer is open, so this button never opens it.
        btnCloseLayer!!.setOnClickListener {
            if (isLayer) {
                mainlayerView(false)
            }
        }

        // The key comes from the login session when it is non-empty, otherwise from the sign-up
        // session. If neither has one, or SessionManager access throws, the logout dialog is
        // shown. onCreate does not return there, so the setup below still runs with USER_KEY null.
        try {
            if (SessionManager.getInstance()!!.loginApi != null) {
                if (SessionManager.getInstance()!!.loginApi!!.userKey != null && SessionManager.getInstance()!!.loginApi!!.userKey.toString().length > 0) {
                    USER_KEY = SessionManager.getInstance()!!.loginApi!!.userKey
                } else {
                    if (SessionManager.getInstance()!!.signUpApi != null) {
                        if (SessionManager.getInstance()!!.signUpApi!!.userKey != null && SessionManager.getInstance()!!.signUpApi!!.userKey.toString().length > 0) {
                            USER_KEY = SessionManager.getInstance()!!.signUpApi!!.userKey
                        } else {
                            selectionType = LOGOUT
                            goToNextScreen()
                        }
                    } else {
                        selectionType = LOGOUT
                        goToNextScreen()
                    }
                }
            } else {
                if (SessionManager.getInstance()!!.signUpApi != null) {
                    if (SessionManager.getInstance()!!.signUpApi!!.userKey != null && SessionManager.getInstance()!!.signUpApi!!.userKey.toString().length > 0) {
                        USER_KEY = SessionManager.getInstance()!!.signUpApi!!.userKey
                    } else {
                        selectionType = LOGOUT
                        goToNextScreen()
                    }
                } else {
                    selectionType = LOGOUT
                    goToNextScreen()
                }
            }
        } catch (ex: Exception) {
            selectionType = LOGOUT
            goToNextScreen()
        }
        // initPaymentVariables comes first because prepareSkuList, getSubsUnit_ID and
        // setCurrentPurchaseType read the ids and types it loads.
        initPaymentVariables()
        registerNetworkCallback()
        connectSocketTOServer()
        callUserInfoApi()
        initApiCall()
        connectUserSocket()
        // appSettingApi and isShowAds are read with !!, so this throws if SessionManager holds no
        // app settings. Ads load only when the setting allows them and the constant does not force
        // them off; otherwise the banner container is hidden.
        if (SessionManager.getInstance()!!.appSettingApi!!.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS) {
            try {
                AllInterstitialAdAdsLib.loadAllInterstitialAds(
                    this
                    , this
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            FacebookAdsManagerAdsLib.loadBannerAds(
                this, findViewById<FrameLayout>(R.id.bannerAdView), hideView!!)
        } else {
            hideView!!.visibility = View.GONE
        }
        // The Firebase e-mail is kept for the UPI probe in onClick. It stays null when no Firebase
        // user is signed in.
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            emailId = user.email
        }
        // History opens through the interstitial ad path. selectionType is set first because
        // gotoNext reads it.
        imageHistory!!.setOnClickListener {
            if (!layerVisible) {
                selectionType = MINING_HISTORY
                showItemClickAd()
            }
        }
    }

    /**
     * Builds a websocket-only Socket.IO client with forceNew, so it shares no manager, and up to
     * 10 reconnection attempts 1000 ms apart. It then connects and registers the lifecycle
     * listeners. The address comes from Decode.decode on the stored constant. Each call replaces
     * mSocket, so callers disconnect the old one first through removeConnection.
     */
    private fun connectSocketTOServer() {
        val opts = IO.Options()
        opts.transports = arrayOf("websocket")
        opts.secure = true
        opts.forceNew = true
        opts.reconnection = true
        opts.reconnectionDelay = 1000
        opts.reconnectionAttempts = 10
        opts.multiplex = true
        mSocket = IO.socket(URI.create(Decode.decode(APIRetroFit.WEB_SOCKET)), opts)
        mSocket!!.disconnect().connect()
        mSocket!!.on("connect", onConnect)
        mSocket!!.on("disconnect", onDisconnect)
        mSocket!!.on("connect_error", onConnectError)
    }

    private fun removeConnection() {
        if (mSocket != null) mSocket!!.disconnect()
    }

    /**
     * Joins the user's stream by emitting user_connect with USER_KEY and 5, and subscribes
     * userConnect to the "mine" event. It does nothing while mSocket is null. Listeners belong to
     * one socket instance, so it must be called again after each new socket.
     */
    private fun connectUserSocket() {
        if (mSocket != null) mSocket!!.emit(getString(R.string.user_connect), USER_KEY, 5)
            .on(getString(R.string.mine), userConnect)
    }

    /**
     * Latest socket payload. It is null until the first "mine" event, and until then the start
     * button and the START_MINING branch ignore taps.
     */
    private var miningResSocket: MiningDataSocketResponse? = null
    private var isPlanAdded = false
    private var isMiningStartSocket = false
    /**
     * Plan id last returned by getCurrentPlanApi. It starts at 58, the same value the free-plan
     * fallback writes to Constants.CURRENT_PLAN, and setAutoPurchaseUser compares purchased plans
     * with it.
     */
    private var Current_plan = 58
    /**
     * Emits mining_start with the user key and subscribes userConnect_Start to its reply. It does
     * nothing without a socket.
     */
    private fun startMiningSocket() {
        if (mSocket != null) mSocket!!.emit(getString(R.string.mining_start), USER_KEY, 5)
            .on(getString(R.string.mining_start), userConnect_Start)
    }

    /**
     * Both requests are enqueued at once, so the plan fetch and the referral fetch run
     * concurrently.
     */
    private fun initApiCall() {
        initPlans()
        callReferUserDataApi()
    }

    /**
     * Shows the loading dialog and requests the app's plan list. With data, it saves every plan to
     * SessionManager and chains getCurrentPlanApi, whose path hides the dialog. Without data, it
     * falls back to "Free Plan" with id 58 and records a non-fatal; on failure it only hides the
     * dialog. A "User not found." message signs out of Firebase and restarts at the login screen,
     * clearing the task.
     */
    private fun initPlans() {
        ShowDialog(R.string.loading)
        val map = HashMap<String, Any>()
        map["app_id"] = 5
        val apiInterface = UserRetrofitUtils.ApiCalling()!!
        val callPlanList = apiInterface.getAppPlan(map)!!
        callPlanList.enqueue(object : Callback<PlansResponse?> {
            override fun onResponse(call: Call<PlansResponse?>, response: Response<PlansResponse?>) {
                try {
                    if (response.body() != null) {
                        if (response.body()!!.message == "User not found.") {
                            FirebaseAuth.getInstance().signOut()
                            startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_LoginUserActivity::class.java))
                            finishAffinity()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This check still runs after the sign-out branch above, since that branch does
                // not return.
                if (response.body() != null && response.body()!!.data != null) {
                    SessionManager.getInstance()!!.saveAllPlans(response.body()!!.data!!)
                    getCurrentPlanApi()
                    return
                }
                Constants.CURRENT_PLAN_SHOW = "Free Plan"
                Constants.CURRENT_PLAN = 58
                txtCurrentPlan!!.text = Constants.CURRENT_PLAN_SHOW
                HideDialog()
                FirebaseCrashlytics.getInstance()
                    .recordException(java.lang.Exception("GetPlanForCurrent Response Getting Null"))
            }

            override fun onFailure(call: Call<PlansResponse?>, t: Throwable) {
                Log.i(TAG, "onResponse:planListfail2 ")
                HideDialog()
            }
        })
    }

    /**
     * Fetches the user's active plan. With data, it labels the plan via showCurrentPlan, shows the
     * daily estimate, and sets IS_PLAN_EXPIRE and Current_plan; each step has its own try, so a
     * bad field skips only that step. Without data, it shows the free-plan fallback. The data path
     * hides the loading dialog through showCurrentPlan, and the other paths hide it directly.
     */
    private fun getCurrentPlanApi() {
        val map = HashMap<String, Any?>()
        map["appId"] = "5"
        map["userId"] = USER_KEY
        val apiInterface = UserRetrofitUtils.callPlanApi()!!
        val getCurrentPlan = apiInterface.getCurrentPlan(map)!!
        getCurrentPlan.enqueue(object : Callback<GetPlanResponse?> {
            override fun onResponse(call: Call<GetPlanResponse?>, response: Response<GetPlanResponse?>) {
                if (response.body() != null && response.body()!!.data != null) {
                    showCurrentPlan(response.body()!!.data!!.planId)
                    try {
                        // A value BigDecimal cannot parse throws here and leaves the shown
                        // estimate unchanged.
                        val current_speed = BigDecimal(response.body()!!.data!!.hasRateSpeed)
                        val rate_mas_per_second =
                            current_speed.divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs()

                        // Worked example: hasRateSpeed 2500 gives 0.00002500; multiplied by 60, 60
                        // and 24 (86400 in all) it becomes 2.16000000.
                        val multiplyBy = BigDecimal(60)
                        val multiplyBy2 = BigDecimal(60)
                        val multiplyBy3 = BigDecimal(24)
                        // Per-second rate scaled to a full day
                        val power_mas_per_second = rate_mas_per_second
                            .multiply(multiplyBy)
                            .multiply(multiplyBy2)
                            .multiply(multiplyBy3)

                        textEstimatedEarning!!.text = power_mas_per_second.toPlainString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // endTime is compared as epoch milliseconds. The difference is truncated
                        // toward zero when turned into seconds, so an end time under a second ago
                        // still counts as not expired (-500 ms gives 0). A null or non-numeric
                        // endTime is recorded to Crashlytics and leaves IS_PLAN_EXPIRE unchanged.
                        val myTimeStampLong = response.body()!!.data!!.endTime!!.toLong()
                        val diff = TimeUnit.MILLISECONDS.toSeconds(
                            myTimeStampLong - System.currentTimeMillis()
                        )
                        IS_PLAN_EXPIRE = diff < 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    try {
                        // Current_plan is the value setAutoPurchaseUser compares purchased plans
                        // against.
                        Current_plan = response.body()!!.data!!.planId
                        setCurrentPlan = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                Constants.CURRENT_PLAN_SHOW = "Free Plan"
                Constants.CURRENT_PLAN = 58
                txtCurrentPlan!!.text = Constants.CURRENT_PLAN_SHOW
                HideDialog()
            }

            override fun onFailure(call: Call<GetPlanResponse?>, t: Throwable) {
                HideDialog()
            }
        })
    }

    /**
     * Scans the saved plan list for the id and, on a match, updates the label and
     * Constants.CURRENT_PLAN. With no match or no saved plans, the label keeps its previous text.
     * The dialog is hidden in every case, which ends the spinner started in initPlans.
     */
    private fun showCurrentPlan(id: Int?) {
        if (SessionManager.getInstance()!!.allPlan != null && SessionManager.getInstance()!!.allPlan.isNotEmpty()) {
            for (i in 0 until SessionManager.getInstance()!!.allPlan.size) {
                val plan_id = SessionManager.getInstance()!!.allPlan[i].id
                if (id != null && plan_id == id) {
                    Constants.CURRENT_PLAN_SHOW = SessionManager.getInstance()!!.allPlan[i].planName.toString()
                    txtCurrentPlan!!.text = Constants.CURRENT_PLAN_SHOW
                    Constants.CURRENT_PLAN = SessionManager.getInstance()!!.allPlan[i].id
                }
            }
        }
        HideDialog()
    }

    /**
     * Stores the user's profile in SessionManager, where closeMainLayer reads the drawer header. A
     * failure is ignored and leaves any profile stored earlier.
     */
    private fun callUserInfoApi() {
        val map = HashMap<String, Any?>()
        map["app_id"] = "5"
        map["user_key"] = USER_KEY
        val apiInterface = UserRetrofitUtils.ApiCalling()!!
        val callUserInfo = apiInterface.getUserInfo(map)!!
        callUserInfo.enqueue(object : Callback<UserInfoResponse?> {
            override fun onResponse(call: Call<UserInfoResponse?>, response: Response<UserInfoResponse?>) {
                try {
                    if (response.body() != null) {
                        if (response.body()!!.message == "User not found.") {
                            FirebaseAuth.getInstance().signOut()
                            startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_LoginUserActivity::class.java))
                            finishAffinity()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response.body() != null && response.body()!!.data != null) {
                    SessionManager.getInstance()!!.setUserInfo(response.body()!!)
                }
            }

            override fun onFailure(call: Call<UserInfoResponse?>, t: Throwable) {}
        })
    }

    /**
     * Caches the user's referral list in SessionManager. The elvis return exits before any request
     * when USER_KEY is null. Null data and failures are only logged.
     */
    private fun callReferUserDataApi() {
        Log.i(TAG, "callReferUserDataApi : Enter")
        val map = HashMap<String, Any>()
        map["app_id"] = "5"
        map["user_key"] = USER_KEY ?: return
        val apiInterface = UserRetrofitUtils.ApiCalling()!!
        val callUserInfo = apiInterface.getReferUser(map)!!
        callUserInfo.enqueue(object : Callback<ReferUsersResponse?> {
            override fun onResponse(call: Call<ReferUsersResponse?>, response: Response<ReferUsersResponse?>) {
                try {
                    if (response.body() != null) {
                        if (response.body()!!.message == "User not found.") {
                            FirebaseAuth.getInstance().signOut()
                            startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_LoginUserActivity::class.java))
                            finishAffinity()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response.body() != null && response.body()!!.data != null) {
                    SessionManager.getInstance()!!.setReferUserApi(response.body()!!)
                    Log.i(TAG, "onResponse : callReferUserDataApi")
                    return
                }
                Log.i(TAG, "onResponse : callReferUserDataApi : null")
            }

            override fun onFailure(call: Call<ReferUsersResponse?>, t: Throwable) {
                Log.i(TAG, "onFailure : callReferUserDataApi : " + t.message)
            }
        })
    }

    /**
     * DEFAULT_PURCHASE_SELECTION is parsed from a string resource and lives in the companion, so a
     * non-integer resource throws NumberFormatException out of onCreate. setCurrentPurchaseType
     * runs last because it compares the type strings loaded above.
     */
    private fun initPaymentVariables() {
        BASIC_PURCHASE_ID = getString(R.string.BASIC_PURCHASE_ID)
        STANDARD_PURCHASE_ID = getString(R.string.STANDARD_PURCHASE_ID)
        SILVER_PURCHASE_ID = getString(R.string.SILVER_PURCHASE_ID)
        GOLD_PURCHASE_ID = getString(R.string.GOLD_PURCHASE_ID)
        DIAMOND_PURCHASE_ID = getString(R.string.DIAMOND_PURCHASE_ID)
        PURCHASE_ID_AD_FREE = getString(R.string.PURCHASE_ID_AD_FREE)
        PURCHASE_TYPE_INAPP = getString(R.string.INAPP)
        PURCHASE_TYPE_SUB = getString(R.string.SUBS)
        PURCHASE_TYPE_BOTH = getString(R.string.BOTH)
        APPLICATION_PURCHASE_TYPE = getString(R.string.APPLICATION_PURCHASE_TYPE)
        DEFAULT_PURCHASE_SELECTION = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION))
        setCurrentPurchaseType()
    }

    private var commonHandler: Handler? = null
    /**
     * Lazily creates one Handler bound to the calling thread's looper. Its only caller,
     * closeMainLayer, runs from click handlers on the UI thread.
     */
    private fun getHandlerInstance(): Handler {
        if (commonHandler == null) commonHandler = Handler()
        return commonHandler!!
    }

    /**
     * Debounce flag for the drawer toggle: closeMainLayer sets it and clears it 500 ms later.
     */
    private var isDisableLayerClick = false
    /**
     * Routes taps. Drawer rows set selectionType and either navigate directly (dashboard, logout)
     * or show an interstitial whose gotoNext callback finishes the navigation, so selectionType
     * must be assigned before showItemClickAd. Main-screen buttons check layerVisible, so taps
     * under an open drawer are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Start is accepted only after socket data has arrived and while mining is not
            // running.
            R.id.btnStartMining -> if (miningResSocket != null) {
                if (!miningResSocket!!.isMiningStart) {
                    selectionType = START_MINING
                    goToNextScreen()
                }
            }
            R.id.clickDashBoard -> {
                selectionType = DASHBOARD
                closeMainLayer()
                goToNextScreen()
            }
            R.id.clickBoosterPlan -> {
                closeMainLayer()
                // The appSettingApi flags are read with !! outside any try, so missing settings
                // throw here.
                if (SessionManager.getInstance()!!.appSettingApi!!.isAppRemove!!) {
                    GetPlan(2)
                } else {
                    if (SessionManager.getInstance()!!.appSettingApi!!.showAllWorld!!) {
                        GetPlan(1)
                    } else {
                        if (IS_IN_INDIA) {
                            try {
                                if (SessionManager.getInstance()!!.appSettingApi!!.upi!!) {
                                    // The transaction id is the current time in milliseconds and
                                    // is used for both tid and tr.
                                    val tid = "TID" + System.currentTimeMillis()
                                    val uri = Uri.parse("upi://pay").buildUpon()
                                        .appendQueryParameter("pa", SessionManager.getInstance()!!.appSettingApi!!.upiMerchant!!)
                                        .appendQueryParameter("pn", emailId)
                                        .appendQueryParameter("tid", tid)
                                        .appendQueryParameter("mc", "")
                                        .appendQueryParameter("tr", tid)
                                        .appendQueryParameter("tn", "description")
                                        .appendQueryParameter("am", "1.0")
                                        .appendQueryParameter("cu", "INR")
                                        .build()
                                    Log.i(UPIActivity.TAG, "payUPI: uri : $uri")
                                    val upiPayIntent = Intent(Intent.ACTION_VIEW)
                                    upiPayIntent.data = uri
                                    if (upiPayIntent.resolveActivity(packageManager) != null) {
                                        GetPlan(2)
                                    } else {
                                        GetPlan(1)
                                    }
                                } else {
                                    GetPlan(2)
                                }
                            } catch (e: java.lang.Exception) {
                                GetPlan(2)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else {
                            GetPlan(1)
                        }
                    }
                }
            }
            R.id.btnEstimation -> {
                if (!layerVisible) {
                    selectionType = ESTIMATION
                    showItemClickAd()
                }
            }

            // Same decision tree as the booster-plan row, but guarded by layerVisible.
            R.id.btnUpgradePlan -> {
                if (!layerVisible) {
                    if (SessionManager.getInstance()!!.appSettingApi!!.isAppRemove!!) {
                        GetPlan(2)
                    } else {
                        if (SessionManager.getInstance()!!.appSettingApi!!.showAllWorld!!) {
                            GetPlan(1)
                        } else {
                            if (IS_IN_INDIA) {
                                try {
                                    if (SessionManager.getInstance()!!.appSettingApi!!.upi!!) {
                                        val tid = "TID" + System.currentTimeMillis()
                                        val uri = Uri.parse("upi://pay").buildUpon()
                                            .appendQueryParameter("pa", SessionManager.getInstance()!!.appSettingApi!!.upiMerchant!!)
                                            .appendQueryParameter("pn", emailId)
                                            .appendQueryParameter("tid", tid)
                                            .appendQueryParameter("mc", "")
                                            .appendQueryParameter("tr", tid)
                                            .appendQueryParameter("tn", "description")
                                            .appendQueryParameter("am", "1.0")
                                            .appendQueryParameter("cu", "INR")
                                            .build()
                                        Log.i(UPIActivity.TAG, "payUPI: uri : $uri")
                                        val upiPayIntent = Intent(Intent.ACTION_VIEW)
                                        upiPayIntent.data = uri
                                        if (upiPayIntent.resolveActivity(packageManager) != null) {
                                            GetPlan(2)
                                        } else {
                                            GetPlan(1)
                                        }
                                    } else {
                                        GetPlan(2)
                                    }
                                } catch (e: java.lang.Exception) {
                                    GetPlan(2)
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            } else {
                                GetPlan(1)
                            }
                        }
                    }
                }
            }

            // Shows the ad first, then toggles the drawer; the navigation itself is left to
            // gotoNext.
            R.id.clickLeaderboard -> {
                selectionType = LEADERBOARD
                showItemClickAd()
                closeMainLayer()
            }
            R.id.clickMyWallet -> {
                selectionType = WITHDRAWAL
                showItemClickAd()
                closeMainLayer()
            }
            R.id.clickReferFriend -> {
                selectionType = REFER_FRIEND
                showItemClickAd()
                closeMainLayer()
            }
            R.id.clickProfile -> {
                selectionType = PROFILE
                showItemClickAd()
                closeMainLayer()
            }
            R.id.clickSetting -> {
                selectionType = SETTING
                showItemClickAd()
                closeMainLayer()
            }
            // Logout opens the confirmation dialog without an ad.
            R.id.clickLogout -> {
                selectionType = LOGOUT
                closeMainLayer()
                goToNextScreen()
            }
        }
    }

    /**
     * Pending navigation target read by goToNextScreen. It defaults to UPGRADE_PLAN, whose branch
     * does nothing.
     */
    private var selectionType = UPGRADE_PLAN

    /**
     * Ad-library callback that continues whatever selectionType the last tap set.
     */
    override fun gotoNext() {
        goToNextScreen()
    }

    /**
     * Carries out the pending selectionType: starts mining, opens another screen, shows the logout
     * dialog, or chooses a plan or estimate list. UPGRADE_PLAN, DASHBOARD and SHARE have empty
     * branches.
     */
    private fun goToNextScreen() {
        when (selectionType) {
            UPGRADE_PLAN -> {}
            DASHBOARD -> {}
            // Re-checks the socket state, schedules a reminder 24 hours ahead, shows
            // "Connecting..." and emits mining_start. The reminder id is the current millisecond
            // time cut to an Int, so it differs between starts. A reminder failure is printed and
            // does not stop the emit.
            START_MINING -> {
                if (miningResSocket != null) {
                    if (!miningResSocket!!.isMiningStart) {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = System.currentTimeMillis()
                        calendar.add(Calendar.HOUR, 24)
                        try {
                            AppUtils.setReminder(this,
                                calendar.timeInMillis,
                                System.currentTimeMillis().toInt(),
                                "Start ETH Mining Now \uD83D\uDE80")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Below Android O the label shrinks to 15sp for the connecting text.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) txtStartNow!!.textSize = 15f
                        txtStartNow!!.text = "Connecting..."
                        startMiningSocket()
                    }
                }
            }
            SHARE -> {}
            WITHDRAWAL -> {
                startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_WithdrawalCoinActivity::class.java))
            }
            PROFILE -> startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_ProfileUserActivity::class.java))
            SETTING -> startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_SettingUserActivity::class.java))
            // Shown only when AppUtils.isValidContext accepts this activity, as a full-screen
            // light dialog.
            LOGOUT -> {
                if (AppUtils.isValidContext(this)) {
                    val ft = supportFragmentManager
                    val logOutDialog = LogOutDialog()
                    logOutDialog.setStyle(
                        DialogFragment.STYLE_NORMAL,
                        android.R.style.Theme_Light_NoTitleBar_Fullscreen
                    )
                    logOutDialog.show(ft, LogOutDialog::class.java.name)
                }
            }
            // Goes straight to the category-2 plan list without the region checks.
            UPGRADE_SPEED -> {
                Log.i(TAG, "goToNextScreen: ")
                Log.i(TAG, "goToNextScreen: ")
                GetPlan(2)
            }
            LEADERBOARD -> startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_LeaderBoardActivity::class.java))
            MINING_HISTORY -> startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_MiningHistoryActivity::class.java))
            REFER_FRIEND -> startActivity(Intent(this@ETH_MainHomeScreenActivity, ETH_ReferUserActivity::class.java))
            // Same decision as the plan buttons, but it opens the estimate screen and takes the
            // e-mail from the login session. A null loginApi throws inside the try and falls back
            // to category 2.
            ESTIMATION -> {

                if (SessionManager.getInstance()!!.appSettingApi!!.isAppRemove!!) {
                    GetEstimatedEarning(2)
                } else {
                    if (SessionManager.getInstance()!!.appSettingApi!!.showAllWorld!!) {
                        GetEstimatedEarning(1)
                    } else {
                        if (IS_IN_INDIA) {
                            try {
                                if (SessionManager.getInstance()!!.appSettingApi!!.upi!!) {
                                    val tid = "TID" + System.currentTimeMillis()
                                    val uri = Uri.parse("upi://pay").buildUpon()
                                        .appendQueryParameter("pa", SessionManager.getInstance()!!.appSettingApi!!.upiMerchant)
                                        .appendQueryParameter("pn", SessionManager.getInstance()!!.loginApi!!.email)
                                        .appendQueryParameter("tid", tid)
                                        .appendQueryParameter("mc", "")
                                        .appendQueryParameter("tr", tid)
                                        .appendQueryParameter("tn", "description")
                                        .appendQueryParameter("am", "1.0")
                                        .appendQueryParameter("cu", "INR")
                                        .build()
                                    val upiPayIntent = Intent(Intent.ACTION_VIEW)
                                    upiPayIntent.data = uri
                                    if (upiPayIntent.resolveActivity(packageManager) != null) {
                                        GetEstimatedEarning(2)
                                    } else {
                                        GetEstimatedEarning(1)
                                    }
                                } else {
                                    GetEstimatedEarning(2)
                                }
                            } catch (e: java.lang.Exception) {
                                GetEstimatedEarning(2)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else {
                            GetEstimatedEarning(1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the drawer header from the stored profile, then toggles the drawer rather than
     * only closing it. The name shows the first name, or first and last name when both exist. A
     * second toggle within 500 ms is ignored. Example: two taps 200 ms apart open the drawer once,
     * and a tap after 500 ms closes it.
     */
    private fun closeMainLayer() {
        if (SessionManager.getInstance()?.userInfo?.firstName != null) {
            txtUserName!!.text = SessionManager.getInstance()?.userInfo?.firstName.toString()
            if (SessionManager.getInstance()?.userInfo?.lastName != null) {
                txtUserName!!.text = "" + SessionManager.getInstance()?.userInfo?.firstName + " " + SessionManager.getInstance()?.userInfo?.lastName
            }
        }
        if (SessionManager.getInstance()?.userInfo?.email != null) {
            txtUserEmail!!.text = SessionManager.getInstance()?.userInfo?.email.toString()
        }
        if (!isDisableLayerClick) {
            mainlayerView(!isLayer)
            isDisableLayerClick = true
            getHandlerInstance().postDelayed({ isDisableLayerClick = false }, 500)
        }
    }

    /**
     * Opens (true) or closes (false) the drawer with a 700 ms slide. While it is open,
     * btnUpgradePlan is non-clickable and layerVisible blocks the other main buttons. On opening,
     * layLayers becomes visible as the slide starts and the overlay image appears when it ends. On
     * closing, the overlay hides at the start and layLayers becomes GONE only at the end, so it
     * stays visible during the slide-out.
     */
    private fun mainlayerView(Layer: Boolean) {
        if (layLayers != null) {
            try {
                isLayer = Layer
                if (Layer) {
                    layerVisible = true
                    btnUpgradePlan!!.isClickable = false
                    Log.i(TAG, "isLayer : $Layer")
                    YoYo.with(Techniques.SlideInLeft)
                        .duration(700)
                        .repeat(0)
                        .withListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                if (layLayers != null) {
                                    layLayers!!.visibility = View.VISIBLE
                                    Log.i(TAG, "onAnimationStart: " + mainView!!.isClickable)
                                }
                                if (imgTransView != null) {
                                    imgTransView!!.visibility = View.GONE
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if (imgTransView != null) {
                                    imgTransView!!.visibility = View.VISIBLE
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        .playOn(layLayers)
                } else {
                    layerVisible = false
                    btnUpgradePlan!!.isClickable = true
                    YoYo.with(Techniques.SlideOutLeft)
                        .duration(700)
                        .repeat(0)
                        .withListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                if (imgTransView != null) {
                                    imgTransView!!.visibility = View.GONE
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if (layLayers != null) {
                                    layLayers!!.visibility = View.GONE
                                    Log.i(TAG, "onAnimationStart: " + mainView!!.isClickable)
                                }
                                if (imgTransView != null) {
                                    imgTransView!!.visibility = View.GONE
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        .playOn(layLayers)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One list reused by GetPlan and GetEstimatedEarning. Each call clears it, refills it with the
     * chosen category and hands it to SessionManager.planDetails.
     */
    val plansDataArrayList = ArrayList<PlansData>()
    /**
     * Keeps the saved plans whose category string equals the argument and opens the estimate
     * screen, with IsIndian true for category 2 and false for 1. Any other category saves the
     * filtered list but starts nothing, and with no saved plans nothing happens.
     */
    private fun GetEstimatedEarning(category: Int) {
        if (SessionManager.getInstance()!!.allPlan != null) {
            plansDataArrayList.clear()
            for (i in 0 until SessionManager.getInstance()!!.allPlan.size) {
                if (SessionManager.getInstance()!!.allPlan[i].category == category.toString()) {
                    plansDataArrayList.add(SessionManager.getInstance()!!.allPlan[i])
                }
            }
            SessionManager.getInstance()!!.planDetails = plansDataArrayList
            val intent = Intent(this, ETH_EstimationActivity::class.java)
            when (category) {
                1 -> {
                    intent.putExtra("IsIndian", false)
                    startActivity(intent)
                }
                2 -> {
                    intent.putExtra("IsIndian", true)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Hands off to the interstitial library, passing this activity as the callback so gotoNext can
     * continue the navigation.
     */
    fun showItemClickAd() {
        AllInterstitialAdAdsLib.showItemClickAd(this
            , this)
    }

    /**
     * Closes an open drawer first. Otherwise the first press shows a toast, and only a second
     * press within 2000 ms exits.
     */
    override fun onBackPressed() {
        if (layerVisible) {
            mainlayerView(false)
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    /**
     * Subscribes to Tovuti connectivity changes. Losing the connection shows the no-internet
     * dialog. On regaining it, work runs only if that dialog is attached and visible: the dialog
     * is dismissed, billing is set up again, and the socket is rebuilt and rejoined. onResume and
     * onStop start and stop the monitoring.
     */
    fun registerNetworkCallback() {
        val tovuti = Tovuti.from(this)
        tovuti.monitor { connectionType, isConnected, isFast ->
            Log.i(TAG, "onConnectivityChanged: connectionType : $connectionType")
            Log.i(TAG, "onConnectivityChanged: isConnected : $isConnected")
            Log.i(TAG, "onConnectivityChanged: isFast : $isFast")
            isInternetConnect = isConnected
            if (!isConnected) {
                noInterNetDialog()
            } else {
                try {
                    if (noInternetDialogFragment != null) {
                        if (noInternetDialogFragment!!.isAdded) {
                            if (noInternetDialogFragment!!.isVisible) {
                                noInternetDialogFragment!!.dismiss()
                                initInAppPayment()
                                removeConnection()
                                connectSocketTOServer()
                                connectUserSocket()
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows a non-cancelable full-screen dialog, so the user cannot dismiss it; it stays until the
     * reconnect branch of registerNetworkCallback dismisses it.
     */
    private fun noInterNetDialog() {
        try {
            if (AppUtils.isValidContext(this)) {
                val ft = supportFragmentManager

                noInternetDialogFragment = NoInternetDialog()
                noInternetDialogFragment!!.isCancelable = false
                noInternetDialogFragment!!.setContext(this)
                noInternetDialogFragment!!.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
                )
                noInternetDialogFragment!!.show(ft, NoInternetDialog::class.java.name)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStop() {
        val tovuti1 = Tovuti.from(this)
        tovuti1.stop()
        super.onStop()
    }

    /**
     * Refreshes the app settings from the server whenever the screen is left, so the ad and plan
     * decisions made after returning read the latest values.
     */
    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause: ")
        GetAppSetting()
    }

    /**
     * Billing setup runs on the first resume only. Network monitoring restarts on every resume
     * after onStop stopped it.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: ")
        if (!isInitPayment) {
            initInAppPayment()
        }
        val tovuti4 = Tovuti.from(this)
        tovuti4.start()
    }

    /**
     * The listener is registered before the SKU list is set and inventory is queried, so their
     * results reach this activity. onSkuDetailsResponse then asks for purchases when no price
     * change is pending.
     */
    private fun initInAppPayment() {
        isInitPayment = true
        PurchaseBillingClient.Companion.getInstance()!!.setBillingUpdatesListener(this, this)
        prepareSkuList()
        PurchaseBillingClient.Companion.getInstance()!!.queryInventory(false)
    }

    /**
     * Builds the product lists from APPLICATION_PURCHASE_TYPE. INAPP queries only the ad-free
     * product, SUBS the five plan subscriptions, and BOTH all of them. Plan ids that resolve to
     * empty strings are left out, and an unmatched type sends two empty lists.
     */
    private fun prepareSkuList() {
        val inAPPPAIDAdsId = ArrayList<String>()
        val subsId = ArrayList<String>()
        if (isApplicationPurchaseTypeInApp()) {
            inAPPPAIDAdsId.add(PURCHASE_ID_AD_FREE)
        } else if (isApplicationPurchaseTypeSubs()) {
            val basicId = getSubsUnit_ID(1)
            if (basicId.isNotEmpty()) {
                subsId.add(basicId)
            }
            val standardId = getSubsUnit_ID(2)
            if (standardId.isNotEmpty()) {
                subsId.add(standardId)
            }
            val silverId = getSubsUnit_ID(3)
            if (silverId.isNotEmpty()) {
                subsId.add(silverId)
            }
            val goldId = getSubsUnit_ID(4)
            if (goldId.isNotEmpty()) {
                subsId.add(goldId)
            }
            val diamondId = getSubsUnit_ID(5)
            if (diamondId.isNotEmpty()) {
                subsId.add(diamondId)
            }
        } else if (isApplicationPurchaseTypeBoth()) {
            inAPPPAIDAdsId.add(PURCHASE_ID_AD_FREE)
            val basicId = getSubsUnit_ID(1)
            if (basicId.isNotEmpty()) {
                subsId.add(basicId)
            }
            val standardId = getSubsUnit_ID(2)
            if (standardId.isNotEmpty()) {
                subsId.add(standardId)
            }
            val silverId = getSubsUnit_ID(3)
            if (silverId.isNotEmpty()) {
                subsId.add(silverId)
            }
            val goldId = getSubsUnit_ID(4)
            if (goldId.isNotEmpty()) {
                subsId.add(goldId)
            }
            val diamondId = getSubsUnit_ID(5)
            if (diamondId.isNotEmpty()) {
                subsId.add(diamondId)
            }
        }
        PurchaseBillingClient.getInstance()!!.setSkuList(inAPPPAIDAdsId, subsId)
    }

    override fun onBillingClientSetupFinished() {
        Log.i(TAG, "onBillingClientSetupFinished()")
    }

    /**
     * Shows a snackbar when the billing client gives up retrying; retryComeFrom then only logs
     * which query had failed.
     */
    override fun onBillingClientRetryFailed(retryComeFrom: PurchaseBillingClient.RetryComeFrom) {
        if (AppUtils.isValidContext(this)) {
            Log.i(TAG, " >>> onReBuildBillingClient <<< : showSnackBar -> ")
            showSnackBar(errNoUnableToConnect)
        }
        retryComeFrom(retryComeFrom)
    }

    /**
     * callBackFrom 0 labels a connection or purchase-flow failure and 1 a purchase-query failure;
     * other values leave the labels empty. message!! throws on a null message. The response code
     * then decides the outcome. Service and item problems show the message in a snackbar, and a
     * user cancel is only logged. BILLING_UNAVAILABLE falls back to the stored purchase,
     * ITEM_ALREADY_OWNED marks the user ad-free, and the remaining codes are recorded to
     * Crashlytics.
     */
    override fun onQueryPurchasesFailed(responseCode: Int, message: String?, callBackFrom: Int) {
        var dialog_title = ""
        var callBackData = ""
        var exception_msg: String? = ""
        when (callBackFrom) {
            0 -> {
                dialog_title = "onPurchasesUpdated()"
                exception_msg = "Error occurred while BillingClient establish OR Purchase flow lunch failed."
                callBackData = "establishConnection "
            }
            1 -> {
                dialog_title = "onQueryPurchasesResponse()"
                exception_msg = "Error occurred while QueryPurchase failed."
                callBackData = "queryPurchasesAsync "
            }
        }
        exception_msg = AppUtils.throwFatalWithParams("InAppBilling", callBackData, dialog_title, exception_msg!!,
                responseCode, appNAME, message!!)
        when (responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                showSnackBar(message)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance()
                    .recordException(java.lang.Exception(exception_msg))
                // Purchases cannot be queried in this state, so the stored purchase JSON is
                // checked locally instead.
                setPurchaseStateAfterBillingError()
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance()
                    .recordException(java.lang.Exception(exception_msg))
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                userHasAlreadyOwnedPremium()
            }
            else -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance()
                    .recordException(java.lang.Exception(exception_msg))
            }
        }
    }

    /**
     * Handles the purchase list on the UI thread after a 100 ms delay, using a Handler created
     * there. Nothing happens when AppUtils.isValidContext rejects the activity.
     */
    override fun onQueryPurchasesResponse(purchaseList: List<Purchase>) {
        if (AppUtils.isValidContext(this)) {
            runOnUiThread {
                val queryPurchasesRunnable = Runnable {
                    updatePurchaseStatus(purchaseList)
                    println("wait for 1 sec")
                    println("End main")
                }

                val handler: Handler? = Handler()
                handler?.postDelayed(queryPurchasesRunnable, 100)
            }
        }
    }

    override fun onPurchaseFlowLaunchingFailed(message: String) {
        Log.i(TAG, " >>> onPurchaseFlowLaunchingFailed <<< : msg : -> $message")
    }

    /**
     * After a finished consume, the success message is shown and userHasNotPurchase clears the
     * stored purchase and the ad-free flag.
     */
    override fun onConsumeFinished(token: String, result: Int) {
        Log.i(TAG, "onConsumeFinished()$result")
        showSnackBar(getString(R.string.purchase_success))
        userHasNotPurchase()
    }

    override fun onConsumeFailed(message: String) {
        Log.i(TAG, " >>> onConsumeFailed <<< : message : -> $message")
        showSnackBar(message)
    }

    /**
     * First reads the stored purchase and, only when it is not auto-renewing, takes its first
     * non-empty SKU as the owned one. For each returned SKU it stores price JSON in
     * SessionManager: always for the ad-free product, and for each plan SKU after setting
     * IS_IN_INDIA from its currency. For the owned plan, the stored price is replaced only if it
     * is missing or not lower than the new price; otherwise that SKU is kept for a price-change
     * dialog. After the loop, either that dialog is shown or purchases are queried.
     */
    override fun onSkuDetailsResponse(skuDetailsList: List<SkuDetails>) {
        Log.i(TAG, " >>> onSkuDetailsResponse <<< :  -> skuDetailsList : " + skuDetailsList.size)
        var purchase_sku_id = ""
        var purchase: Purchase? = null
        try {
            val gson = getGsonInstance()
            purchase = gson.fromJson(SessionManager.getInstance()!!.keyPurchasedDetail, Purchase::class.java)
        } catch (j: JsonSyntaxException) {
            j.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        if (purchase != null) {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : purchase != null -> ")
            // An auto-renewing purchase leaves purchase_sku_id empty, so the comparison below is
            // skipped and every plan price is overwritten.
            if (purchase.skus != null && purchase.skus.size > 0 && !purchase.isAutoRenewing) {
                for (`val` in purchase.skus) {
                    if (`val` != null && `val`.isNotEmpty()) {
                        purchase_sku_id = `val`
                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : SKU id matched -> ")
                        break
                    }
                }
            }
        } else {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : Purchase getting NULL -> ")
        }
        // Set when the stored price of an owned subscription is lower than the current price
        var purchaseSkuDetails: SkuDetails? = null
        if (skuDetailsList.size > 0) {
            for (skuDetails in skuDetailsList) {
                if (skuDetails != null) {
                    val purchase_skuId = skuDetails.sku
                    val price = skuDetails.price
                    val priceCurrencyCode = skuDetails.priceCurrencyCode
                    val price_amount_micros = skuDetails.priceAmountMicros
                    val original_price = skuDetails.originalPrice
                    if (PURCHASE_ID_AD_FREE == purchase_skuId) {
                        Log.e(TAG, "Currant Price : $price")
                        Log.e(TAG, "Currant Currency : $priceCurrencyCode")
                        val gson = getGsonInstance()
                        val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                        SessionManager.getInstance()!!.removeAdsPurchaseDetails = jsonStr
                    } else if (getSubsUnit_ID(1) == purchase_skuId) {
                        // Integer division happens before the cast, which drops the fraction:
                        // 2490000 micros gives 2.0. The value is only logged.
                        val price_per_month = (price_amount_micros / 1000000).toFloat()
                        Log.e(TAG, "BASIC_PLAN Currant Price : $price")
                        Log.e(TAG, "BASIC_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "BASIC_PLAN Currant price_per_month : $price_per_month")
                        Log.e(TAG, "BASIC_PLAN Currant Currency : $priceCurrencyCode")
                        Log.e(TAG, "BASIC_PLAN Currant original_price : $original_price")
                        try {
                            Log.i(TAG, "onSkuDetailsResponse: getPriceCurrencyCode :" + skuDetails.priceCurrencyCode)
                            if (skuDetails.priceCurrencyCode != null) {
                                // Every plan SKU overwrites IS_IN_INDIA, so the region used for
                                // plan choices follows the last plan SKU with a currency code.
                                IS_IN_INDIA = skuDetails.priceCurrencyCode == "INR"
                            }
                            if (purchase_sku_id.isNotEmpty() && getSubsUnit_ID(1) == purchase_sku_id) {
                                val gson_querySkuDetails = getGsonInstance()
                                val monthlySkuDetails = gson_querySkuDetails.fromJson(SessionManager.getInstance()!!.basicPriceDetails, SkuDetails::class.java)
                                Log.i(TAG, "onSkuDetailsResponse: monthlySkuDetails :$monthlySkuDetails")
                                // Example: stored 1990000 micros and current 2490000 means the
                                // price rose, so the stored value is kept and this SKU is queued
                                // for the dialog. Stored 2490000 and current 1990000 simply stores
                                // the new price.
                                if (monthlySkuDetails == null || monthlySkuDetails.priceAmountMicros >= price_amount_micros) {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setMonthlyPriceDetails  -> $skuDetails")
                                    val gson = getGsonInstance()
                                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                    SessionManager.getInstance()!!.basicPriceDetails = jsonStr
                                } else {
                                    Log.i(TAG, "querySubs :onSkuDetailsResponse: user has purchased 1 monthly subscription and price changed")
                                    purchaseSkuDetails = skuDetails
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setMonthlyPriceDetails  -> ")
                                val gson = getGsonInstance()
                                val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                SessionManager.getInstance()!!.basicPriceDetails = jsonStr
                            }
                        } catch (throwable: Throwable) {
                            throwQuerySkuDetailsNonFatal(BASIC_PLAN, throwable)
                        }
                    } else if (getSubsUnit_ID(2) == purchase_skuId) {
                        Log.e(TAG, "STANDARD_PLAN Currant Price : $price")
                        Log.e(TAG, "STANDARD_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "STANDARD_PLAN Currant Currency : $priceCurrencyCode")
                        try {
                            if (skuDetails.priceCurrencyCode != null) {
                                IS_IN_INDIA = skuDetails.priceCurrencyCode == "INR"
                            }
                            if (purchase_sku_id.isNotEmpty() && getSubsUnit_ID(2) == purchase_sku_id) {
                                val gson_querySkuDetails = getGsonInstance()
                                val activeStandardSkuDetails = gson_querySkuDetails.fromJson(SessionManager.getInstance()!!.standardPriceDetails, SkuDetails::class.java)
                                if (activeStandardSkuDetails == null || activeStandardSkuDetails.priceAmountMicros >= price_amount_micros) {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> ")
                                    val gson = getGsonInstance()
                                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                    SessionManager.getInstance()!!.standardPriceDetails = jsonStr
                                } else {
                                    Log.i(TAG, "querySubs :onSkuDetailsResponse: user has purchased 6 monthly subscription and price changed")
                                    purchaseSkuDetails = skuDetails
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> ")
                                val gson = getGsonInstance()
                                val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                SessionManager.getInstance()!!.standardPriceDetails = jsonStr
                            }
                        } catch (throwable: Throwable) {
                            throwQuerySkuDetailsNonFatal(STANDARD_PLAN, throwable)
                        }
                    } else if (getSubsUnit_ID(3) == purchase_skuId) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $price")
                        Log.e(TAG, "SILVER_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $priceCurrencyCode")
                        try {
                            if (skuDetails.priceCurrencyCode != null) {
                                IS_IN_INDIA = skuDetails.priceCurrencyCode == "INR"
                            }
                            if (purchase_sku_id.isNotEmpty() && getSubsUnit_ID(3) == purchase_sku_id) {
                                val gson_querySkuDetails = getGsonInstance()
                                val activeSilverSkuDetails = gson_querySkuDetails.fromJson(SessionManager.getInstance()!!.silverPriceDetails, SkuDetails::class.java)
                                if (activeSilverSkuDetails == null || activeSilverSkuDetails.priceAmountMicros >= price_amount_micros) {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> ")
                                    val gson = getGsonInstance()
                                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                    SessionManager.getInstance()!!.silverPriceDetails = jsonStr
                                } else {
                                    Log.i(TAG, "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed")
                                    purchaseSkuDetails = skuDetails
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> ")
                                val gson = getGsonInstance()
                                val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                SessionManager.getInstance()!!.silverPriceDetails = jsonStr
                            }
                        } catch (throwable: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, throwable)
                        }
                    } else if (getSubsUnit_ID(4) == purchase_skuId) {
                        Log.e(TAG, "GOLD_PLAN Currant Price : $price")
                        Log.e(TAG, "GOLD_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "GOLD_PLAN Currant Currency : $priceCurrencyCode")
                        try {
                            if (skuDetails.priceCurrencyCode != null) {
                                IS_IN_INDIA = skuDetails.priceCurrencyCode == "INR"
                            }
                            if (purchase_sku_id.isNotEmpty() && getSubsUnit_ID(4) == purchase_sku_id) {
                                val gson_querySkuDetails = getGsonInstance()
                                val activeTwelveMonthSkuDetails = gson_querySkuDetails.fromJson(SessionManager.getInstance()!!.goldPriceDetails, SkuDetails::class.java)
                                if (activeTwelveMonthSkuDetails == null || activeTwelveMonthSkuDetails.priceAmountMicros >= price_amount_micros) {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> ")
                                    val gson = getGsonInstance()
                                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                    SessionManager.getInstance()!!.goldPriceDetails = jsonStr
                                } else {
                                    Log.i(TAG, "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed")
                                    purchaseSkuDetails = skuDetails
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> ")
                                val gson = getGsonInstance()
                                val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                SessionManager.getInstance()!!.goldPriceDetails = jsonStr
                            }
                        } catch (throwable: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, throwable)
                        }
                    } else if (getSubsUnit_ID(5) == purchase_skuId) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $price")
                        Log.e(TAG, "SILVER_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $priceCurrencyCode")
                        try {
                            if (skuDetails.priceCurrencyCode != null) {
                                IS_IN_INDIA = skuDetails.priceCurrencyCode == "INR"
                            }
                            if (purchase_sku_id.isNotEmpty() && getSubsUnit_ID(5) == purchase_sku_id) {
                                val gson_querySkuDetails = getGsonInstance()
                                val activeDimondSkuDetails = gson_querySkuDetails.fromJson(SessionManager.getInstance()!!.diamondPriceDetails, SkuDetails::class.java)
                                if (activeDimondSkuDetails == null || activeDimondSkuDetails.priceAmountMicros >= price_amount_micros) {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> ")
                                    val gson = getGsonInstance()
                                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                    SessionManager.getInstance()!!.diamondPriceDetails = jsonStr
                                } else {
                                    Log.i(TAG, "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed")
                                    purchaseSkuDetails = skuDetails
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> ")
                                val gson = getGsonInstance()
                                val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                                SessionManager.getInstance()!!.diamondPriceDetails = jsonStr
                            }
                        } catch (throwable: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, throwable)
                        }
                    }
                }
            }
            // Only the SKU equal to purchase_sku_id can be queued, so at most one dialog is
            // requested, and purchases are re-queried only when none is pending.
            if (purchaseSkuDetails != null) {
                PurchaseBillingClient.Companion.getInstance()!!.showPriceChangedDialog(purchaseSkuDetails)
            } else {
                PurchaseBillingClient.Companion.getInstance()!!.queryPurchases(true)
            }
        } else {
            Log.e(TAG, "skuDetailsList is null")
        }
    }

    /**
     * Only SERVICE_UNAVAILABLE leads to a snackbar; other failures and a null result are only
     * logged.
     */
    override fun onSkuDetailsFailed(result: BillingResult?, message: String) {
        Log.i(TAG, " >>> onSkuDetailsFailed <<< :  -> message : $message")
        if (result != null) {
            if (result.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                if (AppUtils.isValidContext(this)) {
                    showSnackBar(errNoUnableToConnect)
                }
            }
        } else {
            Log.i(TAG, " >>> onSkuDetailsFailed <<< : billingResult Getting null  -> message : $message")
        }
    }

    /**
     * When the user accepts, the new SkuDetails replaces that plan's stored price, so the next
     * onSkuDetailsResponse finds stored >= current and does not ask again. A cancel or any other
     * result keeps the old stored price, so the dialog can return on the next query.
     */
    override fun onPriceChangeConfirmationResult(billingResult: BillingResult, skuDetails: SkuDetails) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The flow has finished successfully.
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Accepted.")
            if (skuDetails.sku != null && skuDetails.sku.isNotEmpty()) {
                val skuId = skuDetails.sku
                if (getSubsUnit_ID(1) == skuId) {
                    val gson = getGsonInstance()
                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                    SessionManager.getInstance()!!.basicPriceDetails = jsonStr
                } else if (getSubsUnit_ID(2) == skuId) {
                    val gson = getGsonInstance()
                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                    SessionManager.getInstance()!!.standardPriceDetails = jsonStr
                } else if (getSubsUnit_ID(3) == skuId) {
                    val gson = getGsonInstance()
                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                    SessionManager.getInstance()!!.silverPriceDetails = jsonStr
                } else if (getSubsUnit_ID(4) == skuId) {
                    val gson = getGsonInstance()
                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                    SessionManager.getInstance()!!.goldPriceDetails = jsonStr
                } else if (getSubsUnit_ID(5) == skuId) {
                    val gson = getGsonInstance()
                    val jsonStr = gson.toJson(skuDetails, SkuDetails::class.java)
                    SessionManager.getInstance()!!.diamondPriceDetails = jsonStr
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Flow has been canceled by the user.
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled.")
        } else {
            Log.i(TAG, "onPriceChangeConfirmationResult: billingResult.getDebugMessage():  " + billingResult.debugMessage)
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled due to other reason.")
        }
    }

    override fun onPriceChangeConfirmationFailed(message: String) {
        Log.i(TAG, " >>> onPriceChangeConfirmationFailed <<< :  -> $message")
    }

    /**
     * Decides the purchase state from local data alone while billing is unavailable, and only when
     * the session is marked ad-free. It needs a stored purchase with a non-empty SKU and a
     * non-zero purchase time; otherwise the purchase state is cleared. For a plan SKU, the state
     * is cleared once isValideSubscription reports the period over. The ad-free product, or any
     * other SKU with complete data, leaves the state as it is.
     */
    private fun setPurchaseStateAfterBillingError() {
        if (SessionManager.getInstance()!!.isPurchasedAdFree) {
            if (SessionManager.getInstance()!!.keyPurchasedDetail != null
                    && SessionManager.getInstance()!!.keyPurchasedDetail!!.isNotEmpty()) {
                var purchase_sku_id = ""
                var purchaseTime: Long = 0
                var purchase: Purchase? = null
                try {
                    val gson = getGsonInstance()
                    purchase = gson.fromJson(SessionManager.getInstance()!!.keyPurchasedDetail, Purchase::class.java)
                } catch (j: JsonSyntaxException) {
                    j.printStackTrace()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                if (purchase != null && purchase.skus != null && purchase.skus.size > 0) {
                    for (`val` in purchase.skus) {
                        if (`val` != null && `val`.isNotEmpty()) {
                            purchase_sku_id = `val`
                            break
                        }
                    }
                }
                if (purchase != null && purchase.purchaseTime != 0L) {
                    purchaseTime = purchase.purchaseTime
                }
                if (purchase_sku_id.isNotEmpty() && purchaseTime != 0L) {
                    if (getSubsUnit_ID(1) == purchase_sku_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase BASIC_PLAN ")
                        // The plan ids passed here are the same strings getSubsUnit_ID returns, so
                        // isValideSubscription matches the corresponding branch.
                        if (!isValideSubscription(purchase!!.purchaseTime, BASIC_PURCHASE_ID)) {
                            userHasNotPurchase()
                        }
                    } else if (getSubsUnit_ID(2) == purchase_sku_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase STANDARD_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, STANDARD_PURCHASE_ID)) {
                            userHasNotPurchase()
                        }
                    } else if (getSubsUnit_ID(3) == purchase_sku_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase SILVER_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, SILVER_PURCHASE_ID)) {
                            userHasNotPurchase()
                        }
                    } else if (getSubsUnit_ID(4) == purchase_sku_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase GOLD_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, GOLD_PURCHASE_ID)) {
                            userHasNotPurchase()
                        }
                    } else if (getSubsUnit_ID(5) == purchase_sku_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase DIAMOND_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, DIAMOND_PURCHASE_ID)) {
                            userHasNotPurchase()
                        }
                    }
                } else {
                    userHasNotPurchase()
                    Log.i(TAG, "setPurchaseStateAfterBillingError :  purchase ==null || purchase_sku_id==NULL || purchaseTime=0")
                }
            } else {
                userHasNotPurchase()
                Log.i(TAG, "setPurchaseStateAfterBillingError 2 : APP IS NOT PURCHASED !!")
            }
        } else {
            Log.i(TAG, "setPurchaseStateAfterBillingError 1 : APP IS NOT PURCHASED !!")
        }
    }

    /**
     * Every plan id gets the same period: the purchase time plus 7 calendar days in the device
     * time zone, valid while that moment is not before now. Example: bought on day 1 at 10:00, a
     * check on day 8 at 09:59 returns true and one at 10:01 returns false. A null or zero time, a
     * null or empty SKU, or a SKU that is no plan id returns false.
     */
    private fun isValideSubscription(timeStamp: Long?, sku: String?): Boolean {
        if (timeStamp != null && timeStamp != 0L) {
            if (sku != null && sku != "") {
                val date = Date(timeStamp)
                val newDate = Date()
                // The formatter is used only for the log lines.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                val c = Calendar.getInstance()
                c.time = date
                if (sku == getSubsUnit_ID(1)) {
                    c.add(Calendar.DATE, 7)
                    val expireDate = c.time
                    Log.i(TAG, "BASIC_PLAN Expire Date :" + format.format(expireDate))
                    return !expireDate.before(newDate)
                } else if (sku == getSubsUnit_ID(2)) {
                    c.add(Calendar.DATE, 7)
                    val expireDate = c.time
                    Log.i(TAG, "STANDARD_PLAN Expire Date :" + format.format(expireDate))
                    return !expireDate.before(newDate)
                } else if (sku == getSubsUnit_ID(3)) {
                    c.add(Calendar.DATE, 7)
                    val expireDate = c.time
                    Log.i(TAG, "SILVER_PLAN Expire Date :" + format.format(expireDate))
                    return !expireDate.before(newDate)
                } else if (sku == getSubsUnit_ID(4)) {
                    c.add(Calendar.DATE, 7)
                    val expireDate = c.time
                    Log.i(TAG, "SILVER_PLAN Expire Date :" + format.format(expireDate))
                    return !expireDate.before(newDate)
                } else if (sku == getSubsUnit_ID(5)) {
                    c.add(Calendar.DATE, 7)
                    val expireDate = c.time
                    Log.i(TAG, "SILVER_PLAN Expire Date :" + format.format(expireDate))
                    return !expireDate.before(newDate)
                }
            }
        }
        return false
    }

    /**
     * Records a non-fatal Crashlytics exception that carries the throwable's message and the
     * stored price JSON for the given plan number, so a saved price that failed to parse can be
     * inspected. Plan numbers outside 1..5 log only the prefix text.
     */
    private fun throwQuerySkuDetailsNonFatal(purchaseType: Int, throwable: Throwable) {
        val crashReport = throwable.message
        val dialog_title = "Query Inventory"
        val callBackData = "onSkuDetailsResponse()"
        val data_throws = "Query Inventory getting a crash while parsing Json from session.\n --Crash Report: $crashReport"
        var getting_price_details = "Price Details of"
        getting_price_details = when (purchaseType) {
            BASIC_PLAN -> "Price Details of BASIC_PLAN : " + SessionManager.getInstance()!!.basicPriceDetails
            STANDARD_PLAN -> "Price Details of STANDARD_PLAN : " + SessionManager.getInstance()!!.standardPriceDetails
            SILVER_PLAN -> "Price Details of SILVER_PLAN : " + SessionManager.getInstance()!!.silverPriceDetails
            GOLD_PLAN -> "Price Details of GOLD_PLAN : " + SessionManager.getInstance()!!.goldPriceDetails
            DIAMOND_PLAN -> "Price Details of DIAMOND_PLAN : " + SessionManager.getInstance()!!.diamondPriceDetails
            else -> getting_price_details
        }
        val exception_msg_result = AppUtils.throwFatalWithParams("InAppBilling", dialog_title, callBackData, data_throws,
                -1, appNAME, getting_price_details)
        if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance()
            .recordException(java.lang.Exception(exception_msg_result))
    }

    /**
     * Walks every purchase. A PURCHASED one is stored through successfullyPurchase for each
     * recognised SKU, and a plan SKU also calls setAutoPurchaseUser with its zero-based position
     * (plan 1 gives 0). Any PURCHASED purchase sets ifUserHasAtLeastOnePurchase even when no SKU
     * matches. With no PURCHASED entry, or a null or empty list, the stored purchase and the
     * ad-free flag are cleared.
     */
    fun updatePurchaseStatus(purchaseList: List<Purchase>?) {
        Log.i(TAG, " >>> updatePurchaseStatus <<< :  -> ")
        var hasPendingPayment = false
        var ifUserHasAtLeastOnePurchase = false
        var pendingPaymentPurchase: Purchase? = null
        if (purchaseList != null && purchaseList.size > 0) {
            Log.i(TAG, "updatePurchaseStatus() => " + purchaseList.size)
            for (purchase in purchaseList) {
                if (purchase != null) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.i(TAG, " >>> updatePurchaseStatus <<< : Purchase.PurchaseState.PURCHASED -> ")
                        if (purchase.skus != null && purchase.skus.size > 0) {
                            val purchaseSkus = purchase.skus
                            Log.i(TAG, " updatePurchaseStatus : purchaseSkus: $purchaseSkus")
                            for (purchaseSku in purchaseSkus) {
                                if (purchaseSku != null && purchaseSku.isNotEmpty()) {
                                    Log.i(TAG, " updatePurchaseStatus : purchaseSku: $purchaseSku")
                                    if (PURCHASE_ID_AD_FREE == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased consumable product.")
                                        successfullyPurchase(purchase, true)
                                    } else if (getSubsUnit_ID(1) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased BASIC_PLAN subs product.")
                                        successfullyPurchase(purchase, false)
                                        setAutoPurchaseUser(0)
                                    } else if (getSubsUnit_ID(2) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased STANDARD_PLAN subs product.")
                                        successfullyPurchase(purchase, false)
                                        setAutoPurchaseUser(1)
                                    } else if (getSubsUnit_ID(3) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased SILVER_PLAN product.")
                                        successfullyPurchase(purchase, false)
                                        setAutoPurchaseUser(2)
                                    } else if (getSubsUnit_ID(4) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased GOLD_PLAN product.")
                                        successfullyPurchase(purchase, false)
                                        setAutoPurchaseUser(3)
                                    } else if (getSubsUnit_ID(5) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased DIAMOND_PLAN product.")
                                        successfullyPurchase(purchase, false)
                                        setAutoPurchaseUser(4)
                                    }
                                }
                            }
                        }
                        ifUserHasAtLeastOnePurchase = true
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        Log.i(TAG, "onPurchasesUpdated: PENDING")
                        pendingPaymentPurchase = purchase
                        hasPendingPayment = true
                    } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        Log.i(TAG, "onPurchasesUpdated: UNSPECIFIED_STATE")
                    }
                }
            }
            // Only the last PENDING purchase in the list gets the dialog, and it is requested once
            // after the loop.
            if (hasPendingPayment) {
                if (pendingPaymentPurchase != null) {
                    Log.i(TAG, " >>> updatePurchaseStatus <<< : showPendingPaymentDialog -> ")
                    PurchaseBillingClient.getInstance()!!.showPendingPaymentDialog(pendingPaymentPurchase)
                }
            } else {
                Log.i(TAG, "onPurchasesUpdated: no pending payments")
            }
            if (!ifUserHasAtLeastOnePurchase) {
                Log.i(TAG, "onPurchasesUpdated > ifUserHasAtLeastOnePurchase = FALSE > userHasNotPurchase")
                userHasNotPurchase()
            }
        } else {
            Log.i(TAG, "onPurchasesUpdated > userHasNotPurchase")
            userHasNotPurchase()
        }
    }

    /**
     * Saves the purchase as JSON in keyPurchasedDetail, which onSkuDetailsResponse and
     * setPurchaseStateAfterBillingError read back, and sets the ad-free flag. When one list holds
     * several purchases, the last one processed is what stays stored.
     */
    private fun successfullyPurchase(purchase: Purchase?, isInApp: Boolean) {
        Log.e(TAG, "*************** User Purchase successful  *****************")
        if (purchase != null) {
            if (purchase.originalJson != null && purchase.originalJson.isNotEmpty()) {
                Log.i(TAG, "successfullyPurchase : Original JSON:" + purchase.originalJson)
            }
        }
        val gson = getGsonInstance()
        val jsonStr = gson.toJson(purchase, Purchase::class.java)
        SessionManager.getInstance()!!.keyPurchasedDetail = jsonStr
        if (isInApp) {
            userHasPurchasedPremiumInApp()
        } else {
            userHasPurchasedPremiumSubs()
        }
    }

    /**
     * Clears both the stored purchase JSON and the ad-free flag.
     */
    private fun userHasNotPurchase() {
        Log.e(TAG, "*************** User has not Purchase version *****************")
        SessionManager.getInstance()!!.keyPurchasedDetail = ""
        SessionManager.getInstance()!!.isPurchaseAdFree = false
    }

    /**
     * In-app and subscription purchases set the same flag, so the branch in
     * userHasAlreadyOwnedPremium only decides which method runs.
     */
    private fun userHasPurchasedPremiumInApp() {
        SessionManager.getInstance()!!.isPurchaseAdFree = true
    }

    private fun userHasPurchasedPremiumSubs() {
        SessionManager.getInstance()!!.isPurchaseAdFree = true
    }

    private fun userHasAlreadyOwnedPremium() {
        if (isCurrentPurchaseTypeInApp()) {
            userHasPurchasedPremiumInApp()
        } else {
            userHasPurchasedPremiumSubs()
        }
    }

    /**
     * Keeps the server plan in step with a purchased subscription. It collects category "1" plans
     * into the shared companion list and takes the entry at index purchaseType. If Current_plan
     * differs from that entry's id, SetCurrentPlan sends it; if it matches, it is sent again only
     * when IS_PLAN_EXPIRE is true. Example: with three category-1 plans, purchaseType 1 picks the
     * second, while purchaseType 4 throws IndexOutOfBoundsException, which is recorded and ends
     * the call.
     */
    private fun setAutoPurchaseUser(purchaseType: Int) {
        try {
            if (SessionManager.getInstance()!!.allPlan != null) {
                plansDataArrayList_INAPP.clear()
                for (i in 0 until SessionManager.getInstance()!!.allPlan.size) {
                    if (SessionManager.getInstance()!!.allPlan[i].category == "1") {
                        plansDataArrayList_INAPP.add(SessionManager.getInstance()!!.allPlan[i])
                    }
                }
            }
            try {
                // An empty list ends the call here, for example when no plans are saved yet or
                // none have category "1".
                if (plansDataArrayList_INAPP == null || plansDataArrayList_INAPP.isEmpty()
                        || plansDataArrayList_INAPP[purchaseType] == null) {
                    return
                }
                val isAlreadyPurchase = Current_plan == plansDataArrayList_INAPP[purchaseType].id
                if (!isAlreadyPurchase) {
                    SetCurrentPlan(plansDataArrayList_INAPP[purchaseType].id.toString())
                    return
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
                return
            }
            try {
                // Reached only when the purchased plan is already the current one. Both values
                // come from the last getCurrentPlanApi response, or from their defaults before one
                // arrives.
                if (IS_PLAN_EXPIRE) {
                    if (!plansDataArrayList_INAPP.isEmpty()
                            && plansDataArrayList_INAPP[purchaseType] != null) {
                        SetCurrentPlan(plansDataArrayList_INAPP[purchaseType].id.toString())
                    }
                }
            } catch (ix: Exception) {
                ix.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ix)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Assigns the plan on the server, then re-reads the current plan on any response with a body,
     * so the label and Current_plan update. USER_KEY!! throws when no key was resolved, and a
     * network failure is ignored.
     */
    private fun SetCurrentPlan(id: String) {
        val map = HashMap<String, Any>()
        map["appId"] = 5.toString()
        map["planId"] = id
        map["userId"] = USER_KEY!!
        val apiInterface = UserRetrofitUtils.callPlanApi()!!
        val callSetPlan = apiInterface.setCurrentPlan(map)!!
        callSetPlan.enqueue(object : Callback<PlanAddResponse?> {
            override fun onResponse(call: Call<PlanAddResponse?>, response: Response<PlanAddResponse?>) {
                if (response.body() != null) {
                    getCurrentPlanApi()
                }
            }

            override fun onFailure(call: Call<PlanAddResponse?>, t: Throwable) {}
        })
    }

    private fun retryComeFrom(retryComeFrom: PurchaseBillingClient.RetryComeFrom) {
        when (retryComeFrom) {
            PurchaseBillingClient.RetryComeFrom.QUERY_INVENTORY -> Log.i(TAG, " >>> retryComeFrom <<< : QUERY_INVENTORY -> ")
            PurchaseBillingClient.RetryComeFrom.QUERY_PURCHASE -> Log.i(TAG, " >>> retryComeFrom <<< : QUERY_PURCHASE -> ")
            else -> Log.i(TAG, "<<< retryComeFrom >>>: NONE ")
        }
    }

    /**
     * Maps plan numbers 1..5 to their product ids and anything else to an empty string, which
     * callers treat as no product.
     */
    private fun getSubsUnit_ID(purchaseType: Int): String {
        Log.i(TAG, "getSubsUnit_ID: ")
        return when (purchaseType) {
            BASIC_PLAN -> BASIC_PURCHASE_ID
            STANDARD_PLAN -> STANDARD_PURCHASE_ID
            SILVER_PLAN -> SILVER_PURCHASE_ID
            GOLD_PLAN -> GOLD_PURCHASE_ID
            DIAMOND_PLAN -> DIAMOND_PURCHASE_ID
            else -> ""
        }
    }

    /**
     * For BOTH, the default selection decides: plan numbers 1..5 mean subscription and ONE_TIME
     * (6) means in-app. Any other value leaves CURRANT_PURCHASE_TYPE unchanged.
     */
    private fun setCurrentPurchaseType() {
        Log.i(TAG, "setCurrentPurchaseType: ")
        if (isApplicationPurchaseTypeInApp()) {
            CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
        } else if (isApplicationPurchaseTypeSubs()) {
            CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
        } else if (isApplicationPurchaseTypeBoth()) {
            when (DEFAULT_PURCHASE_SELECTION) {
                BASIC_PLAN, STANDARD_PLAN, SILVER_PLAN, GOLD_PLAN, DIAMOND_PLAN ->
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                ONE_TIME -> CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
            }
        }
        Log.i(TAG, "setCurrentPurchaseType: Set To CURRANT_PURCHASE_TYPE = $CURRANT_PURCHASE_TYPE")
    }

    private fun isCurrentPurchaseTypeInApp(): Boolean {
        Log.i(TAG, "isCurrentPurchaseTypeInApp: ")
        return CURRANT_PURCHASE_TYPE == PURCHASE_TYPE_INAPP
    }

    private fun isCurrentPurchaseTypeSubs(): Boolean {
        Log.i(TAG, "isCurrentPurchaseTypeSubs: ")
        return CURRANT_PURCHASE_TYPE == PURCHASE_TYPE_SUB
    }

    private fun isApplicationPurchaseTypeInApp(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeInApp: ")
        return APPLICATION_PURCHASE_TYPE == PURCHASE_TYPE_INAPP
    }

    private fun isApplicationPurchaseTypeSubs(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeSubs: ")
        return APPLICATION_PURCHASE_TYPE == PURCHASE_TYPE_SUB
    }

    private fun isApplicationPurchaseTypeBoth(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeBoth: ")
        return APPLICATION_PURCHASE_TYPE == PURCHASE_TYPE_BOTH
    }

    /**
     * Returns the instance made in onCreate. The builder here runs only if that field is still
     * null, and unlike onCreate's builder it does not exclude un-annotated fields.
     */
    private fun getGsonInstance(): Gson {
        if (gson == null) gson = GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create()
        return gson!!
    }

    /**
     * Anchored to btnUpgradePlan. A null or empty message, or an activity that
     * AppUtils.isValidContext rejects, produces nothing.
     */
    private fun showSnackBar(msg: String?) {
        try {
            if (btnUpgradePlan != null && AppUtils.isValidContext(this)) {
                if (msg != null && msg.isNotEmpty()) {
                    Snackbar.make(btnUpgradePlan!!, msg, Snackbar.LENGTH_LONG).show()
                }
            }
        } catch (ion: Throwable) {
            ion.printStackTrace()
        }
    }

    /**
     * Keeps one non-cancelable spinner: it is created and shown on first use; afterwards its
     * message is updated and it is shown again if hidden. HideDialog is its counterpart.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this, R.style.RoundedProgressDialog)
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.isIndeterminate = true
                    mainProgress!!.setCancelable(false)
                    mainProgress!!.show()
                } else if (mainProgress!!.isShowing) {
                    mainProgress!!.setMessage(getString(msg))
                } else if (!mainProgress!!.isShowing) {
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.show()
                }
            }
        } catch (ion: Throwable) {
            ion.printStackTrace()
        }
    }

    /**
     * Posts the dismissal to the main looper, so Retrofit callbacks and onDestroy can call it. It
     * does nothing when the spinner was never created or is not showing.
     */
    private fun HideDialog() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (mainProgress != null && mainProgress!!.isShowing) {
                    mainProgress!!.dismiss()
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }

    /**
     * Replaces the cached app settings on a response with data. A null body or a failure keeps the
     * previous settings.
     */
    private fun GetAppSetting() {
        Log.i("TAG", "GetAppSetting: ")
        val map = HashMap<String, Any>()
        map["app_id"] = "5"
        val apiInterface = UserRetrofitUtils.ApiCalling()!!
        val callAppSetting: Call<AppSettingResponse?>?
        callAppSetting = apiInterface.getAppSetting(map)
        callAppSetting?.enqueue(object : Callback<AppSettingResponse?> {
            override fun onResponse(call: Call<AppSettingResponse?>, response: Response<AppSettingResponse?>) {
                if (response.body() != null && response.body()!!.data != null) {
                    SessionManager.getInstance()!!.appSettingApi = response.body()!!.data
                }
            }

            override fun onFailure(call: Call<AppSettingResponse?>, t: Throwable) {}
        })
    }

    /**
     * Filters the saved plans by category as GetEstimatedEarning does, then opens the in-app list
     * for 1 and the other upgrade list for 2. Assigning to intent calls the activity's setIntent,
     * so this activity's own getIntent() afterwards returns the launched intent.
     */
    private fun GetPlan(category: Int) {
        Log.i(TAG, "GetPlan: $category")
        if (SessionManager.getInstance()!!.allPlan != null) {
            plansDataArrayList.clear()
            for (i in 0 until SessionManager.getInstance()!!.allPlan.size) {
                if (SessionManager.getInstance()!!.allPlan[i].category == category.toString()) {
                    plansDataArrayList.add(SessionManager.getInstance()!!.allPlan[i])
                }
            }
            SessionManager.getInstance()!!.planDetails = plansDataArrayList
            when (category) {
                1 -> {
                    intent = Intent(this, ETH_UpgradePlanListActivity_InApp::class.java)
                    startActivity(intent)
                }
                2 -> {
                    intent = Intent(this, ETH_UpgradePlanListActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * All socket listeners are removed before disconnecting, so later socket events no longer
     * reach them. The spinner dismissal is posted after super.
     */
    override fun onDestroy() {
        mSocket?.off()
        mSocket?.disconnect()
        super.onDestroy()
        HideDialog()
    }

    /**
     * selectionType values that goToNextScreen matches with when, so each must stay distinct.
     */
    companion object {
        private const val TAG = "MainActivity"
        private const val DASHBOARD = 12
        private const val UPGRADE_PLAN = 1
        private const val START_MINING = 2
        private const val WITHDRAWAL = 3
        private const val PROFILE = 4
        private const val SETTING = 5
        private const val LOGOUT = 6
        private const val UPGRADE_SPEED = 7
        private const val SHARE = 8
        private const val LEADERBOARD = 9
        private const val MINING_HISTORY = 10
        private const val REFER_FRIEND = 11
        private const val ESTIMATION = 13

        var testDeviceList = ArrayList<String>()
        /**
         * Lives in the companion, so every instance of this activity shares it;
         * setAutoPurchaseUser clears and refills it on each call.
         */
        private val plansDataArrayList_INAPP = ArrayList<PlansData>()
        /**
         * Parsed in initPaymentVariables, shared across instances, and read by
         * setCurrentPurchaseType.
         */
        private var DEFAULT_PURCHASE_SELECTION = 0

        /**
         * Opens a share chooser with plain text. An exactly empty message is replaced by a default
         * invitation naming the app and linking to this package's store listing. If no app handles
         * the chooser, a toast is shown; other errors are printed.
         */
        @JvmStatic
        fun shareText(activity: Activity, message: String, subject: String?, chooserTitle: String?, referralCode: String?) {
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                if (message == "") {
                    val shareMessage = String.format("I'm using *%1\$s!* app. Install Now And Earn Ethereum Free.", activity.getString(R.string.app_name))
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                        shareMessage + "\n\n    http://play.google.com/store/apps/details?id=" + activity.packageName)
                } else {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message)
                }
                try {
                    activity.startActivity(Intent.createChooser(sendIntent, chooserTitle))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity, "No application found to perform this action.", Toast.LENGTH_LONG).show()
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Plan numbers used by getSubsUnit_ID, setCurrentPurchaseType and
         * throwQuerySkuDetailsNonFatal; setAutoPurchaseUser receives them minus one as list
         * indexes. ONE_TIME marks an in-app default selection.
         */
        private const val ONE_TIME = 6
        private const val BASIC_PLAN = 1
        private const val STANDARD_PLAN = 2
        private const val SILVER_PLAN = 3
        private const val GOLD_PLAN = 4
        private const val DIAMOND_PLAN = 5
    }
}
