package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams.ProrationMode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.galdenor.aiminers.Dialog.BottomSheetdialogForVideo
import com.galdenor.aiminers.Dialog.PurchaseSuccessDialog
import com.galdenor.aiminers.INP.PurchaseBillingClient
import com.galdenor.aiminers.Model.addPlan.PlanAddResponse
import com.galdenor.aiminers.Model.getcurrentplan.GetPlanResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.RealTimeDatabase.PaymentData
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.databinding.EthPlanDetailsInAppaBinding
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ETH_PlanDetailsInApp : AppCompatActivity(), PurchaseBillingClient.BillingUpdatesListener {
    private lateinit var binding: EthPlanDetailsInAppaBinding

    private val TAG = "CryptoPayActivityBTC"
    private val appNAME = "ETH Mining"
    /**
     * Cleared on each pay click and set back 800 ms later; see the llPay listener.
     */
    var isPurchaseFlowLaunch = true
    private var errNoUnableToConnect = ""
    private var purchase_restore_try_again = ""
    private var purchase_text_nothing_to_restore = ""
    private var purchase_text_restored_successfully = ""
    private var runnableLaunchPurchaseFlow: Runnable? = null
    private var handlerLaunchPurchaseFlow: Handler? = null
    private var SelectplanDetailsList: ArrayList<PlansData>? = null
    var handler: Handler? = null
    var runnable: Runnable? = null
    private var mainProgress: ProgressDialog? = null
    private var CURRANT_PURCHASE_TYPE = ""
    private var PURCHASE_TYPE_SUB = ""
    private var PURCHASE_TYPE_INAPP = ""
    private var PURCHASE_TYPE_BOTH = ""
    private var APPLICATION_PURCHASE_TYPE = ""
    /**
     * Plan constants 1 to 5 serve both as SUBSCRIPTION_TYPE values and as the purchaseId a plan
     * carries. ONE_TIME only matters for the BOTH purchase type.
     */
    private val BASIC_PLAN = 1
    private val STANDARD_PLAN = 2
    private val SILVER_PLAN = 3
    private val GOLD_PLAN = 4
    private val DIAMOND_PLAN = 5
    private val ONE_TIME = 6
    private var isCelebrationDialogShow = false
    private var BASIC_PURCHASE_ID = ""
    private var SILVER_PURCHASE_ID = ""
    private var STANDARD_PURCHASE_ID = ""
    private var GOLD_PURCHASE_ID = ""
    private var DIAMOND_PURCHASE_ID = ""
    private var DEFAULT_PURCHASE_SELECTION = 0
    private var SUBSCRIPTION_TYPE = DEFAULT_PURCHASE_SELECTION
    private var PURCHASE_ID_AD_FREE = ""
    private lateinit var paymentData: PaymentData
    private var databaseReference: DatabaseReference? = null
    private var count_success: Long = 0
    private var gson: Gson? = null
    private var planItem: PlansData? = null
    private var PlanId = 1
    private var amount = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EthPlanDetailsInAppaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The video sheet opens automatically once, then the session flag is cleared; the info
        // icon reopens it on demand.
        if (SessionManager.getInstance()!!.showVideo) {
            SessionManager.getInstance()!!.showVideo = false
            showVideo()
        }
        binding.ivAbout.setOnClickListener {
            showVideo()
        }
        errNoUnableToConnect = getString(R.string.err_no_unable_to_connect)
        purchase_restore_try_again = getString(R.string.purchase_restore_try_again)
        purchase_text_nothing_to_restore = getString(R.string.purchase_text_nothing_to_restore)
        purchase_text_restored_successfully = getString(R.string.purchase_text_restored_successfully)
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
        // The resource must hold an integer, or toInt throws.
        DEFAULT_PURCHASE_SELECTION = getString(R.string.DEFAULT_PURCHASE_SELECTION).toInt()
        SUBSCRIPTION_TYPE = DEFAULT_PURCHASE_SELECTION
        handler = Handler()
        handlerLaunchPurchaseFlow = Handler()
        runnableLaunchPurchaseFlow = Runnable { isPurchaseFlowLaunch = true }
        val string = getString(R.string.Restore)
        val ss = SpannableString(string)
        // The span covers the quoted word including its curly quote marks: 7 letters plus 2 quotes
        // gives the 9 used below. The Restore string must contain that exact quoted word, or
        // indexOf returns -1 and setSpan throws.
        val firstClick = string.indexOf("\u2018Restore\u2019")
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                launchBtnRestorePurchaseFlow()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.app_color)
            }
        }, firstClick, firstClick + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvRestor.setText(ss)
        binding.tvRestor.setMovementMethod(LinkMovementMethod.getInstance())
        // Keeps count_success equal to the number of child entries under this node; addPaymentData
        // uses it as the prefix of each new key. Until the first onDataChange arrives it stays 0.
        FirebaseDatabase.getInstance().getReference("paymentsData_success_INAPP").also {
            databaseReference = it
        }.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.i(TAG, "onDataChange: " + snapshot.childrenCount)
                count_success = snapshot.childrenCount
            }

            override fun onCancelled(error: DatabaseError) {
                Log.i(TAG, "onCancelled: $error")
            }
        })

        // statusBarColor and navigationBarColor take effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared, so the flags come
        // first. A failure here only loses the styling.
        try {
            val window = this.window
            val background: Drawable? =
                ContextCompat.getDrawable(this, R.color.black)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent_color)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.transparent_color)
            window.setBackgroundDrawable(background)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Debounce. A click launches the flow only while isPurchaseFlowLaunch is true, and every
        // click, ignored or not, schedules a reset 800 ms later. A second flow can therefore start
        // no sooner than 800 ms after the first click.
        binding.llPay.setOnClickListener {
            if (isPurchaseFlowLaunch) {
                isPurchaseFlowLaunch = false
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                launchSubsPurchaseFlow()
            }
            if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
                handlerLaunchPurchaseFlow!!.postDelayed(runnableLaunchPurchaseFlow!!, 800)
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        // gson is non-null by the time a click arrives, because getGsonInstance runs later in
        // onCreate. A null planItem is written as the JSON null.
        binding.llCrypto.setOnClickListener {
            val intent = Intent(this, ETH_CryptoPaymentActivity::class.java)
            val s = gson!!.toJson(planItem, PlansData::class.java)
            intent.putExtra("planItem", s)
            startActivity(intent)

        }
        binding.tvTerm.setOnClickListener {
            Log.i(TAG, "onClick: tvTerm")
            val intent =
                Intent(this, ETH_PrivacyPolicyActivity::class.java)
            intent.putExtra("Flag", "Condition")
            startActivity(intent)
        }
        binding.tvPrivacy.setOnClickListener {
            Log.i(TAG, "onClick: tvPrivacy")
            val intent =
                Intent(this, ETH_PrivacyPolicyActivity::class.java)
            intent.putExtra("Flag", "Privacy")
            startActivity(intent)
        }
        // appSettingApi and its JSON must already be in the session when this screen opens; the !!
        // chain throws otherwise.
        if (SessionManager.getInstance()!!.appSettingApi!!.getJson()!!.isCryptoPayment()) {
            binding.llCryptoPay.visibility = View.VISIBLE
        } else {
            binding.llCryptoPay.visibility = View.GONE
        }
        getGsonInstance()
        handler = Handler()
        handlerLaunchPurchaseFlow = Handler()
        runnableLaunchPurchaseFlow = Runnable { isPurchaseFlowLaunch = true }
        // Order matters here. The selection is first taken from the string resource, then
        // overwritten from planItem.purchaseId below. The listener and sku list are set before
        // queryInventory so its callbacks reach this activity with the lists in place.
        setCurrentPurchaseType(true)
        PurchaseBillingClient.getInstance()!!.setBillingUpdatesListener(this, this)
        prepareSkuList()
        PurchaseBillingClient.getInstance()!!.queryInventory(true)
        paymentData = PaymentData()
        val intent = intent
        if (intent != null) {
            val s = intent.getStringExtra("planItem")

            // A missing extra makes Gson return null, and the block below is skipped. PlanId then
            // stays 1 and amount stays empty.
            planItem = getGsonInstance()!!.fromJson(s, PlansData::class.java)


            Log.i(TAG, "onCreate: $s")

            planItem?.run {

                val speed = planItem!!.speed.toString()
                var validity = planItem!!.contract.toString()
                // Example: contract 30 becomes " 30 Days", shown as "Validity :  30 Days".
                validity = " $validity Days"
                PlanId = id
                Log.i(TAG, "planItem onCreate : ${this}")
                Glide.with(this@ETH_PlanDetailsInApp).load(imagePath)
                    .into(binding.PlanImage)
                binding.title.text = " " + planName
                binding.tvName.text = "" + planName
                binding.txtSpeed.text = "Speed : $speed GH/S"
                binding.txtContract.text = "Validity : $validity"
                binding.txtWithdrawal.text = "Withdrawal : $minimumWithdraw"
                // priceInApp must be non-null; it is shown exactly as delivered.
                amount = priceInApp!!
                binding.txtPrice.text = amount
                binding.tvGooglePay.text = amount
                // The first $ is a literal dollar sign, so cryptoPrice 25 shows "$25".
                binding.textCryptoPay.text = "$${cryptoPrice}"
                // The plan's purchaseId picks which subscription is bought, from BASIC_PLAN 1 to
                // DIAMOND_PLAN 5. Any other value makes selectedSubsID empty.
                DEFAULT_PURCHASE_SELECTION = purchaseId
                SUBSCRIPTION_TYPE = DEFAULT_PURCHASE_SELECTION
                // Every session setting read with !! below must be present, or opening this screen
                // throws.
                paymentData.email = SessionManager.getInstance()!!.loginApi!!.email
                paymentData.paymentAmount = amount
                paymentData.paymentType = binding.tvName.text.toString()
                paymentData.payuOld = SessionManager.getInstance()!!.appSettingApi!!.getPayuOld()!!
                paymentData.payuNew = SessionManager.getInstance()!!.appSettingApi!!.payuNew!!
                paymentData.payuOldSoltKey =
                    SessionManager.getInstance()!!.appSettingApi!!.payuOldSoltKey
                paymentData.payuNewSoltKey =
                    SessionManager.getInstance()!!.appSettingApi!!.payuNewSoltKey
                paymentData.razorMerchantKey =
                    SessionManager.getInstance()!!.appSettingApi!!.razorMerchantKey
                paymentData.razorpayEnable =
                    SessionManager.getInstance()!!.appSettingApi!!.razorPay!!
                paymentData.upi = SessionManager.getInstance()!!.appSettingApi!!.upi!!
                paymentData.upiMerchant =
                    SessionManager.getInstance()!!.appSettingApi!!.upiMerchant
                paymentData.paytm = SessionManager.getInstance()!!.appSettingApi!!.paytm!!
                paymentData.cashFree = SessionManager.getInstance()!!.appSettingApi!!.cashFree!!
                paymentData.cashMerchantKey =
                    SessionManager.getInstance()!!.appSettingApi!!.cashMerchantKey
                paymentData.inAppPurchase =
                    SessionManager.getInstance()!!.appSettingApi!!.inAppPurchase!!
                paymentData.showAllWorld =
                    SessionManager.getInstance()!!.appSettingApi!!.showAllWorld!!
                paymentData.outsideIndia =
                    SessionManager.getInstance()!!.appSettingApi!!.outsideIndia!!
                paymentData.upiApi =
                    SessionManager.getInstance()!!.appSettingApi!!.upiApi!!
                paymentData.paymentGatWay = "In App"
            }

        }


    }

    /**
     * Resetting the celebration flag keeps a later successful query from showing the dialog for a
     * flow that failed here.
     */
    override fun onBillingClientRetryFailed(retryComeFrom: PurchaseBillingClient.RetryComeFrom) {
        isCelebrationDialogShow = false
        if (AppUtils.isValidContext(this)) {
            Log.i(TAG, " >>> onReBuildBillingClient <<< : showSnackBar -> ")
            showSnackBar(errNoUnableToConnect)
        }
        retryComeFrom(retryComeFrom)
    }

    /**
     * message must be non-null, because it is dereferenced with !! when building the report.
     */
    override fun onQueryPurchasesFailed(
        responseCode: Int,
        message: String?,
        callBackFrom: Int
    ) {
        isCelebrationDialogShow = false
        // A failed restore is reported once and the restore flag is cleared here, so later
        // failures from other queries show no restore message.
        if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
            Log.i(TAG, " >>> onQueryPurchasesFailed <<< : isFromBtnRestore : -> TRUE")
            PurchaseBillingClient.getInstance()!!.isFromBtnRestore = false
            showSnackBar(purchase_restore_try_again)
        }
        var callFrom = ""
        var debugMessage = ""
        // callBackFrom 0 and 1 only label the report; any other value leaves the labels empty.
        val throwMessage: String = when (callBackFrom) {
            0 -> {
                callFrom = "establishConnection "
                debugMessage = "onPurchasesUpdated()"
                "Error occurred while BillingClient establish OR Purchase flow lunch failed."
            }
            1 -> {
                callFrom = "queryPurchasesAsync "
                debugMessage = "onQueryPurchasesResponse()"
                "Error occurred while QueryPurchase failed."
            }
            else -> ""
        }
        val exception_msg = AppUtils.throwFatalWithParams(
            "InAppBilling", callFrom, debugMessage, throwMessage, responseCode, appNAME, message!!
        )
        // Codes are handled in groups. -2, -1, 2, 4 and 8 only show the message to the user. 1 and
        // 7 are logged. 5, 6 and unknown codes are sent to Crashlytics. 3 is also reported, then
        // falls back to the cached purchase via setPurchaseStateAfterBillingError.
        when (responseCode) {
            -2, -1, 2, 4, 8 -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                showSnackBar(message)
            }
            1 -> Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")

            7 -> Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
            5, 6 -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
            }
            3 -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
                setPurchaseStateAfterBillingError()
            }
            else -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
            }
        }
    }

    /**
     * The result updates views, so it is posted with runOnUiThread. A result arriving after the
     * activity is no longer valid is dropped.
     */
    override fun onQueryPurchasesResponse(purchaseList: List<Purchase>) {
        if (AppUtils.isValidContext(this)) {
            runOnUiThread { updatePurchaseStatus(purchaseList) }
        }
    }

    override fun onPurchaseFlowLaunchingFailed(message: String) {
        Log.i(TAG, " >>> onPurchaseFlowLaunchingFailed <<< : msg : -> $message")
        isCelebrationDialogShow = false
        showSnackBar(message)
    }

    /**
     * After a consume, a success message is shown first. Then the cached purchase and ad-free flag
     * are cleared and the selection is reset.
     */
    override fun onConsumeFinished(token: String, result: Int) {
        Log.i(TAG, "onConsumeFinished()$result")
        showSnackBar(getString(R.string.purchase_success))
        if (AppUtils.isValidContext(this)) {
            runOnUiThread { userHasNotPurchase(true) }
        }
    }

    override fun onConsumeFailed(message: String) {
        Log.i(TAG, " >>> onConsumeFailed <<< : message : -> $message")
        showSnackBar(message)
    }

    /**
     * Caches each returned sku's details in the session, one slot per plan, and detects a price
     * rise on the plan the user already holds. An empty list does nothing beyond a log.
     */
    override fun onSkuDetailsResponse(skuDetailsList: List<SkuDetails>) {
        Log.i(TAG, " >>> onSkuDetailsResponse <<< :  -> skuDetailsList : ${skuDetailsList.size}")
        var currantPrice: String
        var currantCurrency: String
        var purchaseSkuId = ""
        var updatedSkuDetails: SkuDetails? = null
        var mSkuDetails: Purchase?
        var sku: String
        try {
            mSkuDetails =
                getGsonInstance()!!.fromJson(
                    SessionManager.getInstance()!!.keyPurchasedDetail,
                    Purchase::class.java
                )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            mSkuDetails = null
        } catch (e: Throwable) {
            e.printStackTrace()
            mSkuDetails = null
        }
        if (mSkuDetails != null) {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : purchase != null -> ")
            // Only a non-renewing stored purchase supplies purchaseSkuId. For an auto-renewing one
            // it stays empty, so every cache below is simply overwritten and no price change is
            // flagged.
            if (mSkuDetails.skus != null && mSkuDetails.skus.size > 0 && !mSkuDetails.isAutoRenewing) {
                for (purchaseSku in mSkuDetails.skus) {
                    if (purchaseSku != null && purchaseSku.length > 0) {
                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : SKU id matched -> ")
                        purchaseSkuId = purchaseSku
                        break
                    }
                }
            }
        } else {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : Purchase getting NULL -> ")
        }
        if (skuDetailsList.isNotEmpty()) {
            for (details in skuDetailsList) {
                if (details != null) {
                    sku = details.sku
                    currantPrice = details.price
                    currantCurrency = details.priceCurrencyCode
                    val currantPriceAmountMicros = details.priceAmountMicros
                    val currantOriginalPrice = details.originalPrice
                    if (PURCHASE_ID_AD_FREE == sku) {
                        Log.e(TAG, "Currant Price : $currantPrice")
                        Log.e(TAG, "Currant Currency : $currantCurrency")
                        val s = getGsonInstance()!!.toJson(details, SkuDetails::class.java)
                        SessionManager.getInstance()!!.removeAdsPurchaseDetails = s
                    } else if (getSubsUnit_ID(BASIC_PLAN) == sku) {
                        // Long division truncates before the float conversion, so 4,990,000 micros
                        // becomes 4.0. The value is only logged.
                        val currantPricePerMonth =
                            (currantPriceAmountMicros / 1000000).toFloat()
                        Log.e(TAG, "BASIC_PLAN Currant Price : $currantPrice")
                        Log.e(
                            TAG,
                            "BASIC_PLAN Currant price_amount_micros : $currantPriceAmountMicros"
                        )
                        Log.e(
                            TAG,
                            "BASIC_PLAN Currant price_per_month : $currantPricePerMonth"
                        )
                        Log.e(TAG, "BASIC_PLAN Currant Currency : $currantCurrency")
                        Log.e(
                            TAG,
                            "BASIC_PLAN Currant original_price : $currantOriginalPrice"
                        )
                        try {
                            // A plan the user does not hold just has its cache refreshed. For the
                            // held plan, the cached details are the price already agreed to. They
                            // are kept when the store price is higher and replaced otherwise.
                            if (purchaseSkuId.isEmpty() ||
                                getSubsUnit_ID(BASIC_PLAN) != purchaseSkuId
                            ) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveBasicPriceSkuDetails  -> "
                                )
                                val s = getGsonInstance()!!.toJson(
                                    details,
                                    SkuDetails::class.java
                                )
                                SessionManager.getInstance()!!.basicPriceDetails = s
                            } else {
                                // A missing or unparsable cache makes this throw. The catch
                                // reports the raw cached JSON and leaves the cache unchanged.
                                val fromJson = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.basicPriceDetails,
                                    SkuDetails::class.java
                                )
                                // Example: cached 4,990,000 micros, store now 5,990,000. The cache
                                // is kept and these details are queued for the price-change
                                // dialog. If several held plans rose, the last one wins.
                                if (fromJson.priceAmountMicros < currantPriceAmountMicros) {
                                    Log.i(
                                        TAG,
                                        "querySubs :onSkuDetailsResponse: user has purchased 1 monthly subscription and price changed"
                                    )
                                    updatedSkuDetails = details
                                } else {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveBasicPriceSkuDetails  -> "
                                    )
                                    val s = getGsonInstance()!!.toJson(
                                        details,
                                        SkuDetails::class.java
                                    )
                                    SessionManager.getInstance()!!.basicPriceDetails = s
                                }
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(BASIC_PLAN, e)
                        }
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == sku) {
                        Log.e(TAG, "STANDARD_PLAN Currant Price : $currantPrice")
                        Log.e(
                            TAG,
                            "STANDARD_PLAN Currant price_amount_micros : $currantPriceAmountMicros"
                        )
                        Log.e(TAG, "STANDARD_PLAN Currant Currency : $currantCurrency")
                        try {
                            if (purchaseSkuId.isEmpty() ||
                                getSubsUnit_ID(STANDARD_PLAN) != purchaseSkuId
                            ) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> "
                                )
                                val s = getGsonInstance()!!.toJson(
                                    details,
                                    SkuDetails::class.java
                                )
                                SessionManager.getInstance()!!.standardPriceDetails = s
                            } else {
                                val s = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.standardPriceDetails,
                                    SkuDetails::class.java
                                )
                                if (s.priceAmountMicros < currantPriceAmountMicros) {
                                    Log.i(
                                        TAG,
                                        "querySubs :onSkuDetailsResponse: user has purchased 6 monthly subscription and price changed"
                                    )
                                    updatedSkuDetails = details
                                } else {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> "
                                    )
                                    val standardPriceDetails =
                                        getGsonInstance()!!.toJson(
                                            details,
                                            SkuDetails::class.java
                                        )
                                    SessionManager.getInstance()!!
                                        .standardPriceDetails = standardPriceDetails
                                }
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(STANDARD_PLAN, e)
                        }
                    } else if (getSubsUnit_ID(SILVER_PLAN) == sku) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $currantPrice")
                        Log.e(
                            TAG,
                            "SILVER_PLAN Currant price_amount_micros : $currantPriceAmountMicros"
                        )
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $currantCurrency")
                        try {
                            // Same rule as for BASIC_PLAN, written the other way round: only the
                            // held plan keeps its cached price when the store price rose.
                            if (purchaseSkuId.isNotEmpty() &&
                                getSubsUnit_ID(SILVER_PLAN) == purchaseSkuId
                            ) {
                                val s = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.silverPriceDetails,
                                    SkuDetails::class.java
                                )
                                if (s.priceAmountMicros < currantPriceAmountMicros) {
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    updatedSkuDetails = details
                                } else {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> "
                                    )
                                    val s1 = getGsonInstance()!!.toJson(
                                        details,
                                        SkuDetails::class.java
                                    )
                                    SessionManager.getInstance()!!.silverPriceDetails = s1
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> "
                                )
                                val s = getGsonInstance()!!.toJson(
                                    details,
                                    SkuDetails::class.java
                                )
                                SessionManager.getInstance()!!.silverPriceDetails = s
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, e)
                        }
                    } else if (getSubsUnit_ID(GOLD_PLAN) == sku) {
                        Log.e(TAG, "GOLD_PLAN Currant Price : $currantPrice")
                        Log.e(
                            TAG,
                            "GOLD_PLAN Currant price_amount_micros : $currantPriceAmountMicros"
                        )
                        Log.e(TAG, "GOLD_PLAN Currant Currency : $currantCurrency")
                        try {
                            if (purchaseSkuId.isNotEmpty() &&
                                getSubsUnit_ID(GOLD_PLAN) == purchaseSkuId
                            ) {
                                val s = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.goldPriceDetails,
                                    SkuDetails::class.java
                                )
                                if (s.priceAmountMicros < currantPriceAmountMicros) {
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    updatedSkuDetails = details
                                } else {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> "
                                    )
                                    val s1 = getGsonInstance()!!.toJson(
                                        details,
                                        SkuDetails::class.java
                                    )
                                    SessionManager.getInstance()!!.goldPriceDetails = s1
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> "
                                )
                                val s = getGsonInstance()!!.toJson(
                                    details,
                                    SkuDetails::class.java
                                )
                                SessionManager.getInstance()!!.goldPriceDetails = s
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, e)
                        }
                    } else if (getSubsUnit_ID(DIAMOND_PLAN) == sku) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $currantPrice")
                        Log.e(
                            TAG,
                            "SILVER_PLAN Currant price_amount_micros : $currantPriceAmountMicros"
                        )
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $currantCurrency")
                        try {
                            if (purchaseSkuId.isNotEmpty() &&
                                getSubsUnit_ID(DIAMOND_PLAN) == purchaseSkuId
                            ) {
                                val s = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.diamondPriceDetails,
                                    SkuDetails::class.java
                                )
                                if (s.priceAmountMicros < currantPriceAmountMicros) {
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    updatedSkuDetails = details
                                } else {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> "
                                    )
                                    val s1 = getGsonInstance()!!.toJson(
                                        details,
                                        SkuDetails::class.java
                                    )
                                    SessionManager.getInstance()!!.diamondPriceDetails = s1
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> "
                                )
                                val s = getGsonInstance()!!.toJson(
                                    details,
                                    SkuDetails::class.java
                                )
                                SessionManager.getInstance()!!.diamondPriceDetails = s
                                val s1 = getGsonInstance()!!.toJson(
                                    details,
                                    SkuDetails::class.java
                                )
                                SessionManager.getInstance()!!.diamondPriceDetails = s1
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, e)
                        }
                    }
                }
            }
            // Exactly one of these runs. A pending price change replaces the purchase query in
            // this pass; the displayed prices are refreshed either way.
            if (updatedSkuDetails != null) {
                PurchaseBillingClient.getInstance()!!.showPriceChangedDialog(updatedSkuDetails)
            } else {
                PurchaseBillingClient.getInstance()!!.queryPurchases(true)
            }
            if (AppUtils.isValidContext(this)) {
                runOnUiThread {
                    Log.i(TAG, " >>> run <<< : runnableForUi -> ")
                    updateUserSubsPriceByCurrency()
                }
            }
        } else {
            Log.e(TAG, "skuDetailsList is null")
        }
    }

    /**
     * Only SERVICE_UNAVAILABLE is shown to the user; other failures are only logged.
     */
    override fun onSkuDetailsFailed(billingResult: BillingResult?, message: String) {
        Log.i(TAG, " >>> onSkuDetailsFailed <<< :  -> message : $message")
        if (billingResult != null) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE && AppUtils.isValidContext(
                    this
                )
            ) {
                showSnackBar(errNoUnableToConnect)
            }
        } else {
            Log.i(
                TAG,
                " >>> onSkuDetailsFailed <<< : billingResult Getting null  -> message : $message"
            )
        }
    }

    /**
     * Accepting stores these details as the cached baseline. The next sku query then compares
     * against the accepted price and does not flag the same rise again.
     */
    override fun onPriceChangeConfirmationResult(billingResult: BillingResult, skuDetails: SkuDetails) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // User accepted the new price.
                Log.i(TAG, "onPriceChangeConfirmationResult: new Price Accepted.")
                if (skuDetails.sku != null && skuDetails.sku.isNotEmpty()) {
                    val acceptedPriceSubsId = skuDetails.sku
                    if (getSubsUnit_ID(BASIC_PLAN) == acceptedPriceSubsId) {
                        SessionManager.getInstance()!!.basicPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == acceptedPriceSubsId) {
                        SessionManager.getInstance()!!.standardPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                    } else if (getSubsUnit_ID(SILVER_PLAN) == acceptedPriceSubsId) {
                        SessionManager.getInstance()!!.silverPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                    } else if (getSubsUnit_ID(GOLD_PLAN) == acceptedPriceSubsId) {
                        SessionManager.getInstance()!!.goldPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                    } else if (getSubsUnit_ID(DIAMOND_PLAN) == acceptedPriceSubsId) {
                        SessionManager.getInstance()!!.diamondPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // User canceled the price change dialog
                Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled.")
            }
            else -> {
                // Price change failed. Check billingResult for further information.
                Log.i(
                    TAG,
                    "onPriceChangeConfirmationResult: billingResult.getDebugMessage():  " + billingResult.debugMessage
                )
                Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled due to other reason.")
            }
        }
    }

    override fun onPriceChangeConfirmationFailed(message: String) {
        Log.i(TAG, " >>> onPriceChangeConfirmationFailed <<< :  -> $message")
    }

    /**
     * HideDialog posts the dismissal, so it runs after onDestroy returns. resetViewTags is called
     * on the shared billing client whenever this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        HideDialog()
        PurchaseBillingClient.getInstance()!!.resetViewTags()

    }

    /**
     * Skipped while the billing client reports a process running, so resuming during a purchase
     * flow does not start an overlapping query.
     */
    override fun onResume() {
        super.onResume()
        if (!PurchaseBillingClient.getInstance()!!.isProcessRunning) {
            Log.i(TAG, " >>> onResume <<< :  isProcessRunning -> FALSE")
            PurchaseBillingClient.getInstance()!!.queryPurchases()
        }
    }

    private fun showVideo() {
        val stickyBottomSheet = BottomSheetdialogForVideo(this)
        stickyBottomSheet.setCancelable(true)
        stickyBottomSheet.show(supportFragmentManager, "StickyBottomSheet")
    }

    /**
     * APPLICATION_PURCHASE_TYPE decides the lists. In-app holds only the ad-free product,
     * subscription holds the five plan ids, and both holds all of them. Empty plan ids are left
     * out; a type matching none of the three sends two empty lists.
     */
    private fun prepareSkuList() {
        val purchaseSkuInAppList: ArrayList<String?> = ArrayList()
        val purchaseSkuSubsList: ArrayList<String?> = ArrayList()
        if (isApplicationPurchaseTypeInApp) {
            purchaseSkuInAppList.add(PURCHASE_ID_AD_FREE)
        } else if (isApplicationPurchaseTypeSubs) {
            var tempId: String
            tempId = getSubsUnit_ID(BASIC_PLAN)
            if (tempId.isNotEmpty()) {
                purchaseSkuSubsList.add(tempId)
            }
            tempId = getSubsUnit_ID(STANDARD_PLAN)
            if (tempId.isNotEmpty()) {
                purchaseSkuSubsList.add(tempId)
            }
            tempId = getSubsUnit_ID(SILVER_PLAN)
            if (tempId.isNotEmpty()) {
                purchaseSkuSubsList.add(tempId)
            }
            tempId = getSubsUnit_ID(GOLD_PLAN)
            if (tempId.isNotEmpty()) {
                purchaseSkuSubsList.add(tempId)
            }
            tempId = getSubsUnit_ID(DIAMOND_PLAN)
            if (tempId.isNotEmpty()) {
                purchaseSkuSubsList.add(tempId)
            }
        } else if (isApplicationPurchaseTypeBoth) {
            purchaseSkuInAppList.add(PURCHASE_ID_AD_FREE)
            var temp_id: String
            temp_id = getSubsUnit_ID(BASIC_PLAN)
            if (temp_id.isNotEmpty()) {
                purchaseSkuSubsList.add(temp_id)
            }
            temp_id = getSubsUnit_ID(STANDARD_PLAN)
            if (temp_id.isNotEmpty()) {
                purchaseSkuSubsList.add(temp_id)
            }
            temp_id = getSubsUnit_ID(SILVER_PLAN)
            if (temp_id.isNotEmpty()) {
                purchaseSkuSubsList.add(temp_id)
            }
            temp_id = getSubsUnit_ID(GOLD_PLAN)
            if (temp_id.isNotEmpty()) {
                purchaseSkuSubsList.add(temp_id)
            }
            temp_id = getSubsUnit_ID(DIAMOND_PLAN)
            if (temp_id.isNotEmpty()) {
                purchaseSkuSubsList.add(temp_id)
            }
        }

        PurchaseBillingClient.getInstance()!!.setSkuList(purchaseSkuInAppList, purchaseSkuSubsList)
    }

    /**
     * Maps a plan constant to its sku from string resources; any other value gives an empty
     * string.
     */
    private fun getSubsUnit_ID(basicPlan: Int): String {
        Log.i(TAG, "getSubsUnit_ID: ")
        return when (basicPlan) {
            BASIC_PLAN -> BASIC_PURCHASE_ID
            STANDARD_PLAN -> STANDARD_PURCHASE_ID
            SILVER_PLAN -> SILVER_PURCHASE_ID
            GOLD_PLAN -> GOLD_PURCHASE_ID
            DIAMOND_PLAN -> DIAMOND_PURCHASE_ID
            else -> ""
        }
    }

    /**
     * Returns the single lazily created Gson for this activity; it never returns null.
     */
    private fun getGsonInstance(): Gson? {
        if (gson == null) {
            gson = Gson()
        }
        return gson
    }

    /**
     * Marks the query as a restore so its outcome is reported as restored, nothing to restore, or
     * try again.
     */
    private fun launchBtnRestorePurchaseFlow() {
        Log.i(TAG, "launchBtnRestorePurchaseFlow: ")
        PurchaseBillingClient.getInstance()!!.isFromBtnRestore = true
        PurchaseBillingClient.getInstance()!!.queryPurchases(true)
    }

    /**
     * If the cached purchase already holds the selected sku, buying again is replaced by opening
     * the Play Store subscription management page for that sku and this package. Otherwise a
     * purchase starts, but only when the current purchase type is subscription; the pay click sets
     * that just before calling here.
     */
    private fun launchSubsPurchaseFlow() {
        Log.e(TAG, "lunchSubsPurchaseFlow:")
        if (AppUtils.isValidContext(this)) {
            Log.i(TAG, "launchSubsPurchaseFlow: ============")
            var mSkuDetailsPurchaseHistory: Purchase? = null
            try {
                mSkuDetailsPurchaseHistory =
                    getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.keyPurchasedDetail,
                            Purchase::class.java
                        )
                Log.i(TAG, "launchSubsPurchaseFlow: $mSkuDetailsPurchaseHistory")
            } catch (e: JsonSyntaxException) {
                Log.i(TAG, "launchSubsPurchaseFlow : catch ")
                e.printStackTrace()
            }
            if (mSkuDetailsPurchaseHistory != null) {
                var purchaseSkuId = ""
                try {
                    if (mSkuDetailsPurchaseHistory.skus != null && mSkuDetailsPurchaseHistory.skus.size > 0) {
                        for (purchaseSku in mSkuDetailsPurchaseHistory.skus) {
                            if (purchaseSku != null && purchaseSku.length > 0) {
                                purchaseSkuId = purchaseSku
                                break
                            }
                        }
                    } else {
                        Log.i(TAG, "launchSubsPurchaseFlow: Exception : else")
                    }
                } catch (e: Exception) {
                    Log.i(TAG, "launchSubsPurchaseFlow: Exception ")
                    e.printStackTrace()
                }
                if (purchaseSkuId.isNotEmpty() &&
                    selectedSubsID == purchaseSkuId
                ) {
                    if (AppUtils.isValidContext(this)) {
                        isCelebrationDialogShow = false
                        Log.i(
                            TAG,
                            "lunchSubsPurchaseFlow: *********************** Manage Subscription"
                        )
                        val playStore = PurchaseBillingClient.getInstance()
                        playStore!!.openBrowser(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + selectedSubsID + "&package=" + packageName))
                    }
                } else {
                    if (isCurrentPurchaseTypeSubs) {
                        purchaseSubs(selectedSubsID, selectedSkuDetails)
                    }
                }
            } else {
                if (isCurrentPurchaseTypeSubs) {
                    purchaseSubs(selectedSubsID, selectedSkuDetails)
                }
            }
        }
    }

    private val isCurrentPurchaseTypeSubs: Boolean
        get() {
            Log.i(TAG, "isCurrentPurchaseTypeSubs: ")
            return CURRANT_PURCHASE_TYPE == PURCHASE_TYPE_SUB
        }

    /**
     * With an owned sku on record, the new subscription replaces it. The old sku and token are
     * passed with IMMEDIATE_WITH_TIME_PRORATION, so the change applies at once with time-based
     * credit. Without one, a plain subscription flow starts. Either way the celebration flag is
     * armed for successfullyPurchase.
     */
    private fun purchaseSubs(subs_id: String, skuDetails: SkuDetails?) {
        Log.i(TAG, "purchaseSubs:  ")
        val purchase_Id = alreadyPurchasedId
        val purchaseToken = alreadyPurchasedToken
        Log.i(TAG, " >>> purchaseSubs <<< : purchase_Id -> $purchase_Id")
        Log.i(TAG, " >>> purchaseSubs <<< : purchaseToken -> $purchaseToken")
        Log.i(TAG, " >>> purchaseSubs <<< : skuDetails -> $skuDetails")
        if (purchase_Id.isNotEmpty()) {
            isCelebrationDialogShow = true
            PurchaseBillingClient.getInstance()!!.initiatePurchaseFlow(
                this,
                subs_id,
                BillingClient.SkuType.SUBS,
                skuDetails,
                purchase_Id,
                ProrationMode.IMMEDIATE_WITH_TIME_PRORATION,
                purchaseToken
            )
        } else {
            isCelebrationDialogShow = true
            // This overload receives the sku type before the sku id, the reverse of the call
            // above.
            PurchaseBillingClient.getInstance()!!.initiatePurchaseFlow(
                this,
                BillingClient.SkuType.SUBS,
                subs_id,
                skuDetails,
                purchaseToken
            )
        }
    }

    /**
     * Returns the cached details for the selected plan, or null when the selection is outside 1 to
     * 5 or the cache is missing or unreadable. Null is passed on to purchaseSubs as is.
     */
    private val selectedSkuDetails: SkuDetails?
        private get() {
            Log.i(TAG, "getSelectedSkuDetails: ")
            var mSkuDetails: SkuDetails? = null
            if (SUBSCRIPTION_TYPE == BASIC_PLAN) {
                Log.i(TAG, "getSelectedSkuDetails:SUBSCRIPTION_TYPE = BASIC_PLAN ")
                try {
                    mSkuDetails =
                        getGsonInstance()!!
                            .fromJson(
                                SessionManager.getInstance()!!.basicPriceDetails,
                                SkuDetails::class.java
                            )
                    return mSkuDetails
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else if (SUBSCRIPTION_TYPE == STANDARD_PLAN) {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = STANDARD_PLAN ")
                try {
                    mSkuDetails =
                        getGsonInstance()!!
                            .fromJson(
                                SessionManager.getInstance()!!.standardPriceDetails,
                                SkuDetails::class.java
                            )
                    return mSkuDetails
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else if (SUBSCRIPTION_TYPE == SILVER_PLAN) {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = SILVER_PLAN")
                try {
                    mSkuDetails =
                        getGsonInstance()!!
                            .fromJson(
                                SessionManager.getInstance()!!.silverPriceDetails,
                                SkuDetails::class.java
                            )
                    return mSkuDetails
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else if (SUBSCRIPTION_TYPE == GOLD_PLAN) {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = GOLD_PLAN")
                try {
                    mSkuDetails =
                        getGsonInstance()!!
                            .fromJson(
                                SessionManager.getInstance()!!.goldPriceDetails,
                                SkuDetails::class.java
                            )
                    return mSkuDetails
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else if (SUBSCRIPTION_TYPE == DIAMOND_PLAN) {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = DIAMOND_PLAN")
                try {
                    mSkuDetails =
                        getGsonInstance()!!
                            .fromJson(
                                SessionManager.getInstance()!!.diamondPriceDetails,
                                SkuDetails::class.java
                            )
                    return mSkuDetails
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return mSkuDetails
        }

    // is Already purchase Ad Free
    private val alreadyPurchasedId: String
        /**
         * Returns the first non-empty sku of the cached purchase, but only while the ad-free flag
         * is set. Otherwise it is empty, which makes purchaseSubs start a fresh purchase rather
         * than a replacement.
         */
        private get() {
            var purchase: Purchase? = null
            var purchase_sku_id = ""
            if (SessionManager.getInstance()!!
                    .isPurchasedAdFree && SessionManager.getInstance()!!
                    .keyPurchasedDetail != null && SessionManager.getInstance()!!
                    .keyPurchasedDetail!!.isNotEmpty()
            ) {
                try {
                    purchase = getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.keyPurchasedDetail,
                            Purchase::class.java
                        )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (purchase != null && purchase.skus != null && purchase.skus.size > 0) {
                    Log.i(
                        TAG,
                        " >>> getAlreadyPurchasedId <<< : purchase.getSkus() -> $purchase"
                    )
                    for (sku in purchase.skus) {
                        if (sku != null && sku.length > 0) {
                            purchase_sku_id = sku
                            Log.i(
                                TAG,
                                " >>> getAlreadyPurchasedId <<< : purchase_sku_id -> $purchase_sku_id"
                            )
                            break
                        }
                    }
                }
            }
            return purchase_sku_id
        }

    private val alreadyPurchasedToken: String
        /**
         * Returns the token of the cached purchase under the same conditions as
         * alreadyPurchasedId; empty when either is unavailable.
         */
        private get() {
            Log.i(TAG, "getAlreadyPurchasedToken: ")
            var purchase: Purchase? = null
            var purchaseToken = ""
            if (SessionManager.getInstance()!!
                    .isPurchasedAdFree && SessionManager.getInstance()!!
                    .keyPurchasedDetail != null && SessionManager.getInstance()!!
                    .keyPurchasedDetail!!.isNotEmpty()
            ) {
                try {
                    purchase = getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.keyPurchasedDetail,
                            Purchase::class.java
                        )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (purchase != null && purchase.purchaseToken != null) {
                    if (purchase.purchaseToken.isNotEmpty()) {
                        purchaseToken = purchase.purchaseToken
                    }
                }
            }
            return purchaseToken
        }
    /**
     * Empty for any SUBSCRIPTION_TYPE outside 1 to 5, including ONE_TIME.
     */
    private val selectedSubsID: String
        private get() {
            return when (SUBSCRIPTION_TYPE) {
                BASIC_PLAN -> getSubsUnit_ID(BASIC_PLAN)
                STANDARD_PLAN -> getSubsUnit_ID(STANDARD_PLAN)
                SILVER_PLAN -> getSubsUnit_ID(SILVER_PLAN)
                GOLD_PLAN -> getSubsUnit_ID(GOLD_PLAN)
                DIAMOND_PLAN -> getSubsUnit_ID(DIAMOND_PLAN)
                else -> ""
            }
        }

    /**
     * Writes each plan's store price into SelectplanDetailsList at indices 0 to 4, in order BASIC
     * to DIAMOND, so the list must hold at least five entries in that order. Each cache string
     * must be non-null; only emptiness is checked. A failure for one plan is reported, and the
     * remaining plans are still processed.
     */
    private fun updateUserSubsPriceByCurrency() {
        Log.i(TAG, "updateSubsPriceByCurrency: ")
        if (SessionManager.getInstance()!!
                .basicPriceDetails!!.isNotEmpty()
        ) {
            var skuDetails: SkuDetails? = null
            try {
                skuDetails =
                    getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.basicPriceDetails,
                            SkuDetails::class.java
                        )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(
                    BASIC_PLAN,
                    e,
                    "updateSubsPriceByCurrency()"
                )
            }
            if (skuDetails != null) {
                try {
                    // Example: 9,990,000 micros gives 9.99, which is passed to getDisplayPrice.
                    val price_per_month =
                        skuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList!![0].priceInApp =
                        getDisplayPrice(price_per_month, skuDetails.price)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(
                    TAG,
                    "updateSubsPriceByCurrency: setDefaultOneMonthPrice() due to basicSkuDetails=NULL"
                )
            }
        } else {
            Log.i(
                TAG,
                "updateSubsPriceByCurrency: setDefaultBasicPrice() due to getBasicPriceDetails=NULL from BTC_SessionManager"
            )
        }

        // Update Standard Subscription Currency & Price
        if (SessionManager.getInstance()!!
                .standardPriceDetails!!.isNotEmpty()
        ) {
            var skuDetails: SkuDetails? = null
            try {
                skuDetails =
                    getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.standardPriceDetails,
                            SkuDetails::class.java
                        )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(
                    STANDARD_PLAN,
                    e,
                    "updateSubsPriceByCurrency()"
                )
            }
            if (skuDetails != null) {
                try {
                    val price_per_month =
                        skuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList!![1].priceInApp =
                        getDisplayPrice(price_per_month, skuDetails.price)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(
                    TAG,
                    "updateSubsPriceByCurrency: setDefaultSixMonthPrice() due to StandardSkuDetails=NULL"
                )
            }
        } else {
            Log.i(
                TAG,
                "updateSubsPriceByCurrency: setDefaultSixMonthPrice() due to getActiveStandardPriceSkuDetails=NULL from BTC_SessionManager"
            )
        }

        // Update Silver Subscription Currency & Price
        if (SessionManager.getInstance()!!
                .silverPriceDetails!!.isNotEmpty()
        ) {
            var skuDetails: SkuDetails? = null
            try {
                skuDetails =
                    getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.silverPriceDetails,
                            SkuDetails::class.java
                        )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(
                    SILVER_PLAN,
                    e,
                    "updateSubsPriceByCurrency()"
                )
            }
            if (skuDetails != null) {
                try {
                    val price_per_month =
                        skuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList!![2].priceInApp =
                        getDisplayPrice(price_per_month, skuDetails.price)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(
                    TAG,
                    "updateSubsPriceByCurrency: setDefaultTwelveMonthPrice() due to monthlySkuDetails=NULL"
                )
            }
        } else {
            Log.i(
                TAG,
                "updateSubsPriceByCurrency: setDefaultTwelveMonthPrice() due to getActiveSixMonthlyPriceSkuDetails=NULL from BTC_SessionManager"
            )
        }

        // Update Gold Subscription Currency & Price
        if (SessionManager.getInstance()!!
                .goldPriceDetails!!.isNotEmpty()
        ) {
            var skuDetails: SkuDetails? = null
            try {
                skuDetails =
                    getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.goldPriceDetails,
                            SkuDetails::class.java
                        )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(
                    GOLD_PLAN,
                    e,
                    "updateSubsPriceByCurrency()"
                )
            }
            if (skuDetails != null) {
                try {
                    val price_per_month =
                        skuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList!![3].priceInApp =
                        getDisplayPrice(price_per_month, skuDetails.price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(
                    TAG,
                    "updateSubsPriceByCurrency: setDefaultGoldPrice() due to StandardSkuDetails=NULL"
                )
            }
        } else {
            Log.i(
                TAG,
                "updateSubsPriceByCurrency: setDefaultGoldPrice() due to getActiveStandardPriceSkuDetails=NULL from BTC_SessionManager"
            )
        }

        // Update Diamond Subscription Currency & Price
        if (SessionManager.getInstance()!!
                .diamondPriceDetails!!.isNotEmpty()
        ) {
            var skuDetails: SkuDetails? = null
            try {
                skuDetails =
                    getGsonInstance()!!
                        .fromJson(
                            SessionManager.getInstance()!!.diamondPriceDetails,
                            SkuDetails::class.java
                        )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(
                    DIAMOND_PLAN,
                    e,
                    "updateSubsPriceByCurrency()"
                )
            }
            if (skuDetails != null) {
                try {
                    val price_per_month =
                        skuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList!![4].priceInApp =
                        getDisplayPrice(price_per_month, skuDetails.price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(
                    TAG,
                    "updateSubsPriceByCurrency: setDefaultDiamondPrice() due to monthlySkuDetails=NULL"
                )
            }
        } else {
            Log.i(
                TAG,
                "updateSubsPriceByCurrency: setDefaultDiamondPrice() due to getActiveSixMonthlyPriceSkuDetails=NULL from BTC_SessionManager"
            )
        }
        Log.i(
            TAG,
            "updateUserSubsPriceByCurrency: SelectplanDetailsList : $SelectplanDetailsList"
        )
    }

    /**
     * Reports a cache parse failure together with the raw cached JSON of that plan, so the bad
     * value can be seen in the report.
     */
    private fun throwSkuDetailsNonFatal(planPrice: Int, e: Throwable, methodName: String) {
        var shortMsg = "Crash while parsing Json from session.\n --Crash Report: "
        shortMsg += e.message
        val throwMessage: String = when (planPrice) {
            BASIC_PLAN -> "Price Details of BASIC_PLAN : " + SessionManager.getInstance()!!
                .basicPriceDetails
            STANDARD_PLAN -> "Price Details of STANDARD_PLAN : " + SessionManager.getInstance()!!
                .standardPriceDetails
            SILVER_PLAN -> "Price Details of SILVER_PLAN : " + SessionManager.getInstance()!!
                .silverPriceDetails
            GOLD_PLAN -> "Price Details of GOLD_PLAN : " + SessionManager.getInstance()!!
                .goldPriceDetails
            DIAMOND_PLAN -> "Price Details of DIAMOND_PLAN : " + SessionManager.getInstance()!!
                .diamondPriceDetails
            else -> "Price Details of"
        }
        val exception_msg = AppUtils.throwFatalWithParams(
            "InAppBilling", methodName, shortMsg, -1, appNAME, throwMessage
        )
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
        }
    }

    /**
     * Drops ".00" only for whole amounts. Example: 5,000,000 micros gives 5.0, so "$5.00" becomes
     * "$5"; 4,990,000 gives 4.99, so "$4.99" is kept. Prices written with a comma, such as "5,00",
     * pass through unchanged.
     */
    private fun getDisplayPrice(price_per_month: Float, originPrice: String): String {
        Log.i(TAG, "getDisplayPrice: originPrice /******: $originPrice")
        if (price_per_month % 1f != 0f) {
            // do not format the string
            return originPrice
        }
        Log.i(TAG, "getDisplayPrice: originPrice : $originPrice")
        return originPrice.replace(".00", "")
    }

    /**
     * Same handling as onPriceChangeConfirmationResult, but tolerates null skuDetails. Nothing is
     * stored unless the code is OK and the sku names one of the five plans.
     */
    fun onMiningPriceChangeConfirmationResult(
        billingResult: BillingResult,
        skuDetails: SkuDetails?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Accepted.")
            if (skuDetails != null && skuDetails.sku != null) {
                val sku = skuDetails.sku
                if (sku.isNotEmpty()) {
                    if (getSubsUnit_ID(BASIC_PLAN) == sku) {
                        val basicPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                        SessionManager.getInstance()!!.basicPriceDetails = basicPriceDetails
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == sku) {
                        val basicPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                        SessionManager.getInstance()!!.standardPriceDetails = basicPriceDetails
                    } else if (getSubsUnit_ID(SILVER_PLAN) == sku) {
                        val basicPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                        SessionManager.getInstance()!!.silverPriceDetails = basicPriceDetails
                    } else if (getSubsUnit_ID(GOLD_PLAN) == sku) {
                        val basicPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                        SessionManager.getInstance()!!.goldPriceDetails = basicPriceDetails
                    } else if (getSubsUnit_ID(DIAMOND_PLAN) == sku) {
                        val basicPriceDetails =
                            getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java)
                        SessionManager.getInstance()!!.diamondPriceDetails = basicPriceDetails
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled.")
        } else {
            Log.i(
                TAG,
                "onPriceChangeConfirmationResult: billingResult.getDebugMessage():  ${billingResult.debugMessage}"
            )
            Log.i(
                TAG,
                "onPriceChangeConfirmationResult: new Price Canceled due to other reason."
            )
        }
    }

    fun onMiningPriceChangeConfirmationFailed(message: String) {
        Log.i(TAG, " >>> onPriceChangeConfirmationFailed <<< :  -> $message")
    }

    /**
     * Runs for response code 3 from onQueryPurchasesFailed and decides from the cached purchase
     * alone. A cached sku matching a plan is kept while inside its 7-day window and cleared after
     * it. Unreadable data, no sku, or a zero purchaseTime also clears it. A sku matching no plan
     * leaves the state unchanged.
     */
    private fun setPurchaseStateAfterBillingError() {
        // is Already purchase Ad Free
        if (SessionManager.getInstance()!!.isPurchasedAdFree) {
            if (SessionManager.getInstance()!!
                    .keyPurchasedDetail != null && SessionManager.getInstance()!!
                    .keyPurchasedDetail!!.isNotEmpty()
            ) {
                var mSkuDetailsPurchaseHistory: Purchase? = null
                try {
                    mSkuDetailsPurchaseHistory =
                        getGsonInstance()!!
                            .fromJson(
                                SessionManager.getInstance()!!.keyPurchasedDetail,
                                Purchase::class.java
                            )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                var purchase_sku_id = ""
                var purchaseTime: Long = 0
                if (mSkuDetailsPurchaseHistory != null && mSkuDetailsPurchaseHistory.skus != null && mSkuDetailsPurchaseHistory.skus.size > 0) {
                    for (sku in mSkuDetailsPurchaseHistory.skus) {
                        if (sku != null && sku.length > 0) {
                            purchase_sku_id = sku
                            break
                        }
                    }
                }
                if (mSkuDetailsPurchaseHistory != null && mSkuDetailsPurchaseHistory.purchaseTime != 0L) {
                    purchaseTime = mSkuDetailsPurchaseHistory.purchaseTime
                }
                if (purchase_sku_id.isNotEmpty() && purchaseTime != 0L) {
                    if (getSubsUnit_ID(BASIC_PLAN) == purchase_sku_id) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase BASIC_PLAN "
                        )
                        if (!isValideSubscription(
                                mSkuDetailsPurchaseHistory!!.purchaseTime,
                                BASIC_PURCHASE_ID
                            )
                        ) {
                            // false keeps SUBSCRIPTION_TYPE as it is; only the cached purchase and
                            // the ad-free flag are cleared.
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == purchase_sku_id) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase STANDARD_PLAN "
                        )
                        if (!isValideSubscription(
                                mSkuDetailsPurchaseHistory!!.purchaseTime,
                                STANDARD_PURCHASE_ID
                            )
                        ) {
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(SILVER_PLAN) == purchase_sku_id) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase SILVER_PLAN "
                        )
                        if (!isValideSubscription(
                                mSkuDetailsPurchaseHistory!!.purchaseTime,
                                SILVER_PURCHASE_ID
                            )
                        ) {
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(GOLD_PLAN) == purchase_sku_id) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase GOLD_PLAN "
                        )
                        if (!isValideSubscription(
                                mSkuDetailsPurchaseHistory!!.purchaseTime,
                                GOLD_PURCHASE_ID
                            )
                        ) {
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(DIAMOND_PLAN) == purchase_sku_id) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase DIAMOND_PLAN "
                        )
                        if (!isValideSubscription(
                                mSkuDetailsPurchaseHistory!!.purchaseTime,
                                DIAMOND_PURCHASE_ID
                            )
                        ) {
                            userHasNotPurchase(false)
                        }
                    }
                } else {
                    userHasNotPurchase(false)
                    Log.i(
                        TAG,
                        "setPurchaseStateAfterBillingError :  purchase ==null || purchase_sku_id==NULL || purchaseTime=0"
                    )
                }
            } else {
                userHasNotPurchase(false)
                Log.i(
                    TAG,
                    "setPurchaseStateAfterBillingError 2 : APP IS NOT PURCHASED !!"
                )
            }
        } else {
            Log.i(
                TAG,
                "setPurchaseStateAfterBillingError 1 : APP IS NOT PURCHASED !!"
            )
        }
    }

    /**
     * Validity check used when billing cannot answer: every plan counts as active for 7 calendar
     * days from purchaseTime. Example: bought on day 0 at 12:00, it is still valid on day 7 at
     * 12:00 and expired one millisecond later. A null or 0 time, a null or empty sku, or a sku
     * matching no plan gives false.
     */
    private fun isValideSubscription(timeStamp: Long?, sku: String?): Boolean {
        if (timeStamp != null && timeStamp != 0L && sku != null && sku != "") {
            val purchaseDate = Date(timeStamp)
            val currentDate = Date()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

            // Extend purchase date with 7 Days
            val calendar = Calendar.getInstance()
            calendar.time = purchaseDate
            if (sku == getSubsUnit_ID(BASIC_PLAN)) {
                calendar.add(Calendar.DATE, 7)
                val sumPurchaseDate = calendar.time
                Log.i(TAG, "BASIC_PLAN Expire Date :" + dateFormat.format(sumPurchaseDate))
                // before() is strict, so a current time exactly at the end of the window still
                // counts as valid.
                return !sumPurchaseDate.before(currentDate)
            } else if (sku == getSubsUnit_ID(STANDARD_PLAN)) {
                calendar.add(Calendar.DATE, 7)
                val sumPurchaseDate = calendar.time
                Log.i(TAG, "STANDARD_PLAN Expire Date :" + dateFormat.format(sumPurchaseDate))
                return !sumPurchaseDate.before(currentDate)
            } else if (sku == getSubsUnit_ID(SILVER_PLAN)) {
                calendar.add(Calendar.DATE, 7)
                val sumPurchaseDate = calendar.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + dateFormat.format(sumPurchaseDate))
                return !sumPurchaseDate.before(currentDate)
            } else if (sku == getSubsUnit_ID(GOLD_PLAN)) {
                calendar.add(Calendar.DATE, 7)
                val sumPurchaseDate = calendar.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + dateFormat.format(sumPurchaseDate))
                return !sumPurchaseDate.before(currentDate)
            } else if (sku == getSubsUnit_ID(DIAMOND_PLAN)) {
                calendar.add(Calendar.DATE, 7)
                val sumPurchaseDate = calendar.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + dateFormat.format(sumPurchaseDate))
                return !sumPurchaseDate.before(currentDate)
            }
        }
        return false
    }

    /**
     * Clears the cached purchase and the ad-free flag. With isSubsTypeUpdate, the selection is
     * also reset to DEFAULT_PURCHASE_SELECTION, which onCreate overwrote with the plan's
     * purchaseId. During a restore this also reports that nothing was found.
     */
    private fun userHasNotPurchase(isSubsTypeUpdate: Boolean) {
        Log.i(TAG, "userHasNotPurchase: ")
        Log.e(TAG, "*************** User has not Purchase version *****************")
        SessionManager.getInstance()!!.keyPurchasedDetail = ""
        SessionManager.getInstance()!!.setIsPurchaseAdFree(false)
        setCurrentPurchaseType(isSubsTypeUpdate)
        if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
            showSnackBar(purchase_text_nothing_to_restore)
        }
    }

    /**
     * Without isSubsTypeUpdate nothing changes. With it the selection is reset. For BOTH, the
     * current type follows the selection: plans 1 to 5 give subscription, ONE_TIME gives in-app,
     * and anything else leaves the type unchanged.
     */
    private fun setCurrentPurchaseType(isSubsTypeUpdate: Boolean) {
        Log.i(TAG, "setCurrentPurchaseType: ")
        if (isSubsTypeUpdate) {
            // Set "SUBSCRIPTION_TYPE" according to "DEFAULT_PURCHASE_SELECTION"
            SUBSCRIPTION_TYPE = DEFAULT_PURCHASE_SELECTION

            // Set "CURRANT_PURCHASE_TYPE" according to "APPLICATION_PURCHASE_TYPE" from STRING resource
            if (isApplicationPurchaseTypeInApp) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
            } else if (isApplicationPurchaseTypeSubs) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
            } else if (isApplicationPurchaseTypeBoth) {
                if (DEFAULT_PURCHASE_SELECTION == BASIC_PLAN || DEFAULT_PURCHASE_SELECTION == STANDARD_PLAN || DEFAULT_PURCHASE_SELECTION == SILVER_PLAN || DEFAULT_PURCHASE_SELECTION == GOLD_PLAN || DEFAULT_PURCHASE_SELECTION == DIAMOND_PLAN) {
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                } else if (DEFAULT_PURCHASE_SELECTION == ONE_TIME) {
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
                }
            }
        }
        Log.i(TAG, "setCurrentPurchaseType: Set To CURRANT_PURCHASE_TYPE = $CURRANT_PURCHASE_TYPE")
    }

    private val isApplicationPurchaseTypeInApp: Boolean
        private get() {
            Log.i(TAG, "isApplicationPurchaseTypeInApp: ")
            return APPLICATION_PURCHASE_TYPE == PURCHASE_TYPE_INAPP
        }
    private val isApplicationPurchaseTypeSubs: Boolean
        private get() {
            Log.i(TAG, "isApplicationPurchaseTypeSubs: ")
            return APPLICATION_PURCHASE_TYPE == PURCHASE_TYPE_SUB
        }
    private val isApplicationPurchaseTypeBoth: Boolean
        private get() {
            Log.i(TAG, "isApplicationPurchaseTypeBoth: ")
            return APPLICATION_PURCHASE_TYPE == PURCHASE_TYPE_BOTH
        }

    /**
     * A null or empty list clears the purchase but keeps the selection. A non-empty list with
     * nothing in PURCHASED state clears it and resets the selection. Pending purchases never count
     * as owned.
     */
    private fun updatePurchaseStatus(purchaseList: List<Purchase>?) {
        Log.i(TAG, " >>> updatePurchaseStatus <<< :  -> ")
        var ifUserHasAtLeastOnePurchase = false
        var isPurchasePending = false
        var pendingPurchase: Purchase? = null
        if (purchaseList != null && purchaseList.isNotEmpty()) {
            Log.i(TAG, "updatePurchaseStatus() => " + purchaseList.size)
            for (purchase in purchaseList) {
                if (purchase != null) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.i(
                            TAG,
                            " >>> updatePurchaseStatus <<< : Purchase.PurchaseState.PURCHASED -> "
                        )
                        ifUserHasAtLeastOnePurchase = true
                        if (purchase.skus != null && purchase.skus.size > 0) {
                            val purchaseSkus = purchase.skus
                            Log.i(TAG, " updatePurchaseStatus : purchaseSkus: $purchaseSkus")
                            for (purchaseSku in purchaseSkus) {
                                if (purchaseSku != null && purchaseSku.isNotEmpty()) {
                                    Log.i(
                                        TAG,
                                        " updatePurchaseStatus : purchaseSku: $purchaseSku"
                                    )
                                    // A purchase carrying several known skus is processed once per
                                    // sku.
                                    if (PURCHASE_ID_AD_FREE == purchaseSku) {
                                        Log.i(
                                            TAG,
                                            "updatePurchaseStatus: User has purchased consumable product."
                                        )
                                        successfullyPurchase(purchase, true)
                                    } else if (getSubsUnit_ID(BASIC_PLAN) == purchaseSku) {
                                        Log.i(
                                            TAG,
                                            "updatePurchaseStatus: User has purchased BASIC_PLAN subs product."
                                        )
                                        successfullyPurchase(purchase, false)
                                    } else if (getSubsUnit_ID(STANDARD_PLAN) == purchaseSku) {
                                        Log.i(
                                            TAG,
                                            "updatePurchaseStatus: User has purchased STANDARD_PLAN subs product."
                                        )
                                        successfullyPurchase(purchase, false)
                                    } else if (getSubsUnit_ID(SILVER_PLAN) == purchaseSku) {
                                        Log.i(
                                            TAG,
                                            "updatePurchaseStatus: User has purchased SILVER_PLAN product."
                                        )
                                        successfullyPurchase(purchase, false)
                                    } else if (getSubsUnit_ID(GOLD_PLAN) == purchaseSku) {
                                        Log.i(
                                            TAG,
                                            "updatePurchaseStatus: User has purchased GOLD_PLAN product."
                                        )
                                        successfullyPurchase(purchase, false)
                                    } else if (getSubsUnit_ID(DIAMOND_PLAN) == purchaseSku) {
                                        Log.i(
                                            TAG,
                                            "updatePurchaseStatus: User has purchased DIAMOND_PLAN product."
                                        )
                                        successfullyPurchase(purchase, false)
                                    }
                                }
                            }
                        }
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        Log.i(TAG, "onPurchasesUpdated: PENDING")
                        isPurchasePending = true
                        pendingPurchase = purchase
                    } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        Log.i(TAG, "onPurchasesUpdated: UNSPECIFIED_STATE")
                    }
                }
            }
            // Only the last pending purchase in the list gets the pending-payment dialog.
            if (isPurchasePending) {
                if (pendingPurchase != null) {
                    Log.i(TAG, " >>> updatePurchaseStatus <<< : showPendingPaymentDialog -> ")
                    PurchaseBillingClient.getInstance()!!.showPendingPaymentDialog(pendingPurchase)
                }
            } else {
                Log.i(TAG, "onPurchasesUpdated: no pending payments")
            }
            if (!ifUserHasAtLeastOnePurchase) {
                Log.i(
                    TAG,
                    "onPurchasesUpdated > ifUserHasAtLeastOnePurchase = FALSE > userHasNotPurchase"
                )
                userHasNotPurchase(true)
            }
        } else {
            Log.i(TAG, "onPurchasesUpdated > userHasNotPurchase")
            userHasNotPurchase(false)
        }
    }

    private fun successfullyPurchase(purchase: Purchase?, isInApp: Boolean) {
        Log.e(TAG, "*************** User Purchase successful  *****************")

        if (purchase != null) {
            if (purchase.originalJson != null && purchase.originalJson.isNotEmpty()) {
                Log.e(
                    TAG,
                    "successfullyPurchase : Original JSON:" + purchase.originalJson
                )
            }
        }
        var SKU = ""
        if (purchase != null) {
            // Constants.CURRENT_PLAN values 53 to 57 select the BASIC to DIAMOND sku resource. Any
            // other value leaves SKU empty, so no purchased sku matches and the pay button is left
            // as it is.
            if (Constants.CURRENT_PLAN == 53) {
                SKU = resources.getString(R.string.BASIC_PURCHASE_ID)
            } else if (Constants.CURRENT_PLAN == 54) {
                SKU = resources.getString(R.string.STANDARD_PURCHASE_ID)
            } else if (Constants.CURRENT_PLAN == 55) {
                SKU = resources.getString(R.string.SILVER_PURCHASE_ID)
            } else if (Constants.CURRENT_PLAN == 56) {
                SKU = resources.getString(R.string.GOLD_PURCHASE_ID)
            } else if (Constants.CURRENT_PLAN == 57) {
                SKU = resources.getString(R.string.DIAMOND_PURCHASE_ID)
            }
            if (purchase.skus != null && purchase.skus.size > 0) {
                val purchaseSkus = purchase.skus
                Log.i(TAG, " updatePurchaseStatus : purchaseSkus: \$purchaseSkus")
                for (purchaseSku in purchaseSkus) {
                    if (purchaseSku != null && purchaseSku.isNotEmpty()) {
                        Log.i(
                            TAG,
                            "successfullyPurchase: " + SKU + " " + purchaseSku
                        )
                        if (SKU == purchaseSku) {
                            // The button switches to "Manage" only when the plan in Constants is
                            // this screen's plan. A held sku for another plan gets the upgrade
                            // background instead.
                            if (Constants.CURRENT_PLAN == planItem!!.id) {
                                binding.llPay.setBackgroundResource(R.drawable.pay_bg_white)
                                binding.textPay.text = "Manage"
                                binding.tvGooglePay.visibility = View.GONE
                            } else {
                                binding.llPay.setBackgroundResource(R.drawable.bg_upgrade_btn)
                            }
                        }
                    }
                }
            }
            Log.i(TAG, "successfullyPurchase: " + SKU + " " + purchase)
        }


        // The cached purchase is overwritten for every matched sku. When a query returns several
        // purchases, the last one processed is what later checks read.
        SessionManager.getInstance()!!.keyPurchasedDetail =
            getGsonInstance()!!.toJson(purchase, Purchase::class.java)
        // isCelebrationDialogShow is set to true only in purchaseSubs, just before a purchase flow
        // starts. Purchases found by restore, onResume or inventory queries are still cached
        // below, but they show no dialog and write no payment record.
        if (isCelebrationDialogShow && purchase != null) {
            // An auto-renewing purchase always counts here. A non-renewing one counts only when it
            // came in as the ad-free in-app product (isInApp true).
            if (purchase.isAutoRenewing) {
                Log.i(TAG, "successfullyPurchase: Display Celebration Dialog")
                Constants.CURRENT_PLAN_SHOW = planItem!!.planName!!
                Constants.CURRENT_PLAN = planItem!!.id
                SetCurrentPlan()
                showPurchaseSuccessfullDialog()
                try {
                    paymentData.response = purchase.toString()

                } catch (e: java.lang.Exception) {
                    paymentData.response = "Success"
                    e.printStackTrace()
                }
                paymentData.paymentResponse = "Success"
                addPaymentData(paymentData)
            } else {
                if (isInApp) {
                    Constants.CURRENT_PLAN_SHOW = planItem!!.planName!!
                    Constants.CURRENT_PLAN = planItem!!.id
                    SetCurrentPlan()
                    showPurchaseSuccessfullDialog()
                    try {
                        paymentData.response = purchase.toString()

                    } catch (e: java.lang.Exception) {
                        paymentData.response = "Success"
                        e.printStackTrace()
                    }
                    paymentData.paymentResponse = "Success"
                    addPaymentData(paymentData)
                }
            }
        }
        if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
            Log.e(TAG, "successfullyPurchase:show Restore Successfully Dialog ")
            showSnackBar(purchase_text_restored_successfully)
        }
    }

    /**
     * Sends the plan chosen on this screen to the server, then re-reads the server's current plan.
     * A failure is ignored, leaving the locally set Constants in place. appId must match the one
     * in getCurrentPlanApi.
     */
    private fun SetCurrentPlan() {
        var params = HashMap<String, String?>()
        params.apply {
            put("appId", 5.toString())
            put("planId", planItem!!.id.toString())
            put("userId", SessionManager.getInstance()!!.loginApi!!.userKey)
        }
        UserRetrofitUtils.callPlanApi()!!.setCurrentPlan(params)!!
            .enqueue(object : Callback<PlanAddResponse?> {
                override fun onResponse(
                    call: Call<PlanAddResponse?>,
                    response: Response<PlanAddResponse?>
                ) {
                    if (response.body() != null) {
                        Constants.CURRENT_PLAN_SHOW = planItem!!.planName!!
                        Constants.CURRENT_PLAN = planItem!!.id
                        getCurrentPlanApi()
                    }
                }

                override fun onFailure(call: Call<PlanAddResponse?>, t: Throwable) {}
            })
    }

    /**
     * Constants change only when the response has data and its plan id is in the cached plan list.
     */
    private fun getCurrentPlanApi() {
        var params = HashMap<String, String?>()
        params.apply {
            put("appId", "5")
            put("userId", SessionManager.getInstance()!!.loginApi!!.userKey)
        }
        UserRetrofitUtils.callPlanApi()!!.getCurrentPlan(params)!!
            .enqueue(object : Callback<GetPlanResponse?> {
                override fun onResponse(
                    call: Call<GetPlanResponse?>,
                    response: Response<GetPlanResponse?>
                ) {
                    if (response.body() != null) {
                        if (response.body()!!.data != null) {
                            showCurrentPlan(response.body()!!.data!!.getPlanId())
                        }
                    }
                }

                override fun onFailure(call: Call<GetPlanResponse?>, t: Throwable) {

                }
            })
    }

    /**
     * Looks up the server plan id in the cached plan list. No match, or an empty list, leaves
     * Constants unchanged.
     */
    private fun showCurrentPlan(planId: Int?) {
        if (SessionManager.getInstance()!!
                .getAllPlan() != null && !SessionManager.getInstance()!!
                .getAllPlan()
                .isEmpty()
        ) {
            for (i in 0 until SessionManager.getInstance()!!
                .getAllPlan()
                .size) {
                val id = SessionManager.getInstance()!!
                    .getAllPlan()[i].id
                if (planId == id) {
                    Constants.CURRENT_PLAN_SHOW =
                        SessionManager.getInstance()!!.allPlan.get(i).planName.toString()
                    Constants.CURRENT_PLAN = SessionManager.getInstance()!!.allPlan.get(i).id
                }
            }
        }
    }

    private fun showPurchaseSuccessfullDialog() {
        // Clearing the flag first means one launched flow yields at most one dialog and one
        // payment record, even if the same purchase is reported again.
        isCelebrationDialogShow = false
        if (AppUtils.isValidContext(this)) {
            val fm = supportFragmentManager
            val purchaseSuccessDialog = PurchaseSuccessDialog()
            purchaseSuccessDialog.setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen
            )
            purchaseSuccessDialog.show(fm, PurchaseSuccessDialog::class.java.name)
        }
    }

    /**
     * Writes only when the session setting allows it, and always returns true. Realtime Database
     * keys may not contain '.', '#', '$', '[' or ']', and a formatted price can. If the first key
     * is rejected, the write is retried with the amount left out of the key. A second failure is
     * only printed.
     */
    private fun addPaymentData(paymentData: PaymentData): Boolean {
        if (SessionManager.getInstance()!!
                .appSettingApi!!.isShowPurchaseEntryInFirebase()!!
        ) {
            try {
                val mDate = SimpleDateFormat(
                    "dd-MM-yyyy HH:mm:ss",
                    Locale.getDefault()
                ).format(Date())
                // Key shape: "(12) Success Rs : <amount> : <plan name> : In App : <dd-MM-yyyy
                // HH:mm:ss>".
                val node =
                    "(" + count_success + ") " + paymentData.paymentResponse + " Rs : " + paymentData.paymentAmount + " : " + planItem!!.planName + " : " + paymentData.paymentGatWay + " : " + mDate
                paymentData.id = node
                paymentData.date = mDate
                databaseReference!!.child(node).setValue(paymentData)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                try {
                    val mDate = SimpleDateFormat(
                        "dd-MM-yyyy HH:mm:ss",
                        Locale.getDefault()
                    ).format(Date())
                    val node =
                        "(" + count_success + ") " + paymentData.paymentResponse + " : " + planItem!!.planName + " : " + paymentData.paymentGatWay + " : " + mDate
                    paymentData.id = node
                    paymentData.date = mDate
                    databaseReference!!.child(node).setValue(paymentData)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return true
    }

    /**
     * Same report as throwSkuDetailsNonFatal, labelled as coming from the inventory query.
     */
    private fun throwQuerySkuDetailsNonFatal(planPrice: Int, e: Throwable) {
        var shortMsg =
            "Query Inventory getting a crash while parsing Json from session.\n --Crash Report: "
        shortMsg += e.message
        val throwMessage: String = when (planPrice) {
            BASIC_PLAN -> "Price Details of BASIC_PLAN : " + SessionManager.getInstance()!!
                .basicPriceDetails
            STANDARD_PLAN -> "Price Details of STANDARD_PLAN : " + SessionManager.getInstance()!!
                .standardPriceDetails
            SILVER_PLAN -> "Price Details of SILVER_PLAN : " + SessionManager.getInstance()!!
                .silverPriceDetails
            GOLD_PLAN -> "Price Details of GOLD_PLAN : " + SessionManager.getInstance()!!
                .goldPriceDetails
            DIAMOND_PLAN -> "Price Details of DIAMOND_PLAN : " + SessionManager.getInstance()!!
                .diamondPriceDetails
            else -> "Price Details of"
        }
        val exception_msg = AppUtils.throwFatalWithParams(
            "InAppBilling",
            "Query Inventory",
            "onSkuDetailsResponse()",
            shortMsg,
            -1,
            appNAME,
            throwMessage
        )
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
        }
    }


    /**
     * Shows one shared, non-cancelable spinner, or updates its message if the dialog already
     * exists. A dialog already showing keeps showing with the new text.
     */
    fun ShowDialog(msg: Int) {

        // 1. Dialog is not running -> Show message
        // 2. Dialog is running -> Update message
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
     * Dismissal is posted rather than done inline. Nothing happens if no dialog was ever shown.
     */
    private fun HideDialog() {
        Handler().post {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.dismiss()
                    }
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * A null or empty message, or an invalid activity, only logs. Any exception from Snackbar is
     * swallowed.
     */
    private fun showSnackBar(message: String?) {
        try {
            if (message != null && message.isNotEmpty() && binding.relative != null && AppUtils.isValidContext(
                    this
                )
            ) {
                Snackbar.make(binding.relative, message, Snackbar.LENGTH_SHORT).show()
            } else {
                Log.i(
                    TAG,
                    " >>> showSnackBar <<< : Something went wrong with SnackBar !!  -> "
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A retry failure during a purchase query ends a pending restore with a try-again message and
     * clears the flag. Inventory retries only log.
     */
    private fun retryComeFrom(retryComeFrom: PurchaseBillingClient.RetryComeFrom) {
        when (retryComeFrom) {
            PurchaseBillingClient.RetryComeFrom.QUERY_INVENTORY -> Log.i(
                TAG,
                " >>> retryComeFrom <<< : QUERY_INVENTORY -> "
            )
            PurchaseBillingClient.RetryComeFrom.QUERY_PURCHASE -> {
                Log.i(TAG, " >>> retryComeFrom <<< : QUERY_PURCHASE -> ")
                if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
                    PurchaseBillingClient.getInstance()!!.isFromBtnRestore = false
                    showSnackBar(purchase_restore_try_again)
                }
            }
            else -> Log.i(TAG, "<<< retryComeFrom >>>: NONE ")
        }
    }
}
