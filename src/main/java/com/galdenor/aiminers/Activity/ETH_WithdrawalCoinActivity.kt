/*
 * A screen for requesting an ETH withdrawal: it shows the current balance and the plan's minimum,
 * checks the entered address and amount, and sends them in one network request. The Withdraw
 * button calls goToNextScreen directly. The history button first shows an interstitial ad, whose
 * library calls gotoNext when done. Both paths branch on the shared selectionType field, so it
 * must be set before either call. A network monitor keeps isConnect up to date, and the request is
 * only sent while it is true. Two main-thread handlers drive a sideways auto-scrolling list of
 * entries. Both are cleared in onDestroy.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.airbnb.lottie.LottieAnimationView
import com.galdenor.aiminers.Adpter.ETH_WithdrawalListAdapter
import com.galdenor.aiminers.Dialog.WithdrawSuccessDialog
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.Withdrawal.WithdrawalResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.Pojo.ItemWinnerList
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.androidnetworkmanager.Tovuti
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ETH_WithdrawalCoinActivity : AppCompatActivity(), AllInterstitialAdCallBackAdsLib {
    private lateinit var gson: Gson
    private lateinit var btnBack: ImageView
    private lateinit var btnWalletHistory: LinearLayout
    private lateinit var btnWithdraw: LinearLayout
    private lateinit var txtAddress: EditText
    private lateinit var txtAmount: EditText
    /**
     * Starts false and only changes when the network monitor reports, so a withdrawal attempted
     * before the first report gets the connection snackbar instead of a request.
     */
    private var isConnect: Boolean = false
    private lateinit var loader: LottieAnimationView
    /**
     * Main-looper handler shared by the button re-enable delay and the repeating runnable from
     * setData; all of its callbacks are removed in onDestroy.
     */
    val handler1 = Handler(Looper.getMainLooper())
    private lateinit var rootView: RelativeLayout
    private lateinit var listAllPremium: RecyclerView
    private lateinit var txtCurrentBtc: TextView
    private lateinit var hideView: LinearLayout
    private lateinit var txtMinimumWithdrawal: TextView
    private var mainProgress: ProgressDialog? = null
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    /**
     * Pixels moved per scroll step; with durationInMS that is 10 px every 50 ms, about 200 px per
     * second.
     */
    private val dx = 10
    private val durationInMS = 50
    var adapter = ETH_WithdrawalListAdapter()
    var mList: ArrayList<ItemWinnerList> = ArrayList()
    /**
     * Chooses which branch goToNextScreen takes; starts as WITHDRAWAL and is overwritten by each
     * button press before dispatch.
     */
    private var selectionType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eth_withdrawal_activity)
        gson = Gson()
        btnBack = findViewById(R.id.btnBack)
        txtAddress = findViewById(R.id.enterBtcAddress)
        txtAmount = findViewById(R.id.enterWithdrawAmount)
        btnWithdraw = findViewById(R.id.btnWithdraw)
        txtCurrentBtc = findViewById(R.id.txtCurrentBtc)
        listAllPremium = findViewById(R.id.listAllPremium)
        txtMinimumWithdrawal = findViewById(R.id.txtMinimumWithdrawal)
        rootView = findViewById(R.id.rootView)
        btnWalletHistory = findViewById(R.id.btnWalletHistory)
        loader = findViewById(R.id.loader)
        loader.setAnimation(R.raw.loader)
        loader.loop(true)
        loader.playAnimation()
        hideView = findViewById(R.id.hideView)
        // On API levels below O the balance text is also shrunk to 20sp; the value is formatted
        // with eight decimals in every case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // String.format uses the default locale, so the decimal separator may be a comma;
            // getWithdrawal replaces it with a dot before parsing this text back.
            val df = String.format("%.8f", Constants.CURRENT_POINT)
            txtCurrentBtc.text = df
        } else {
            txtCurrentBtc.textSize = 20f
            val df = String.format("%.8f", Constants.CURRENT_POINT)
            txtCurrentBtc.text = df
        }
        val df = String.format("%.8f", Constants.CURRENT_POINT)
        txtCurrentBtc.text = df
        setPlan()
        setData()
        registerNetworkCallback()
        // History goes through the interstitial ad; the ad library's callback gotoNext then opens
        // the history screen using the HISTORY value set here.
        btnWalletHistory.setOnClickListener( {
            selectionType = HISTORY
            showItemClickAd()
        })
        btnBack.setOnClickListener {
            finish()
        }
        // Withdraw skips the ad and validates at once; the button stays disabled for 2000 ms so a
        // double tap cannot send two requests in a row.
        btnWithdraw.setOnClickListener {
            val view = currentFocus
            if (view != null) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            btnWithdraw.isEnabled = false
            selectionType = WITHDRAWAL
            goToNextScreen()
            handler1.postDelayed({
                btnWithdraw.isEnabled = true
            }, 2000)
        }

        // Keeps the withdrawal list scrolling sideways
        handler = Handler()
        // Reposts itself every 50 ms, scrolling the list 10 px to the right each time, until
        // onDestroy removes the handler's callbacks.
        runnable = object : Runnable {
            override fun run() {
                if (listAllPremium != null && handler != null) {
                    listAllPremium.smoothScrollBy(dx, 0)
                    handler.postDelayed(this, durationInMS.toLong())
                }
            }
        }
        handler.postDelayed(runnable, 500)

        // Ads load only when the server settings allow them and the local force-disable flag is
        // off; otherwise the banner container is hidden. A null settings object or a null
        // isShowAds throws here because of the !! operators.
        if (SessionManager.getInstance()!!.appSettingApi!!.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS) {
            try {
                AllInterstitialAdAdsLib.loadAllInterstitialAds(
                    this@ETH_WithdrawalCoinActivity, this@ETH_WithdrawalCoinActivity
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            FacebookAdsManagerAdsLib.loadBannerAds(
                this@ETH_WithdrawalCoinActivity,
                findViewById<FrameLayout>(R.id.bannerAdView),
                hideView
            )
        } else {
            hideView.visibility = View.GONE
        }
    }

    /**
     * Asks the ad library to show its item-click ad; the library reports back through gotoNext.
     */
    fun showItemClickAd() {
        AllInterstitialAdAdsLib.showItemClickAd(
            this@ETH_WithdrawalCoinActivity,
            this@ETH_WithdrawalCoinActivity
        )
    }

    /**
     * Ad library callback; it runs whichever action selectionType currently names.
     */
    override fun gotoNext() {
        goToNextScreen()
    }

    /**
     * Scans all plans for the one whose id equals Constants.CURRENT_PLAN and shows its minimum
     * withdrawal with an " ETH" suffix; it stops at the first match. If no plan matches, the label
     * keeps its layout text.
     */
    private fun setPlan() {
        for (i in SessionManager.getInstance()!!.allPlan.indices) {
            val data: PlansData = SessionManager.getInstance()!!.allPlan[i]
            if (data.id == Constants.CURRENT_PLAN) {
                Log.i(TAG, "showCurrentPlan : planId  " + Constants.CURRENT_PLAN)
                try {
                    if (txtMinimumWithdrawal != null) {
                        val minimumWithdraw: String = SessionManager.getInstance()!!.allPlan[i].minimumWithdraw + " ETH"
                        txtMinimumWithdrawal.text = minimumWithdraw
                    }
                } catch (e: Exception) {
                    txtMinimumWithdrawal.text = "2.5 ETH"
                    e.printStackTrace()
                }
                break
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure: empty address, empty amount,
     * address too short, then the numeric checks. Each failure sets an error on the field and
     * marks the button clickable again.
     */
    private fun getWithdrawal() {
        Log.i(TAG, "getWithdrawal : Enter ")
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        val btcAddress: String = txtAddress.getText().toString()
        val amount: String = txtAmount.getText().toString()
        val isAddressValid: Boolean = addressValidator(btcAddress)
        if (btcAddress.length == 0 || btcAddress == null) {
            txtAddress.setError("Enter ETH wallet Address.")
            btnWithdraw.isClickable = true
        } else if (amount.length == 0 || amount == null) {
            txtAmount.setError("Enter ETH Mining Point.")
            btnWithdraw.isClickable = true
        } else if (!isAddressValid) {
            txtAddress.setError("Enter Valid ETH wallet Address.")
            btnWithdraw.isClickable = true
        } else {
            try {
                val withdrawal_coin = txtAmount.getText().toString().toDouble()
                // The balance is read back from the displayed text rather than from
                // Constants.CURRENT_POINT, so it carries the eight-decimal rounding applied in
                // onCreate.
                val withdrawal_btc = txtCurrentBtc.getText().toString()
                    .replace(",", ".").toDouble()
                if (withdrawal_coin > withdrawal_btc) {
                    txtAmount.setError("Entered amount is more then Your current balance amount.")
                    btnWithdraw.isClickable = true
                } else if ((withdrawal_btc * 100000000).toLong() < minimumWithdrawal() || (withdrawal_coin * 100000000).toLong() < minimumWithdrawal()) {
                    txtAmount.setError(errorMsgBTC())
                    btnWithdraw.isClickable = true
                } else {
                    if (isConnect) {
                        getWithdrawalApi()
                    } else {
                        ErrorMessageInSnackBar("Please Turn On Your Internet Connection")
                    }
                }
            } catch (e: Exception) {
                btnWithdraw.isClickable = true
                Toast.makeText(
                    this@ETH_WithdrawalCoinActivity,
                    "Something Went To wrong..!!",
                    Toast.LENGTH_SHORT
                ).show()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Accepts any non-null, non-empty string longer than 25 characters; a 26-character string
     * passes and a 25-character one fails. Content and format are not checked.
     */
    private fun addressValidator(address: String?): Boolean {
        return if (address != null && !address.isEmpty()) {
            address.length > 25
        } else false
    }

    /**
     * Returns the current plan's minimum withdrawal scaled by 1e8, for example "2.5" becomes
     * 250000000. If no plan matches, or its value is null or not a number, the default 200000000
     * is kept.
     */
    private fun minimumWithdrawal(): Long {
        var withdrawalAmount: Long = 200000000
        for (i in SessionManager.getInstance()!!.allPlan.indices) {
            val data: PlansData = SessionManager.getInstance()!!.allPlan[i]
            if (data.id == Constants.CURRENT_PLAN) {
                try {
                    withdrawalAmount =
                        (SessionManager.getInstance()!!.allPlan[i].minimumWithdraw!!.toDouble() * 100000000).toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                break
            }
        }
        return withdrawalAmount
    }

    /**
     * Builds the below-minimum error text from the current plan's minimum. It falls back to "2.5
     * ETH" when that value is null or fails, and to the fixed default sentence when no plan
     * matches.
     */
    private fun errorMsgBTC(): String {
        var errorMessage = "Please enter withdrawal amount minimum 2.5."
        for (i in SessionManager.getInstance()!!.allPlan.indices) {
            val data: PlansData = SessionManager.getInstance()!!.allPlan[i]
            if (data.id == Constants.CURRENT_PLAN) {
                var minimumWithdraw = "2.5 ETH"
                try {
                    minimumWithdraw = SessionManager.getInstance()!!.allPlan[i].minimumWithdraw!! + " ETH"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                errorMessage = "Please enter withdrawal amount minimum $minimumWithdraw."
                break
            }
        }
        return errorMessage
    }

    private fun setData() {
        var i: Int = 0
        // Adds the same 24 entries on each of 1000 passes, 24000 items in all, so the auto-scroll
        // in onCreate runs a long time before reaching the end.
        while (i < 1000) {
            mList.add(
                ItemWinnerList(
                    "2.0 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a1",
                    "12hr ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "1.0 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a2",
                    "16hr ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.0 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a3",
                    "1min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "1.25 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a4",
                    "5min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "0.75 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a5",
                    "19min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.1 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a6",
                    "45min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.8 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a7",
                    "132min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "3.0 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a7",
                    "15 sec ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.2 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a7",
                    "5sec ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.4 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a8",
                    "2min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "3.7 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a9",
                    "4min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "4.4 ETH Withdraw",
                    "0x00000000000000000000000000000000000000aa",
                    "5sec ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.0 ETH Withdraw",
                    "0x00000000000000000000000000000000000000ab",
                    "1min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "0.75 ETH Withdraw",
                    "0x00000000000000000000000000000000000000ac",
                    "10hr ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.1 ETH Withdraw",
                    "0x00000000000000000000000000000000000000ad",
                    "49sec ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "1.25 ETH Withdraw",
                    "0x00000000000000000000000000000000000000ae",
                    "11hr ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "3.4 ETH Withdraw",
                    "0x00000000000000000000000000000000000000af",
                    "10min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.7 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a6",
                    "5hr ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "4.0 ETH Withdraw",
                    "0x00000000000000000000000000000000000000b0",
                    "50min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "0.75 ETH Withdraw",
                    "0x00000000000000000000000000000000000000b1",
                    "9hr ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.5 ETH Withdraw",
                    "0x00000000000000000000000000000000000000a8",
                    "1min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "1.25 ETH Withdraw",
                    "0x00000000000000000000000000000000000000b2",
                    "44min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.1 ETH Withdraw",
                    "0x00000000000000000000000000000000000000b3",
                    "26min ago"
                )
            );
            mList.add(
                ItemWinnerList(
                    "2.7 ETH Withdraw",
                    "0x00000000000000000000000000000000000000b4",
                    "2hr ago"
                )
            );
            i++
        }
        // The adapter gets the filled list before it is attached to the RecyclerView below.
        adapter.setData(mList)
        val intervalMillis: Long = 100

        // After 1000 ms this runnable reposts itself every 100 ms without doing other work; it
        // keeps running until onDestroy clears handler1.
        handler1.postDelayed(object : Runnable {
            override fun run() {
                handler1.postDelayed(this, intervalMillis)
            }
        }, 1000)
        listAllPremium.setAdapter(adapter)
    }

    /**
     * Dispatches on selectionType: WITHDRAWAL runs validation and possibly the request, HISTORY
     * opens the history activity. Any other value does nothing.
     */
    private fun goToNextScreen() {
        when (selectionType) {
            WITHDRAWAL -> {
                getWithdrawal()
            }
            HISTORY -> startActivity(Intent(this, ETH_WithdrawHistoryActivity::class.java))
        }
    }

    /**
     * Shows the success dialog full screen, only while AppUtils.isValidContext reports the
     * activity as usable. This avoids showing a fragment after the response arrives on a finishing
     * activity.
     */
    private fun SuccessDialog() {
        if (AppUtils.isValidContext(this@ETH_WithdrawalCoinActivity)) {
            val ft = getSupportFragmentManager()
            val newFragment: DialogFragment = WithdrawSuccessDialog()
            newFragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen
            )
            newFragment.show(ft, WithdrawSuccessDialog::class.java.getName())
        }
    }

    /**
     * Registers the connectivity listener that keeps isConnect current. Monitoring starts in
     * onResume and stops in onStop, so no updates arrive while the screen is stopped.
     */
    private fun registerNetworkCallback() {
        Tovuti.from(this@ETH_WithdrawalCoinActivity)
            .monitor { connectionType: Int, isConnected: Boolean, isFast: Boolean ->
                Log.i(
                    TAG,
                    "onConnectivityChanged: connectionType : $connectionType"
                )
                Log.i(TAG, "onConnectivityChanged: isConnected : $isConnected")
                Log.i(TAG, "onConnectivityChanged: isFast : $isFast")
                // A disconnect shows the snackbar right away and blocks later withdrawal attempts
                // until a connected callback sets isConnect back to true.
                if (!isConnected) {
                    ErrorMessageInSnackBar("Please Turn On Your Internet Connection")
                    isConnect = false
                } else {
                    try {
                        isConnect = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * Swaps the Withdraw button for the loader, sends the form values as a string map, and
     * restores the button in both onResponse and onFailure. The amount is parsed again here, so
     * "2" is sent as "2.0".
     */
    private fun getWithdrawalApi() {
        loader.setVisibility(View.VISIBLE)
        btnWithdraw.setVisibility(View.GONE)
        val amount: Double = txtAmount.getText().toString().toDouble()
        val map: HashMap<String, String> =
            HashMap()
        // The !! operators throw if the session has no login data or user key, before any request
        // is made.
        map["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey!!
        map["amount"] = amount.toString()
        map["address"] = txtAddress.getText().toString()
        map["status"] = "Success"
        map["coin_name"] = "ETH"
        map["app_id"] = "5"
        val call: Call<WithdrawalResponse> = UserRetrofitUtils.HistoryApi()!!.getWithdrawPoint(map)!!
        call.enqueue(object : Callback<WithdrawalResponse> {
            override fun onResponse(
                call: Call<WithdrawalResponse>,
                response: Response<WithdrawalResponse>
            ) {
                try {
                    if (response.body() != null) {
                        val result: WithdrawalResponse? = response.body()
                        // A "User not found." message signs out of Firebase, opens the login
                        // screen and finishAffinity closes every activity in this task.
                        if (result?.message == "User not found.") {
                            FirebaseAuth.getInstance().signOut()
                            val intent = Intent(
                                this@ETH_WithdrawalCoinActivity,
                                ETH_LoginUserActivity::class.java
                            )
                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only a body with status 200 counts as success; a null body or any other status
                // shows the generic error snackbar.
                if (response.body() != null) {
                    val result: WithdrawalResponse? = response.body()
                    if (result?.status == 200) {
                        Log.i(TAG, "getWithdrawalApi onResponse : " + response.body())
                        SuccessDialog()
                    } else {
                        ErrorMessageInSnackBar("Something went wrong please try again")
                    }
                } else {
                    ErrorMessageInSnackBar("Something went wrong please try again")
                }
                // Runs for success and error alike, so the button reappears whichever branch above
                // ran.
                loader.setVisibility(View.GONE)
                btnWithdraw.setClickable(true)
                btnWithdraw.setVisibility(View.VISIBLE)
            }

            // Network or conversion failures land here. The loader and button are restored the
            // same way as in onResponse.
            override fun onFailure(call: Call<WithdrawalResponse>, t: Throwable) {
                Log.i(TAG, "getWithdrawalApi : onFailure : " + t.message)
                ErrorMessageInSnackBar("Something went wrong please try again")
                btnWithdraw.setClickable(true)
                loader.setVisibility(View.GONE)
                btnWithdraw.setVisibility(View.VISIBLE)
            }
        })
    }

    /**
     * Shows a short red snackbar on the root layout and hides the soft keyboard first, so the
     * message is not covered.
     */
    private fun ErrorMessageInSnackBar(stringMessage: String) {
        val snackBar =
            Snackbar.make(rootView, stringMessage, Snackbar.LENGTH_SHORT)
        snackBar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackBar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm =
            applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        snackBar.show()
    }

    /**
     * Reuses one ProgressDialog: the first call creates and shows it with the string resource msg.
     * Later calls only change the message and show it again if it was dismissed. Errors are
     * printed, not thrown.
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
                } else {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.setMessage(getString(msg))
                    } else if (!mainProgress!!.isShowing) {
                        mainProgress!!.setMessage(getString(msg))
                        mainProgress!!.show()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the progress dialog if one exists and is showing; posting to the main looper keeps
     * the dismissal on the UI thread from any caller.
     */
    private fun HideDialog() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing()) {
                        mainProgress!!.dismiss()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Stops the connectivity monitor started in onResume, so no callbacks touch this screen while
     * it is not visible.
     */
    override fun onStop() {
        Tovuti.from(this@ETH_WithdrawalCoinActivity).stop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        Tovuti.from(this@ETH_WithdrawalCoinActivity).start()
        Log.i(TAG, "onResume Call.")
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause Call.")
    }

    /**
     * Removes every pending callback on both handlers, which ends the scrolling runnable and the
     * 100 ms loop from setData, then dismisses any progress dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        handler1.removeCallbacksAndMessages(null)
        HideDialog()
    }

    companion object {
        /**
         * Values for selectionType, read by goToNextScreen.
         */
        private const val WITHDRAWAL = 1
        private const val HISTORY = 2
        private const val TAG = "WithdrawalMainAct"
    }
}
