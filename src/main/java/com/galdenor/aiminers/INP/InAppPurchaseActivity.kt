/*
 * Drives a purchase screen that sells a one-time product, up to five subscription tiers, or both.
 * The mode and every product id, price and label are read from string resources in onCreate.
 * onCreate binds the views, builds the matching layout, hands the product id lists to the shared
 * PurchaseBillingClient and registers this activity as its BillingUpdatesListener; taps then reach
 * onClick, which starts billing flows through purchaseInApp or purchaseSubs. Billing results come
 * back through the listener callbacks, which store purchase and SkuDetails JSON in SessionManager
 * and redraw the cards and buttons from that stored state. CURRANT_PURCHASE_TYPE,
 * SUBSCRIPTION_TYPE, isPurchaseFlowLaunch, isCelebrationDialogShow and the client's
 * isFromBtnRestore flag carry state between taps and callbacks, and a celebrated purchase also
 * writes a Firebase Realtime Database entry and reports the plan to the backend over Retrofit.
 */
package com.galdenor.aiminers.INP

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.galdenor.aiminers.Activity.ETH_PrivacyPolicyActivity
import com.galdenor.aiminers.Dialog.PurchaseSuccessDialog
import com.galdenor.aiminers.INP.PurchaseBillingClient.BillingUpdatesListener
import com.galdenor.aiminers.INP.PurchaseBillingClient.RetryComeFrom
import com.galdenor.aiminers.Model.addPlan.PlanAddResponse
import com.galdenor.aiminers.Model.getcurrentplan.GetPlanResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.RealTimeDatabase.PaymentData
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *  Payment 1 time in App && Subscription Selection Page.
 *  Condition to Display  Bellow Page :-
 *   - Payment --> Only In App Purchase, Only Subscription, Both.
 *   - 1 time --> Only Lifetime Purchase.
 * */

/**
 * Screen that offers a one-time product, five subscription plans, or both, depending on the
 * application purchase type, and receives billing callbacks through
 * PurchaseBillingClient.BillingUpdatesListener.
 *
 * Handles both view clicks and billing updates itself, so this instance must be registered as the
 * listener for each.
 *
 * Billing callbacks arrive here through BillingUpdatesListener. Every failure path clears
 * isCelebrationDialogShow, so a failed or abandoned purchase never leaves the success dialog
 * armed.
 */
class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener {

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance of this activity and
         * outlives any one of them. Its start value 0 matches none of the plan codes below.
         *
         * Held in the companion, so the value is shared by every instance. onCreate overwrites it
         * twice: first from the resource, then from the plan's purchaseId when a plan is passed
         * in.
         *
         * This lives in the companion object, so it is shared by every instance. A value of 4
         * forces the one-time card to be selected in both mode.
         */
        private var DEFAULT_PURCHASE_SELECTION = 0
        private const val BASIC_PLAN = 1
        private const val STANDARD_PLAN = 2
        private const val SILVER_PLAN = 3
        private const val GOLD_PLAN = 4
        private const val DIAMOND_PLAN = 5
        private const val ONE_TIME = 6

        var TAG: String = "InAppPurchaseActivity"
    }

    /**
     * Created lazily by the gsonInstance getter. onCreate calls getGsonInstance first, so the
     * gson!! read of the intent extra finds an instance. clearAllMemory sets it back to null on
     * destroy, and any later call through getGsonInstance builds a new one.
     */
    private var gson: Gson? = null

    // Subscription purchase ids
    private var BASIC_PURCHASE_ID = ""
    /**
     * Filled from string resources in onCreate. getSubsUnit_ID maps tiers 1 to 5 onto these five
     * fields. An empty id leaves that tier out of prepareSkuList and hides its card in
     * disableUnUsedSubs, so the screen can run with fewer than five tiers.
     */
    private var SILVER_PURCHASE_ID = ""
    private var STANDARD_PURCHASE_ID = ""
    private var GOLD_PURCHASE_ID = ""
    private var DIAMOND_PURCHASE_ID = ""

    private var BASIC_PURCHASE_AMOUNT: String = ""
    private var STANDARD_PURCHASE_AMOUNT: String = ""
    private var SILVER_PURCHASE_AMOUNT: String = ""
    private var GOLD_PURCHASE_AMOUNT: String = ""
    private var DIAMOND_PURCHASE_AMOUNT: String = ""

    /*In app label */
    private var DEFAULT_LIFE_TIME_OFFER = ""

    /**
     * Replaced by the app_name resource in onCreate and passed into the crash reports built in
     * onQueryPurchasesFailed and throwQuerySkuDetailsNonFatal. clearAllMemory sets it to null
     * during onDestroy.
     */
    private var appNAME: String? = "ETH Mining"

    /**
     * Snackbar text shown when the billing client gives up reconnecting
     * (onBillingClientRetryFailed) and when sku details fail with SERVICE_UNAVAILABLE.
     */
    private var errNoUnableToConnect: String = ""

    /**
     * Starts at a fixed default. onCreate replaces it with the signed-in Firebase user's email
     * only when that email is non-empty, and phoneNu follows the same rule. Both must be settled
     * before the plan block in onCreate copies them into paymentData.
     */
    private var emailId: String? = "contact@mail.example"
    private var phoneNu: String? = "5550100000"

    /**
     * Subscription Page Variable
     *
     * These views must be bound before any click or billing callback reads them.
     */
    // Purchase Plans layout
    private var layParentBasic: RelativeLayout? = null
    private var layBasic: LinearLayout? = null
    private var txtBasicOfferLable: TextView? = null
    private var txtBasicFullPrice: TextView? = null

    private var layParentStandard: RelativeLayout? = null
    private var layStandard: LinearLayout? = null
    private var txtStandardOfferLable: TextView? = null
    private var txtStandardFullPrice: TextView? = null

    private var layParentSilver: RelativeLayout? = null
    private var laySilver: LinearLayout? = null
    private var txtSilverOfferLable: TextView? = null
    private var txtSilverFullPrice: TextView? = null

    private var layParentGold: RelativeLayout? = null
    private var layGold: LinearLayout? = null
    private var txtGoldOfferLable: TextView? = null
    private var txtGoldFullPrice: TextView? = null

    private var layParentDiamond: RelativeLayout? = null
    private var layDiamond: LinearLayout? = null
    private var txtDiamondOfferLable: TextView? = null

    private var txtDiamondFullPrice: TextView? = null
    private var hideView: LinearLayout? = null

    private var termsOfUse: TextView? = null
    private var privacyPolicy: TextView? = null
    /**
     * Armed by purchaseInApp and purchaseSubs just before a billing flow is launched, and read by
     * successfullyPurchase to decide whether the success dialog and payment record are produced.
     * showPurchaseSuccessfullDialog disarms it, so when several matching skus arrive in one
     * purchase list the dialog appears at most once per launch.
     */
    private var isCelebrationDialogShow: Boolean = false
    /**
     * One PaymentData object per activity. onCreate fills the user, plan and gateway settings from
     * the intent plan, successfullyPurchase adds the response fields, and addPaymentData stamps id
     * and date before writing it. Because the object is reused, a second success in the same
     * session overwrites the fields of the first.
     */
    private var paymentData: PaymentData? = null

    //Shimmer
    private var shimmerEffect: ShimmerFrameLayout? = null
    /**
     * showPurchaseFlow and hidePurchaseFlow show and hide it together with viewAllPurchase.
     * enableBtnConsume also shows it, so after a one-time purchase it can be visible while the
     * purchase flow is hidden.
     */
    private var relativeWhiteSimmerBg: RelativeLayout? = null
    //Buttons
    private var btnInAppPurchase: TextView? = null
    /**
     * Wrapper of the one-time buy button. enableBtnInApp shows it and hides laybtnConsume, and
     * disableBtnInApp hides both, so these two helpers never leave the buy and consume buttons
     * showing together.
     */
    private var laybtnInAppPurchase: RelativeLayout? = null

    private var btnSubsPurchase: TextView? = null
    private var laybtnSubsPurchase: RelativeLayout? = null

    /**
     * Besides being the consume button, this view anchors every Snackbar in showSnackBar. Once
     * releaseViewMemory nulls it, messages are only logged.
     */
    private var btnConsume: TextView? = null
    private var laybtnConsume: RelativeLayout? = null
    /**
     * A Long that starts at 0.
     *
     * Holds the latest child count under "paymentsData_success_INAPP". The value listener in
     * onCreate rewrites it on every data change.
     */
    private var count_success = 0L

    // All Relative And Linear Layout Here
    private var viewAllPurchase: RelativeLayout? = null
    /**
     * Points at the paymentsData_success_INAPP node. onCreate attaches a value listener that keeps
     * count_success current, and addPaymentData writes each payment as a child of this node, keyed
     * by the composed id string.
     */
    private var databaseReference: DatabaseReference? = null

    private var btnBack: ImageView? = null
    private var btnBuyNow: LinearLayout? = null
    /**
     * title, txtSpeed, txtPrice, txtInStock, txtWithdrawal and txtContract are filled only from
     * the planItem intent extra in onCreate. When that extra is absent, they keep their layout
     * text.
     */
    private var title: TextView? = null
    private var txtViewRestorePurchase: TextView? = null
    private var txtSpeed: TextView? = null
    private var txtPrice: TextView? = null
    private var txtInStock: TextView? = null
    private var txtWithdrawal: TextView? = null
    private var txtContract: TextView? = null

    private var SILVER_OFFER_LABEL: String = ""
    private var LIFE_TIME_OFFER_LABEL = ""

    /**
     * 1 TIME Purchase Variable
     */
    private var layOneTime: LinearLayout? = null
    /**
     * Success panel for the one-time product. enableSuccessInAppPurchase shows it, and
     * disableSuccessInAppPurchase and disableInApp hide it. Each of the three layout builders
     * hides it first.
     */
    private var laySuccessOneTimePurchased: LinearLayout? = null
    private var txtOneTimePurchaseHeaderText: TextView? = null
    private var txtOneTimePurchasePrice: TextView? = null
    private var txtOneTimeOffer: TextView? = null
    private var txtOneTimeOfferLable: TextView? = null
    /**
     * Fallback price text from resources. setDefaultInAppPrice shows it whenever no stored
     * SkuDetails for the one-time product can be used.
     */
    private var LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY = ""

    private var decimalFormat: DecimalFormat? = null
    private var PRICE_CURRENCY: String = ""

    /**
     * Main-thread handler that posts runnableLaunchPurchaseFlow after each guarded tap. The
     * runnable only sets isPurchaseFlowLaunch back to true, and clearAllMemory removes pending
     * posts on destroy.
     */
    private var handlerLaunchPurchaseFlow: Handler? = null
    private var runnableLaunchPurchaseFlow: Runnable? = null
    /**
     * The delay is in milliseconds and starts at 0.
     *
     * This is the delay for posting the relaunch runnable after a tier tap: 1000 when a
     * subscription flow was started, otherwise 0. It is not reset between taps, so a tap that
     * changes nothing reuses the last value.
     */
    private var delayInMillis: Int = 0

    // To Consume my Purchase
    private var purchaseToConsume: Purchase? = null
    /**
     * Product id of the one-time product. It is the only in-app id put into the inventory lists.
     * Any stored or returned purchase whose sku equals it is handled as a one-time purchase rather
     * than a subscription.
     */
    private var PURCHASE_ID_AD_FREE: String = ""

    /**
     * Says which product kind the next purchase action targets: PURCHASE_TYPE_INAPP,
     * PURCHASE_TYPE_SUB, or empty before setCurrentPurchaseType assigns it.
     * launchInAppPurchaseFlow and launchSubsPurchaseFlow each launch nothing unless it holds their
     * own kind, so the tap handlers set it before calling them.
     */
    private var CURRANT_PURCHASE_TYPE: String = ""
    /**
     * Screen mode read from resources and compared by string equality with the three values below.
     * If it matches none of them, onCreate builds no purchase layout and prepareSkuList hands over
     * two empty lists.
     */
    private var APPLICATION_PURCHASE_TYPE: String = ""
    private var PURCHASE_TYPE_INAPP: String = ""
    private var PURCHASE_TYPE_SUB: String = ""
    private var PURCHASE_TYPE_BOTH: String = ""

    // ui Lable
    private var btnConsume_ = ""
    /**
     * btnContinue is written to btnSubsPurchase by enablePurchaseBtnSubsContinue, and btnConsume_
     * above is written to btnConsume by enableBtnConsume.
     */
    private var btnContinue: String = ""
    private var btnManageSubscriptions: String = ""
    private var btnResubscribe: String = ""

    /**
     * Restore messages: purchase_restore_try_again after a failed query, restored_successfully
     * from successfullyPurchase and nothing_to_restore from userHasNotPurchase. Each is shown only
     * while the client's isFromBtnRestore flag is set, and the code that shows it also clears that
     * flag.
     */
    private var purchase_restore_try_again: String = ""
    private var purchase_text_restored_successfully: String = ""
    private var purchase_text_nothing_to_restore: String = ""

    private var containerSubPurchase: LinearLayout? = null
    private var containerOneTimePurchase: LinearLayout? = null

    /**
     * Plan parsed from the planItem intent extra; it stays null when the extra is missing. After a
     * celebrated purchase, SetCurrentPlan reads its id and name and addPaymentData reads its
     * price.
     */
    private var planItem: PlansData? = null

    /**
     * Selected plan, following the branch comments: 1 basic, 2 standard, 3 silver, 4 gold, 5
     * diamond, 6 one time. 0 means nothing is selected yet.
     *
     * 0 means no plan is selected. Plans use 1 to 5.
     *
     * Selected plan: 1 basic, 2 standard, 3 silver, 4 gold, 5 diamond. 0 or any other value means
     * no plan is chosen, and getSelectedSkuDetails then returns null.
     */
    private var SUBSCRIPTION_TYPE = 0

    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Starts true, before any purchase flow has run.
     *
     * Set back to true by runnableLaunchPurchaseFlow once that runnable is run on
     * handlerLaunchPurchaseFlow.
     *
     * Taps on buy or tier buttons are ignored while this is false. Each handled tap clears it
     * before any flow starts, so a quick double tap cannot launch two billing flows.
     */
    private var isPurchaseFlowLaunch: Boolean = true

    /**
     * Start of Activity LifeCycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the gson!! use on the intent extra further down, because the gson field
        // stays null until this getter creates it.
        getGsonInstance()

        paymentData = PaymentData()
        decimalFormat = DecimalFormat()
        decimalFormat!!.maximumFractionDigits = 2

        appNAME = getString(R.string.app_name)


        // Product ids, prices and labels all come from string resources, so the catalogue is
        // changed in resources rather than in this class.
        BASIC_PURCHASE_ID = getString(R.string.BASIC_PURCHASE_ID)

        STANDARD_PURCHASE_ID = getString(R.string.STANDARD_PURCHASE_ID)

        SILVER_PURCHASE_ID = getString(R.string.SILVER_PURCHASE_ID)

        GOLD_PURCHASE_ID = getString(R.string.GOLD_PURCHASE_ID)

        DIAMOND_PURCHASE_ID = getString(R.string.DIAMOND_PURCHASE_ID)

        PURCHASE_ID_AD_FREE = getString(R.string.PURCHASE_ID_AD_FREE)

        BASIC_PURCHASE_AMOUNT = getString(R.string.BASIC_PURCHASE_AMOUNT)

        STANDARD_PURCHASE_AMOUNT = getString(R.string.STANDARD_PURCHASE_AMOUNT)

        SILVER_PURCHASE_AMOUNT = getString(R.string.SILVER_PURCHASE_AMOUNT)

        GOLD_PURCHASE_AMOUNT = getString(R.string.GOLD_PURCHASE_AMOUNT)

        DIAMOND_PURCHASE_AMOUNT = getString(R.string.DIAMOND_PURCHASE_AMOUNT)

        LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY =
            getString(R.string.LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY)

        PURCHASE_TYPE_INAPP = getString(R.string.INAPP)
        PURCHASE_TYPE_SUB = getString(R.string.SUBS)
        PURCHASE_TYPE_BOTH = getString(R.string.BOTH)
        APPLICATION_PURCHASE_TYPE = getString(R.string.APPLICATION_PURCHASE_TYPE)

        // toInt throws NumberFormatException unless the resource holds plain integer text such as
        // 6. The value lands in the companion, so other instances see it too, and
        // SUBSCRIPTION_TYPE starts from it.
        DEFAULT_PURCHASE_SELECTION = getString(R.string.DEFAULT_PURCHASE_SELECTION).toInt()
        SUBSCRIPTION_TYPE = DEFAULT_PURCHASE_SELECTION

        PRICE_CURRENCY = getString(R.string.PRICE_CURRENCY)

        SILVER_OFFER_LABEL = getString(R.string.TWELVE_MONTH_OFFER_LABEL)

        LIFE_TIME_OFFER_LABEL = getString(R.string.LIFE_TIME_OFFER_LABEL)

        DEFAULT_LIFE_TIME_OFFER = getString(R.string.DEFAULT_LIFE_TIME_OFFER)

        errNoUnableToConnect = getString(R.string.err_no_unable_to_connect)

        purchase_restore_try_again = getString(R.string.purchase_restore_try_again)
        btnContinue = getString(R.string.btnContinue)
        btnManageSubscriptions = getString(R.string.btnManageSubscriptions)
        btnResubscribe = getString(R.string.btnResubscribe)
        btnConsume_ = getString(R.string.btnConsume)

        purchase_text_restored_successfully =
            getString(R.string.purchase_text_restored_successfully)
        purchase_text_nothing_to_restore =
            getString(R.string.purchase_text_nothing_to_restore)


        // Runs after DEFAULT_PURCHASE_SELECTION and APPLICATION_PURCHASE_TYPE are loaded, because
        // it derives CURRANT_PURCHASE_TYPE from both. In both mode, a selection of 3 gives
        // PURCHASE_TYPE_SUB and 6 gives PURCHASE_TYPE_INAPP. It is not run again after the intent
        // plan replaces the selection further down.
        setCurrentPurchaseType(isSubsTypeUpdate = true)



        // The layout must be set before any findViewById below. Each lookup is cast to a nullable
        // type, so a missing id leaves the field null instead of failing here.
        setContentView(R.layout.eth_purchase_fragment)

        // UI Variable

        layOneTime = findViewById(R.id.layOneTime) as LinearLayout?
        hideView = findViewById(R.id.hideView) as LinearLayout?

        layBasic = findViewById(R.id.layBasic) as LinearLayout?
        layParentBasic = findViewById(R.id.layParentBasic) as RelativeLayout?
        txtBasicFullPrice = findViewById(R.id.txtBasicFullPrice) as TextView?
        txtBasicOfferLable = findViewById(R.id.txtBasicOfferLable) as TextView?


        layStandard = findViewById(R.id.layStandard) as LinearLayout?
        layParentStandard = findViewById(R.id.layParentStandard) as RelativeLayout?
        txtStandardFullPrice = findViewById(R.id.txtStandardFullPrice) as TextView?
        txtStandardOfferLable = findViewById(R.id.txtStandardOfferLable) as TextView?


        laySilver = findViewById(R.id.laySilver) as LinearLayout?
        layParentSilver = findViewById(R.id.layParentSilver) as RelativeLayout?
        txtSilverFullPrice = findViewById(R.id.txtSilverFullPrice) as TextView?
        txtSilverOfferLable = findViewById(R.id.txtSilverOfferLable) as TextView?


        layGold = findViewById(R.id.layGold) as LinearLayout?
        layParentGold = findViewById(R.id.layParentGold) as RelativeLayout?
        txtGoldFullPrice = findViewById(R.id.txtGoldFullPrice) as TextView?
        txtGoldOfferLable = findViewById(R.id.txtGoldOfferLable) as TextView?


        layDiamond = findViewById(R.id.layDiamond) as LinearLayout?
        layParentDiamond = findViewById(R.id.layParentDiamond) as RelativeLayout?
        txtDiamondFullPrice = findViewById(R.id.txtDiamondFullPrice) as TextView?
        txtDiamondOfferLable = findViewById(R.id.txtDiamondOfferLable) as TextView?


        txtOneTimePurchasePrice = findViewById(R.id.txtOneTimePurchasePrice) as TextView?
        txtOneTimePurchaseHeaderText =
            findViewById(R.id.txtOneTimePurchaseHeaderText) as TextView?
        txtOneTimeOfferLable = findViewById(R.id.txtOneTimeOfferLable) as TextView?

        containerOneTimePurchase = findViewById(R.id.containerOneTimePurchase) as LinearLayout?
        txtOneTimeOffer = findViewById(R.id.txtOneTimeOffer) as TextView?
        laySuccessOneTimePurchased = findViewById(R.id.laySuccessOneTimePurchased) as LinearLayout?
        containerSubPurchase = findViewById(R.id.containerSubPurchase) as LinearLayout?


        btnInAppPurchase = findViewById(R.id.btnInAppPurchase) as TextView?
        btnConsume = findViewById(R.id.btnConsume) as TextView?
        btnSubsPurchase = findViewById(R.id.btnSubsPurchase) as TextView?

        laybtnSubsPurchase = findViewById(R.id.laybtnSubsPurchase) as RelativeLayout?
        laybtnInAppPurchase = findViewById(R.id.laybtnInAppPurchase) as RelativeLayout?
        laybtnConsume = findViewById(R.id.laybtnConsume) as RelativeLayout?


        viewAllPurchase = findViewById(R.id.viewAllPurchase) as RelativeLayout?
        shimmerEffect = findViewById(R.id.shimmer_view_container) as ShimmerFrameLayout?
        relativeWhiteSimmerBg = findViewById(R.id.relativeWhiteSimmerBg) as RelativeLayout?


        txtViewRestorePurchase = findViewById(R.id.txtViewRestorePurchase) as TextView?


        btnBack = findViewById(R.id.btnBack) as ImageView?

        title = findViewById(R.id.title) as TextView?
        txtSpeed = findViewById(R.id.txtSpeed) as TextView?
        txtWithdrawal = findViewById(R.id.txtWithdrawal) as TextView?
        txtInStock = findViewById(R.id.txtInStock) as TextView?
        txtContract = findViewById(R.id.txtContract) as TextView?
        txtPrice = findViewById(R.id.txtPrice) as TextView?
        btnBuyNow = findViewById(R.id.btnBuyNow) as LinearLayout?

        btnBack = findViewById<ImageView>(R.id.btnBack)

        privacyPolicy = findViewById<TextView>(R.id.privacyPolicy)
        termsOfUse = findViewById<TextView>(R.id.termsOfUse)


        handler = Handler()

        // runnableLaunchPurchaseFlow only reopens the tap gate. onClick posts it after each
        // guarded tap, with a delay of 800 ms or of delayInMillis.
        handlerLaunchPurchaseFlow = Handler()
        runnableLaunchPurchaseFlow = Runnable { isPurchaseFlowLaunch = true }


        // count_success is refreshed on every change under this node. The prefix addPaymentData
        // puts on each payment id is therefore the child count from the latest snapshot, for
        // example (12) when twelve entries exist.
        databaseReference =
            FirebaseDatabase.getInstance().getReference("paymentsData_success_INAPP")
        databaseReference!!.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.i(TAG, "onDataChange: " + snapshot.childrenCount)
                count_success = snapshot.childrenCount
            }
            override fun onCancelled(error: DatabaseError) {
                Log.i(TAG, "onCancelled: $error")
            }
        })





        // Button Listener
        if (layBasic != null && btnBuyNow != null && btnBack != null && layStandard != null && laySilver != null && layGold != null && layDiamond != null && layOneTime != null && btnInAppPurchase != null && laybtnConsume != null && btnSubsPurchase != null && txtViewRestorePurchase != null) {


            // Reached only when all twelve views in the check above were found. If any one of them
            // is missing, none of these listeners are set and these buttons do not respond.
            layBasic!!.setOnClickListener(this)
            layStandard!!.setOnClickListener(this)
            laySilver!!.setOnClickListener(this)
            layGold!!.setOnClickListener(this)
            layDiamond!!.setOnClickListener(this)


            btnBuyNow!!.setOnClickListener(this)
            layOneTime!!.setOnClickListener(this)
            btnInAppPurchase!!.setOnClickListener(this)
            laybtnConsume!!.setOnClickListener(this)
            btnSubsPurchase!!.setOnClickListener(this)
            txtViewRestorePurchase!!.setOnClickListener(this)

            btnBack!!.setOnClickListener(this)
        }




        // Builds exactly one layout from the mode. userHasNotPurchase repeats the same three-way
        // choice when billing reports nothing owned.
        if (isApplicationPurchaseTypeInApp()) {
            Log.i(TAG, "onViewCreated: isApplicationPurchaseTypeInApp")
            lunchInAppPurchaseUI()
        } else if (isApplicationPurchaseTypeSubs()) {
            Log.i(TAG, "onViewCreated: isApplicationPurchaseTypeSubs")
            lunchSubsPurchaseUI()
        } else if (isApplicationPurchaseTypeBoth()) {
            Log.i(TAG, "onViewCreated: isApplicationPurchaseTypeBoth ")
            lunchBothPurchaseUI()
        }


        // Runs after the layout is built, so a stored purchase can override it. A stored one-time
        // purchase hides the purchase flow and shows the success panel, and a stored subscription
        // moves SUBSCRIPTION_TYPE to its tier.
        setDefaultSelectionIfPurchase()


        val purchaseBillingClient = PurchaseBillingClient.instance
        // Registers this activity on the shared client, passing it twice. onDestroy later calls
        // resetViewTags on the same instance.
        purchaseBillingClient!!.setBillingUpdatesListener(this, this)


        // The sku lists are handed to the client before the inventory query on the next line.
        prepareSkuList()


        PurchaseBillingClient.instance!!.queryInventory(true)



        // The signed-in Firebase user's email and phone replace the defaults only when non-empty.
        // This must happen before the plan block below copies them into paymentData.
        val userFromFirebase = FirebaseAuth.getInstance().currentUser
        if (userFromFirebase != null) {
            Log.i(TAG, "onCreate: currentUser : " + userFromFirebase.email)
            Log.i(TAG, "onCreate: currentUser : " + userFromFirebase.uid)
            if (null != userFromFirebase.email && userFromFirebase.email!!.isNotEmpty()) {
                emailId = userFromFirebase.email
            }
            if (null != userFromFirebase.phoneNumber && userFromFirebase.phoneNumber!!.isNotEmpty()) {
                phoneNu = userFromFirebase.phoneNumber
            }
        }


       if (getIntent() != null){
            var planItemString = getIntent().getStringExtra("planItem")
            // Gson returns null for a null string, so a missing extra leaves planItem null and the
            // block below is skipped.
            planItem = gson!!.fromJson(planItemString, PlansData::class.java)

           if (planItem != null){
               // Example: a speed of 2 and a contract of 30 give the texts 2x and 30 Days.
               val speed = "${planItem!!.speed}x"
               val contract = "${planItem!!.contract} Days"

               title!!.text = planItem!!.planName
               txtPrice!!.text ="${planItem!!.priceInApp}"
               txtInStock!!.text = planItem!!.availability
               txtSpeed!!.text =speed
               txtContract!!.text =contract
               txtWithdrawal!!.text = "${planItem!!.minimumWithdraw}"
               // The plan's purchaseId replaces the resource selection in both the companion value
               // and SUBSCRIPTION_TYPE. setDefaultSelectionIfPurchase and setCurrentPurchaseType
               // already ran with the resource value, so CURRANT_PURCHASE_TYPE and the layout are
               // not recomputed here.
               DEFAULT_PURCHASE_SELECTION = planItem!!.purchaseId
               SUBSCRIPTION_TYPE = DEFAULT_PURCHASE_SELECTION
               paymentData!!.email = emailId
               paymentData!!.paymentAmount = "${planItem!!.priceInApp}"
               paymentData!!.paymentType = planItem!!.planName
               // Gateway switches and merchant settings are copied from the session's app settings
               // into paymentData, so the record written by addPaymentData carries them.
               paymentData!!.payuOld =  SessionManager.getInstance()!!.appSettingApi!!.payuOld!!
               paymentData!!.payuNew =  SessionManager.getInstance()!!.appSettingApi!!.payuNew!!
               paymentData!!.payuOldSoltKey =  SessionManager.getInstance()!!.appSettingApi!!.payuOldSoltKey
               paymentData!!.phoneNo =  phoneNu
               paymentData!!.razorMerchantKey =  SessionManager.getInstance()!!.appSettingApi!!.razorMerchantKey
               paymentData!!.razorpayEnable =  SessionManager.getInstance()!!.appSettingApi!!.razorPay!!
               paymentData!!.upi =  SessionManager.getInstance()!!.appSettingApi!!.upi!!
               paymentData!!.upiMerchant =  SessionManager.getInstance()!!.appSettingApi!!.upiMerchant!!
               paymentData!!.paytm =  SessionManager.getInstance()!!.appSettingApi!!.paytm!!
               paymentData!!.cashFree =  SessionManager.getInstance()!!.appSettingApi!!.cashFree!!
               paymentData!!.cashMerchantKey =  SessionManager.getInstance()!!.appSettingApi!!.cashMerchantKey!!
               paymentData!!.inAppPurchase =  SessionManager.getInstance()!!.appSettingApi!!.inAppPurchase!!
               paymentData!!.outsideIndia =  SessionManager.getInstance()!!.appSettingApi!!.outsideIndia!!
               paymentData!!.payuNewSoltKey =  SessionManager.getInstance()!!.appSettingApi!!.payuNewSoltKey!!
               paymentData!!.upiApi =  SessionManager.getInstance()!!.appSettingApi!!.upiApi!!
               paymentData!!.showAllWorld =  SessionManager.getInstance()!!.appSettingApi!!.showAllWorld!!

           }

       }


        // Both link listeners sit in try blocks, so a missing privacyPolicy or termsOfUse view
        // only prints a stack trace. Each link opens ETH_PrivacyPolicyActivity with a Flag extra
        // of Privacy or Condition.
        try {
            privacyPolicy!!.setOnClickListener { view ->
                val intent = Intent(this, ETH_PrivacyPolicyActivity::class.java)
                intent.putExtra("Flag", "Privacy")
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            termsOfUse!!.setOnClickListener(View.OnClickListener { view ->
                val intent = Intent(this, ETH_PrivacyPolicyActivity::class.java)
                intent.putExtra("Flag", "Condition")
                startActivity(intent)
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Makes only the quoted word inside textRestore clickable. A tap on it runs the same
        // restore query as txtViewRestorePurchase.
        val textView = findViewById(R.id.txtRestore) as TextView
        val restoreText = getString(R.string.textRestore)
        val ss = SpannableString(restoreText)


        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                launchBtnRestorePurchaseFlow()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@InAppPurchaseActivity, R.color.color_yellow)
            }
        }


        // 9 is the length of the quoted word with its two curly quotes: one opening quote, seven
        // letters and one closing quote. The span therefore covers exactly that marked word.
        val startIndexOfLink1 = restoreText.indexOf("‘Restore’")
        ss.setSpan(clickableSpan1, startIndexOfLink1, startIndexOfLink1 + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.setText(ss)
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // keeps the pressed word from showing a background colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.setHighlightColor(Color.TRANSPARENT)

    }

    /**
     * Lazy getter behind gson. The first read creates the instance, and later reads return the
     * same one until clearAllMemory nulls it.
     */
    @get:JvmName("gsonInstanceProp") // its getter would clash with getGsonInstance() below
    private val gsonInstance: Gson?
        get() {
            if (gson == null) {
                gson = Gson()
            }
            return gson
        }
    private fun getGsonInstance() = gsonInstance

    private fun prepareSkuList() {
        // Builds the in-app and subscription id lists from the mode. Example: in both mode with an
        // empty gold id, the in-app list holds only PURCHASE_ID_AD_FREE and the subscription list
        // holds four ids in tier order 1, 2, 3, 5. An unmatched mode sends two empty lists.
        val inAppSkuList = ArrayList<String>()
        val subsSkuList = ArrayList<String>()
        if (isApplicationPurchaseTypeInApp) {
            inAppSkuList.add(PURCHASE_ID_AD_FREE)
        } else if (isApplicationPurchaseTypeSubs) {
            val basicId = getSubsUnit_ID(1)
            if (!basicId.isNullOrEmpty()) {
                subsSkuList.add(basicId)
            }
            val standardId = getSubsUnit_ID(2)
            if (!standardId.isNullOrEmpty()) {
                subsSkuList.add(standardId)
            }
            val silverId = getSubsUnit_ID(3)
            if (!silverId.isNullOrEmpty()) {
                subsSkuList.add(silverId)
            }
            val goldId = getSubsUnit_ID(4)
            if (!goldId.isNullOrEmpty()) {
                subsSkuList.add(goldId)
            }
            val diamondId = getSubsUnit_ID(5)
            if (!diamondId.isNullOrEmpty()) {
                subsSkuList.add(diamondId)
            }
        } else if (isApplicationPurchaseTypeBoth) {
            inAppSkuList.add(PURCHASE_ID_AD_FREE)
            val basicId = getSubsUnit_ID(1)
            if (!basicId.isNullOrEmpty()) {
                subsSkuList.add(basicId)
            }
            val standardId = getSubsUnit_ID(2)
            if (!standardId.isNullOrEmpty()) {
                subsSkuList.add(standardId)
            }
            val silverId = getSubsUnit_ID(3)
            if (!silverId.isNullOrEmpty()) {
                subsSkuList.add(silverId)
            }
            val goldId = getSubsUnit_ID(4)
            if (!goldId.isNullOrEmpty()) {
                subsSkuList.add(goldId)
            }
            val diamondId = getSubsUnit_ID(5)
            if (!diamondId.isNullOrEmpty()) {
                subsSkuList.add(diamondId)
            }
        }
        // setSkuList receives both lists on every call, even when one of them is empty.
        val mBillingClient = PurchaseBillingClient.getInstance()!!
        mBillingClient.setSkuList(inAppSkuList, subsSkuList)
    }

    private fun lunchInAppPurchaseUI() {
        // Order matters. unSelectInAppUI hides the buy button through disableBtnInApp, and
        // selectInAppUI then shows it again with the selected card style. The result is the
        // one-time card selected with its buy button visible.
        Log.i(TAG, "lunchInAppPurchaseUI: ")
        showPurchaseFlow() // Show Purchase Flow in By Default,
        disableSubs() // Disabled subs Purchase Flow
        disableBtnSubs() // fist disabled laybtnSubsPurchase option
        enableInApp() // Show Container
        enableBtnInApp() // Show InApp Purchase btn
        disableSuccessInAppPurchase() // After Click on InApp Purchase, so hide Success layout first
        updateInAppPriceByCurrency() // update price
        unSelectInAppUI() // Unselect For First Second ....Card
        selectInAppUI() // After unselect,, select first card
    }

    private fun lunchSubsPurchaseUI() {
        // Hides every one-time view and button, shows the subscription container and its button,
        // and drops cards whose ids are empty. updateSubscriptionUI then picks the button state
        // for the current SUBSCRIPTION_TYPE.
        Log.i(TAG, "lunchSubsPurchaseUI: ")
        showPurchaseFlow() // Show Purchase Flow in By Default,
        disableInApp() // Disabled InApp Purchase Flow
        disableBtnInApp() // fist disabled laybtnInAppPurchase option
        disableSuccessInAppPurchase() // After Click on Subs Purchase, so hide Success layout first

        // I Need Subs Purchase
        enableSubs() // Show Container
        enableBtnSubs() // Show Subs Purchase btn
        disableUnUsedSubs() // Hide plans without an ID
        updateSubscriptionUI() // Update Subs UI
    }

    private fun lunchBothPurchaseUI() {
        // Shows both containers. unSelectInAppUI hides the one-time button, and
        // setDefaultSelectedOneTimePurchase reselects the card only for selection 4 or an in-app
        // kind; setDefaultSelectedBtnPurchaseUI then settles which buy button shows. Example:
        // selection 4 selects the one-time card, but its kind is PURCHASE_TYPE_SUB, so the final
        // step shows the subscription button and hides the one-time one.
        Log.i(TAG, "lunchBothPurchaseUI: ")
        showPurchaseFlow() // Show Purchase Flow in By Default,
        enableInApp()
        disableSuccessInAppPurchase() // After Click on InApp Purchase, so hide Success layout first
        updateInAppPriceByCurrency()
        unSelectInAppUI()
        setDefaultSelectedOneTimePurchase()

        // I Need Subs Purchase
        enableSubs() // Show Container
        disableUnUsedSubs() // Hide plans without an ID
        updateSubscriptionUI() // Update Subs UI
        setDefaultSelectedBtnPurchaseUI()
    }

    private fun setDefaultSelectedBtnPurchaseUI() {
        // When CURRANT_PURCHASE_TYPE is neither kind, neither branch runs and both buttons keep
        // whatever visibility the earlier steps left.
        Log.i(TAG, "setDefaultSelectedBtnPurchaseUI: ")
        if (isCurrentPurchaseTypeInApp) {
            enableBtnInApp()
            disableBtnSubs()
        } else if (isCurrentPurchaseTypeSubs) {
            enableBtnSubs()
            disableBtnInApp()
        }
    }

    private fun setDefaultSelectedOneTimePurchase() {
        Log.i(TAG, "setDefaultSelectedOneTimePurchase: ")
        /**
         * InApp purchase selected if DEFAULT_PURCHASE_SELECTION is 4
         * or the current purchase type is InApp
         */
        if (DEFAULT_PURCHASE_SELECTION == 4) {
            // InApp is Selected Or Default Selection in InApp
            selectInAppUI()
        } else if (isCurrentPurchaseTypeInApp) {
            selectInAppUI()
        }
    }

    private fun setDefaultSelectionIfPurchase() {
        Log.i(TAG, "setDefaultSelectionIfPurchase: ")
        // alreadyPurchasedId is the first non-empty sku of the stored purchase. It is empty when
        // the session flag is off or the stored JSON is missing or unreadable. The one-time id is
        // tested before the five tier ids, and an id matching none of them leaves the screen
        // unchanged.
        val purchase_Id = alreadyPurchasedId
        Log.i(TAG, "setDefaultSelectionIfPurchase: purchase_Id : $purchase_Id")
        if (purchase_Id.isNotEmpty()) { // Purchase ID Is Exist, If Exist So its mean Purchased
            Log.i(
                TAG,
                "setDefaultSelectionIfPurchase: Purchase ID get from Session Manager"
            )
            if (PURCHASE_ID_AD_FREE == purchase_Id) {
                Log.i(TAG, "setDefaultSelectionIfPurchase: One-Time")
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
                enableSuccessInAppPurchase() // Just show enabled
                // Hide purchase flow, cause already purchased One-Time Product here
                hidePurchaseFlow()
                // One-Time Product Purchased, so disable Subs and update laybtnConsume
                disableSubs() // Disabled Purchase Flow
                // The stored purchase is parsed again so the consume button can be bound to it. A
                // parse failure passes null, which keeps that button hidden.
                val purchase: Purchase?
                purchase = try {
                    gsonInstance!!.fromJson(
                        SessionManager.getInstance()!!.keyPurchasedDetail,
                        Purchase::class.java
                    )
                } catch (jsonSyntaxEx: JsonSyntaxException) {
                    jsonSyntaxEx.printStackTrace()
                    null
                } catch (th: Throwable) {
                    th.printStackTrace()
                    null
                }
                // Need to set inAppPurchased Detail Here, Cause I can Use purchase detail in Consume
                enableConsumeBtnIfRequired(purchase)
            } else if (getSubsUnit_ID(1) == purchase_Id) {
                Log.i(TAG, "setDefaultSelectionIfPurchase: BASIC_PLAN")
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                // Setting the tier before updateSubscriptionUI lets updateSubsPurchaseButton find
                // the selected id equal to the owned one and take the owned-plan branch.
                SUBSCRIPTION_TYPE = 1
                updateSubscriptionUI()
            } else if (getSubsUnit_ID(2) == purchase_Id) {
                Log.i(TAG, "setDefaultSelectionIfPurchase: STANDARD_PLAN")
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                SUBSCRIPTION_TYPE = 2
                updateSubscriptionUI()
            } else if (getSubsUnit_ID(3) == purchase_Id) {
                Log.i(TAG, "setDefaultSelectionIfPurchase: SILVER_PLAN")
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                SUBSCRIPTION_TYPE = 3
                updateSubscriptionUI()
            } else if (getSubsUnit_ID(4) == purchase_Id) {
                Log.i(TAG, "setDefaultSelectionIfPurchase: GOLD_PLAN")
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                SUBSCRIPTION_TYPE = 4
                updateSubscriptionUI()
            } else if (getSubsUnit_ID(5) == purchase_Id) {
                Log.i(TAG, "setDefaultSelectionIfPurchase: DIAMOND_PLAN")
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                SUBSCRIPTION_TYPE = 5
                updateSubscriptionUI()
            }
        }
    }

    private fun hidePurchaseFlow() {
        Log.i(TAG, "hidePurchaseFlow: ")
        if (viewAllPurchase != null) {
            viewAllPurchase!!.visibility = View.GONE
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg!!.visibility = View.GONE
        }
    }

    private fun enableSuccessInAppPurchase() {
        Log.i(TAG, "enableSuccessInAppPurchase: ")
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased!!.visibility = View.VISIBLE
        }
    }

    private fun enableConsumeBtnIfRequired(purchase: Purchase?) {
        // There are three outcomes. With the CONST_FORCE_PURCHASE_CONSUME switch off, or in
        // subscription-only mode, the consume button is hidden. With the switch on and a purchase,
        // the button is shown and the purchase is remembered for the consume tap; with the switch
        // on and null, the button is hidden. The hiding paths do not clear purchaseToConsume.
        Log.e(TAG, "enableConsumeBtnIfRequired: ")
        if (Constants.CONST_FORCE_PURCHASE_CONSUME && (isApplicationPurchaseTypeInApp || isApplicationPurchaseTypeBoth)) {
            if (purchase != null) {
                Log.i(
                    TAG,
                    "updateInAppPurchaseButton: PurchaseFound So , laybtnConsume SHOW"
                )
                enableBtnConsume()
                purchaseToConsume = purchase
            } else {
                Log.i(
                    TAG,
                    "updateInAppPurchaseButton: Purchase NULL"
                )
                disableBtnConsume()
            }
        } else { // Just hide laybtnConsume
            Log.i(
                TAG,
                "updateInAppPurchaseButton: laybtnConsume HIDE"
            )
            disableBtnConsume()
        }
    }

    private fun enableBtnConsume() {
        // Also shows relativeWhiteSimmerBg, which hidePurchaseFlow may just have hidden. In
        // userHasPurchasedPremiumInApp this call comes after hidePurchaseFlow, so the background
        // ends up visible along with the consume button.
        Log.i(TAG, "enableBtnConsume: ")
        if (btnConsume != null) {
            btnConsume!!.text = btnConsume_
        }
        if (laybtnConsume != null) {
            laybtnConsume!!.visibility = View.VISIBLE
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg!!.visibility = View.VISIBLE
        }
    }

    private fun disableBtnConsume() {
        Log.i(TAG, "disableBtnConsume: ")
        if (laybtnConsume != null) {
            laybtnConsume!!.visibility = View.GONE
        }
    }

    private fun disableUnUsedSubs() {
        // For each tier whose id resource is empty, this hides the parent card, not just the inner
        // layout. No code in this class sets these parent cards visible again.
        Log.i(TAG, "disableUnUsedSubs: ")

        // It Must be disable if Not have Plans ID
        if (BASIC_PURCHASE_ID.isEmpty() && layParentBasic != null) {
            layParentBasic!!.visibility = View.GONE
        }
        if (STANDARD_PURCHASE_ID.isEmpty() && layParentStandard != null) {
            layParentStandard!!.visibility = View.GONE
        }
        if (SILVER_PURCHASE_ID.isEmpty() && layParentSilver != null) {
            layParentSilver!!.visibility = View.GONE
        }
        if (GOLD_PURCHASE_ID.isEmpty() && layParentGold != null) {
            layParentGold!!.visibility = View.GONE
        }
        if (DIAMOND_PURCHASE_ID.isEmpty() && layParentDiamond != null) {
            layParentDiamond!!.visibility = View.GONE
        }
    }

    private fun enableSubs() {
        Log.i(TAG, "enableSubs: ")
        if (containerSubPurchase != null) {
            containerSubPurchase!!.visibility = View.VISIBLE
        }
    }

    private fun disableInApp() {
        Log.i(TAG, "disableInApp: ")
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased!!.visibility = View.GONE
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase!!.visibility = View.GONE
        }
    }

    private fun enableBtnSubs() {
        Log.i(TAG, "enableBtnSubs: ")
        if (laybtnSubsPurchase != null) {
            laybtnSubsPurchase!!.visibility = View.VISIBLE
        }
    }

    private val alreadyPurchasedSku: String
        private get() {
            Log.i(TAG, "getAlreadyPurchasedSku: ")
            var purchase_Id = ""
            if (SessionManager.getInstance()!!.isPurchasedAdFree) {
                Log.i(
                    TAG,
                    "getAlreadyPurchasedSku: isPurchasedAdFree= true"
                )
                val purchase: Purchase?
                purchase = try {
                    gsonInstance!!.fromJson(
                        SessionManager.getInstance()!!.keyPurchasedDetail,
                        Purchase::class.java
                    )
                } catch (jsonSyntaxEx: JsonSyntaxException) {
                    jsonSyntaxEx.printStackTrace()
                    null
                } catch (th: Throwable) {
                    th.printStackTrace()
                    null
                }
                if (purchase != null && purchase.purchaseToken != null && !purchase.purchaseToken.isEmpty()) {
                    Log.i(
                        TAG,
                        "getAlreadyPurchasedSku: Purchase Details Found"
                    )
                    val skuList = purchase.skus
                    if (skuList != null && skuList.size > 0) {
                        for (item in skuList) {
                            if (item != null && item.length > 0) {
                                //Get Always one Purchase ID, So need to get 1st id from the list
                                purchase_Id = item
                                break
                            }
                        }
                    }
                } else {
                    Log.i(
                        TAG,
                        "getAlreadyPurchasedSku: purchase=null | getPurchaseToken=null | getPurchaseToken=empty"
                    )
                }
            } else {
                Log.i(
                    TAG,
                    "getAlreadyPurchasedSku: isPurchasedAdFree= false"
                )
            }
            return purchase_Id
        }

    // Highlight the card of the already purchased subscription plan
    private fun setRadioBtnForSubs() {
        val alreadyPurchase_Id = alreadyPurchasedSku
        if (AppUtils.isValidContext(this) && !alreadyPurchase_Id.isEmpty()) {
            if (alreadyPurchase_Id == getSubsUnit_ID(1)) {
                if (layBasic != null) {
                    layBasic!!.background = ContextCompat
                        .getDrawable(this, R.drawable.border_rect_light_green)
                }
            } else if (alreadyPurchase_Id == getSubsUnit_ID(2)) {
                if (layStandard != null) {
                    layStandard!!.background = ContextCompat
                        .getDrawable(this, R.drawable.border_rect_light_green)
                }
            } else if (alreadyPurchase_Id == getSubsUnit_ID(3)) {
                if (laySilver != null) {
                    laySilver!!.background = ContextCompat
                        .getDrawable(this, R.drawable.border_rect_light_green)
                }
            } else if (alreadyPurchase_Id == getSubsUnit_ID(4)) {
                if (layGold != null) {
                    layGold!!.background = ContextCompat
                        .getDrawable(this, R.drawable.border_rect_light_green)
                }
            } else if (alreadyPurchase_Id == getSubsUnit_ID(5)) {
                if (layDiamond != null) {
                    layDiamond!!.background = ContextCompat
                        .getDrawable(this, R.drawable.border_rect_light_green)
                }
            }
        }
    }

    private fun showPurchaseFlow() {
        Log.i(TAG, "showPurchaseFlow: ")
        if (viewAllPurchase != null) {
            viewAllPurchase!!.visibility = View.VISIBLE
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg!!.visibility = View.VISIBLE
        }
    }

    /*Disable Subscription UI*/
    private fun disableSubs() {
        Log.i(TAG, "disableSubs: ")
        if (containerSubPurchase != null) containerSubPurchase!!.visibility = View.GONE
    }

    private fun disableBtnSubs() {
        Log.i(TAG, "disableBtnSubs: ")
        if (laybtnSubsPurchase != null) laybtnSubsPurchase!!.visibility = View.GONE
    }

    /*Enable In App UI*/
    private fun enableInApp() {
        Log.i(TAG, "enableInApp: ")
        if (containerOneTimePurchase != null) containerOneTimePurchase!!.visibility = View.VISIBLE
    }

    private fun enableBtnInApp() {
        Log.i(TAG, "enableBtnInApp: ")
        if (laybtnInAppPurchase != null) laybtnInAppPurchase!!.visibility = View.VISIBLE
        if (laybtnConsume != null) laybtnConsume!!.visibility = View.GONE
    }

    private fun disableSuccessInAppPurchase() {
        Log.i(TAG, "disableSuccessInAppPurchase: ")
        if (laySuccessOneTimePurchased != null) laySuccessOneTimePurchased!!.visibility = View.GONE
    }

    private fun unSelectInAppUI() {
        // Resets the one-time card to the plain purchase_bkg background and hides its buy and
        // consume buttons through disableBtnInApp. Every tier change calls it, so choosing a
        // subscription tier drops the one-time selection.
        Log.i(TAG, "unSelectInAppUI: ")
        disableBtnInApp()
        if (layOneTime != null) {
            if (AppUtils.isValidContext(this)!!) {
                this.layOneTime!!.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.purchase_bkg
                )
            }
        }
        if (txtOneTimePurchaseHeaderText != null) txtOneTimePurchaseHeaderText!!.setTextColor(
                resources.getColor(
                        R.color.black
                )
        )
    }

    private fun selectInAppUI() {
        // Shows the one-time buy button first. Only when the context is valid and all three views
        // exist does it show the offer label and apply the yellow selected border. The header
        // colour is black in both the selected and unselected states.
        Log.i(TAG, "selectInAppUI: One time purchase UI updated")
        enableBtnInApp()
        if (AppUtils.isValidContext(this)!!) {
            if (txtOneTimeOfferLable != null && txtOneTimePurchaseHeaderText != null && layOneTime != null) {
                this.txtOneTimeOfferLable?.visibility = View.VISIBLE
                txtOneTimeOfferLable!!.setBackgroundResource(R.drawable.bg_offer_lable)
                layOneTime!!.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.border_radius_yellow
                )
                txtOneTimePurchaseHeaderText!!.setTextColor(resources.getColor(R.color.black))
            }
        }
    }

    private fun disableBtnInApp() {
        Log.i(TAG, "disableBtnInApp: ")
        if (laybtnInAppPurchase != null) laybtnInAppPurchase!!.visibility = View.GONE
        if (laybtnConsume != null) laybtnConsume!!.visibility = View.GONE
    }

    override fun onResume() {
        // Queries purchases on each resume unless the client reports a process already running.
        // This also runs on the first resume, right after the queryInventory call in onCreate.
        super.onResume()
        if (!PurchaseBillingClient.getInstance()!!.isProcessRunning) {
            Log.i(
                    TAG,
                    " >>> onResume <<< :  isProcessRunning -> FALSE"
            )
            PurchaseBillingClient.getInstance()!!.queryPurchases()
        } else Log.i(TAG, " >>> onResume <<< : isProcessRunning -> TRUE")
    }

    override fun onClick(v: View) {
        // Every buy and tier branch shares one gate: a handled tap clears isPurchaseFlowLaunch,
        // and a runnable posted afterwards sets it back. Example: two taps on btnInAppPurchase 300
        // ms apart. The first launches the flow and posts the runnable for 800 ms; the second is
        // ignored but posts another, so taps are accepted again 800 ms after the first.
        when (v.id) {
            R.id.btnBack -> {
                Log.i(TAG, "onClick: btnClose")
                if (AppUtils.isValidContext(this)!!) {
                    finish()
                }
            }

            // Follows the same path as btnSubsPurchase. It targets the subscription kind and buys
            // the tier in SUBSCRIPTION_TYPE; with no tier selected, getSelectedSubsID is empty and
            // getSelectedSkuDetails is null.
            R.id.btnBuyNow -> {
                Log.i(TAG, "onClick: btnSubsPurchase")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    launchSubsPurchaseFlow()
                }
                // Posted even when the tap was ignored, so repeated taps queue several resets; the
                // first one to run reopens the gate.
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        800
                )
            }

            R.id.btnSubsPurchase -> {
                Log.i(TAG, "onClick: btnSubsPurchase")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    launchSubsPurchaseFlow()
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        800
                )
            }

            // Sets the in-app kind first, because launchInAppPurchaseFlow launches nothing unless
            // CURRANT_PURCHASE_TYPE is PURCHASE_TYPE_INAPP.
            R.id.btnInAppPurchase -> {
                Log.i(TAG, "onClick: btnInAppPurchase")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
                    launchInAppPurchaseFlow()
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        800
                )
            }

            R.id.layStandard ->                 //standard
            {
                // All five tier taps follow one pattern. When the tier changes, the tap selects
                // it, drops the one-time selection and refreshes the button, and it launches the
                // subscription flow only when isOpenPurchaseFlow allows. Tapping the tier already
                // selected launches nothing and leaves delayInMillis at its last value.
                Log.i(TAG, "onClick: layStandard")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    if (SUBSCRIPTION_TYPE != 2) {
                        SUBSCRIPTION_TYPE = 2
                        unSelectInAppUI()
                        updateSubscriptionUI()
                        if (isOpenPurchaseFlow()) {
                            // A launched flow keeps the gate closed for 1000 ms. A selection that
                            // launches nothing reopens it with no delay.
                            delayInMillis = 1000
                            launchSubsPurchaseFlow()
                        } else delayInMillis = 0
                    }
                }
                // Example: tap gold, which launches with delay 1000, then tap gold again after the
                // gate reopens. The second tap changes nothing but still posts the reset with the
                // remembered 1000 ms.
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        delayInMillis.toLong()
                )
            }

            // Consumes only when the force-consume switch is on and the current kind is in-app. If
            // enableConsumeBtnIfRequired bound no purchase, the tap shows purchase_consume
            // instead.
            R.id.laybtnConsume -> {
                Log.i(TAG, "onClick: laybtnConsume")
                if (Constants.CONST_FORCE_PURCHASE_CONSUME) {
                    Log.i(
                            TAG,
                            "onClick > laybtnConsume > ETH_Constants.CONST_FORCE_PURCHASE_CONSUME=TRUE"
                    )
                    if (isCurrentPurchaseTypeInApp()) {
                        if (purchaseToConsume != null) PurchaseBillingClient.getInstance()!!
                                .consumeAsync(true, purchaseToConsume!!.purchaseToken)
                        else showSnackBar(getString(R.string.purchase_consume))
                    }
                }
            }

            R.id.layOneTime ->                 //One time purchase
            {
                // Acts only when the current kind is not already in-app. Example: in in-app mode,
                // setCurrentPurchaseType has set PURCHASE_TYPE_INAPP, so tapping the card only
                // cycles the gate and the purchase starts from btnInAppPurchase. Otherwise the tap
                // sets tier 6, which selectedSubsID and getSelectedSkuDetails turn into an empty
                // id and null.
                Log.i(TAG, "onClick: layOneTime")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    if (!isCurrentPurchaseTypeInApp()) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
                        SUBSCRIPTION_TYPE = 6

                        //Update UI
                        unSelectSubscriptionUI()
                        // Calling unSelectInAppUI and then selectInAppUI redraws the card from a
                        // clean state and leaves the one-time buy button visible before the flow
                        // launches.
                        unSelectInAppUI()
                        selectInAppUI()
                        launchInAppPurchaseFlow()
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        800
                )
            }

            R.id.layBasic ->                 //Basic
            {
                Log.i(TAG, "onClick: layOneMonths : $isPurchaseFlowLaunch")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    if (SUBSCRIPTION_TYPE != 1) {
                        SUBSCRIPTION_TYPE = 1
                        unSelectInAppUI()
                        updateSubscriptionUI()
                        if (isOpenPurchaseFlow()) {
                            delayInMillis = 1000
                            launchSubsPurchaseFlow()
                        } else
                            delayInMillis = 0
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        delayInMillis.toLong()
                )
            }

            R.id.laySilver ->                 //silver
            {
                Log.i(TAG, "onClick: laySilver")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB

                    if (SUBSCRIPTION_TYPE != 3) {
                        SUBSCRIPTION_TYPE = 3
                        unSelectInAppUI()
                        updateSubscriptionUI()
                        if (isOpenPurchaseFlow()) {
                            delayInMillis = 1000
                            launchSubsPurchaseFlow()
                        } else delayInMillis = 0
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        delayInMillis.toLong()
                )
            }

            R.id.layGold ->                 //gold
            {
                Log.i(TAG, "onClick: layGold")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    if (SUBSCRIPTION_TYPE != 4) {
                        SUBSCRIPTION_TYPE = 4

                        unSelectInAppUI()
                        updateSubscriptionUI()
                        if (isOpenPurchaseFlow()) {
                            delayInMillis = 1000
                            launchSubsPurchaseFlow()
                        } else
                            delayInMillis = 0
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        delayInMillis.toLong()
                )
            }

            R.id.layDiamond ->                 //diamond
            {
                Log.i(TAG, "onClick: layDiamond")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    if (SUBSCRIPTION_TYPE != 5) {
                        SUBSCRIPTION_TYPE = 5
                        unSelectInAppUI()

                        updateSubscriptionUI()
                        if (isOpenPurchaseFlow()) {
                            delayInMillis = 1000
                            launchSubsPurchaseFlow()
                        } else delayInMillis = 0
                    }
                }
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        delayInMillis.toLong()
                )
            }

            R.id.txtViewRestorePurchase -> {
                Log.i(TAG, "onClick: txtViewRestorePurchase")
                launchBtnRestorePurchaseFlow()
            }
        }
    }

    private fun isOpenPurchaseFlow(): Boolean {
        // Decides whether a tier tap should open billing. With the ad-free flag off it returns
        // true. With the flag on, an empty stored detail or one that does not parse gives false, a
        // first non-empty sku equal to the selected tier id gives false, and any other owned sku
        // gives true. Example: owning standard and tapping gold returns true, so the gold tap
        // starts an upgrade.
        var isOpen = false
        val purchaseId = getSelectedSubsID()
        if (SessionManager.getInstance()!!
                .isPurchasedAdFree
        ) {
            Log.i(TAG, "updateSubsPurchaseButton: isPurchasedAdFree=TRUE")
            if (SessionManager.getInstance()!!.keyPurchasedDetail != null && SessionManager.getInstance()!!.keyPurchasedDetail!!.length != 0) {
                var currantPurchase: Purchase? = null
                try {
                    currantPurchase =
                            getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.keyPurchasedDetail,
                                    Purchase::class.java
                            )
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (currantPurchase != null) {
                    var purchasedSubsID = ""
                    if (currantPurchase.skus != null && currantPurchase.skus.size > 0) {
                        for (str in currantPurchase.skus) {
                            if (str != null && str.isNotEmpty()) {
                                purchasedSubsID = str
                                break
                            }
                        }
                    }
                    // The isNotEmpty check stops two empty ids from counting as a match.
                    if (purchasedSubsID.isNotEmpty() && purchaseId == purchasedSubsID) {
                        isOpen = false
                    } else {
                        Log.i(
                                TAG,
                                "updateSubsPurchaseButton: btnContinue due to purchase_Id = NULL && not match "
                        )
                        isOpen = true
                    }
                } else {
                    Log.e(
                            TAG,
                            "USER HAS PURCHASE PRO but Purchase Detail NOT FOUND!"
                    )
                }
            } else {
                Log.i(TAG, "updateSubsPurchaseButton:btnContinue due to  isPurchasedAdFree=FALSE")
            }
        } else {
            Log.i(TAG, "updateSubsPurchaseButton:btnContinue due to  isPurchasedAdFree=FALSE")
            isOpen = true
        }
        return isOpen
    }


    private fun launchBtnRestorePurchaseFlow() {
        // Marks the query as user-started before it runs. Whichever of successfullyPurchase,
        // userHasNotPurchase, onQueryPurchasesFailed or retryComeFrom sees the flag first clears
        // it and shows the matching restore message.
        Log.i(TAG, "launchBtnRestorePurchaseFlow: ")
        PurchaseBillingClient.getInstance()!!.isFromBtnRestore = true
        PurchaseBillingClient.getInstance()!!.queryPurchases(true)
    }


    private fun launchInAppPurchaseFlow() {
        // Launches only for the in-app kind. Each caller sets CURRANT_PURCHASE_TYPE just before
        // calling.
        Log.i(TAG, "lunchInAppPurchaseFlow: ")
        if (isCurrentPurchaseTypeInApp()) {
            purchaseInApp()
        }
    }

    private fun launchSubsPurchaseFlow() {
        // Reads the stored purchase without checking the ad-free flag. When its first non-empty
        // sku equals the selected tier id, the store's subscription management page for that sku
        // and package is opened in a browser instead of a new flow, and the celebration flag is
        // cleared. Otherwise it buys the selected tier, but only when the current kind is
        // subscription.
        Log.e(TAG, "lunchSubsPurchaseFlow:")
        if (!AppUtils.isValidContext(this)) return
        var purchase: Purchase? = null
        try {
            purchase = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.keyPurchasedDetail, Purchase::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        if (purchase != null) {
            var currentPurchasesSubsID = ""
            if (purchase.skus != null && purchase.skus.size > 0) {
                for (itemSub in purchase.skus) {
                    if (itemSub != null && itemSub.isNotEmpty()) {
                        currentPurchasesSubsID = itemSub
                        break
                    }
                }
            }
            if (currentPurchasesSubsID.isNotEmpty() && getSelectedSubsID() == currentPurchasesSubsID) {
                if (AppUtils.isValidContext(this)) {
                    isCelebrationDialogShow = false
                    Log.i(TAG, "lunchSubsPurchaseFlow: *********************** Manage Subscription")
                    PurchaseBillingClient.getInstance()!!.openBrowser(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedSubsID() + "&package=" + packageName))
                }
            } else if (isCurrentPurchaseTypeSubs()) {
                purchaseSubs(getSelectedSubsID(), getSelectedSkuDetails())
            }
        } else if (isCurrentPurchaseTypeSubs()) {
            purchaseSubs(getSelectedSubsID(), getSelectedSkuDetails())
        }
    }

    private fun getSelectedSkuDetails(): SkuDetails? {
        // Returns the SkuDetails JSON stored for the selected tier by onSkuDetailsResponse or
        // onPriceChangeConfirmationResult. A parse failure is printed and falls out of the when,
        // so it returns null just as tier 0 or 6 does; purchaseSubs then receives null details.
        Log.i(TAG, "getSelectedSkuDetails: ")
        when (SUBSCRIPTION_TYPE) {
            1 -> {
                Log.i(TAG, "getSelectedSkuDetails:SUBSCRIPTION_TYPE = BASIC_PLAN ")
                try {
                    return getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.basicPriceDetails, SkuDetails::class.java)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            2 -> {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = STANDARD_PLAN ")
                try {
                    return getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.standardPriceDetails, SkuDetails::class.java)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            3 -> {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = SILVER_PLAN")
                try {
                    return getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.silverPriceDetails, SkuDetails::class.java)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            4 -> {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = GOLD_PLAN")
                try {
                    return getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.goldPriceDetails, SkuDetails::class.java)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
            5 -> {
                Log.i(TAG, "getSelectedSkuDetails: SUBSCRIPTION_TYPE = DIAMOND_PLAN")
                try {
                    return getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.diamondPriceDetails, SkuDetails::class.java)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
        return null
    }

    private fun updateSubscriptionUI() {
        // Callers in this class refresh the subscription button through here rather than calling
        // updateSubsPurchaseButton directly.
        updateSubsPurchaseButton()
    }

    private fun disableSubsOfferLabel() {
        Log.i(TAG, "disableSubsOfferLabel: ")
        if (txtStandardOfferLable == null || txtSilverOfferLable == null || txtBasicOfferLable == null) {
            return
        }
        txtSilverOfferLable!!.visibility = View.VISIBLE
        txtSilverOfferLable!!.setBackgroundResource(R.drawable.bg_offer_lable_unselected)
        txtStandardOfferLable!!.visibility = View.VISIBLE
        txtStandardOfferLable!!.setBackgroundResource(R.drawable.bg_offer_lable_unselected)
        txtBasicOfferLable!!.visibility = View.INVISIBLE
    }

    private fun retryComeFrom(retryComeFrom: RetryComeFrom) {
        // Only a failed purchase query that came from the restore button shows anything: it clears
        // isFromBtnRestore and shows purchase_restore_try_again. Inventory retries and other
        // sources are only logged.
        when (retryComeFrom) {
            RetryComeFrom.QUERY_INVENTORY -> Log.i(TAG, " >>> retryComeFrom <<< : QUERY_INVENTORY -> ")
            RetryComeFrom.QUERY_PURCHASE -> {
                Log.i(TAG, " >>> retryComeFrom <<< : QUERY_PURCHASE -> ")
                if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
                    PurchaseBillingClient.getInstance()!!.isFromBtnRestore = false
                    showSnackBar(purchase_restore_try_again)
                }
            }
            else -> Log.i(TAG, "<<< retryComeFrom >>>: NONE ")
        }
    }

    override fun onBillingClientSetupFinished() {
        Log.i(TAG, "onBillingClientSetupFinished()")
    }

    override fun onBillingClientRetryFailed(retryComeFrom: RetryComeFrom) {
        // Disarms the success dialog and shows the connection error while the activity is still
        // usable. retryComeFrom then adds the restore message if the failing query was a user
        // restore.
        isCelebrationDialogShow = false
        if (AppUtils.isValidContext(this)) {
            Log.i(TAG, " >>> onReBuildBillingClient <<< : showSnackBar -> ")
            showSnackBar(errNoUnableToConnect)
        }
        retryComeFrom(retryComeFrom)
    }

    override fun onQueryPurchasesFailed(responseCode: Int, message: String?, callBackFrom: Int) {
        // The restore flag is handled before the response code, so a user restore gets
        // purchase_restore_try_again whatever the code is.
        isCelebrationDialogShow = false
        if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
            Log.i(TAG, " >>> onQueryPurchasesFailed <<< : isFromBtnRestore : -> TRUE")
            PurchaseBillingClient.getInstance()!!.isFromBtnRestore = false
            showSnackBar(purchase_restore_try_again)
        }

        var throwType = ""
        var throwTitle = ""
        var throwPoint = ""
        // callBackFrom 0 and 1 label where the failure came from. Any other value leaves all three
        // labels empty in the report.
        when (callBackFrom) {
            0 -> {
                throwType = "establishConnection "
                throwTitle = "onPurchasesUpdated()"
                throwPoint = "Error occurred while BillingClient establish OR Purchase flow lunch failed."
            }
            1 -> {
                throwType = "queryPurchasesAsync "
                throwTitle = "onQueryPurchasesResponse()"
                throwPoint = "Error occurred while QueryPurchase failed."
            }
        }

        val fatalLog = AppUtils.throwFatalWithParams("InAppBilling", throwType, throwTitle, throwPoint, responseCode, appNAME!!, message!!)
        // The codes fall into groups. Connection and item problems are shown to the user, and user
        // cancel is only logged. Billing unavailable is recorded to Crashlytics and then settled
        // from the stored purchase. Developer and generic errors are recorded only, already-owned
        // is treated as a purchase, and anything else is recorded.
        when (responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $fatalLog")
                showSnackBar(message)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $fatalLog")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance().recordException(Exception(fatalLog))
                // With billing unavailable, setPurchaseStateAfterBillingError decides from the
                // stored purchase and its purchase time alone.
                setPurchaseStateAfterBillingError()
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $fatalLog")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance().recordException(Exception(fatalLog))
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                // An already-owned item is applied as if just bought, by current kind. The in-app
                // path hides both flows and shows the success panel; the subscription path sets
                // the ad-free flag and refreshes the button.
                userHasAlreadyOwnedPremium()
            }
            else -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $fatalLog")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance().recordException(Exception(fatalLog))
            }
        }
    }

    override fun onQueryPurchasesResponse(purchaseList: List<Purchase>) {
        // Handled through runOnUiThread so updatePurchaseStatus touches views on the main thread.
        // Nothing is done when the context is no longer valid.
        if (AppUtils.isValidContext(this)) {
            runOnUiThread { updatePurchaseStatus(purchaseList) }
        }
    }

    override fun onPurchaseFlowLaunchingFailed(message: String) {
        // The celebration flag is cleared here too, so a purchase found later by a query does not
        // show the dialog.
        Log.i(TAG, " >>> onPurchaseFlowLaunchingFailed <<< : msg : -> $message")
        isCelebrationDialogShow = false
        showSnackBar(message)
    }

    override fun onConsumeFinished(token: String, result: Int) {
        // After a consume, the screen is reset as if nothing were owned. userHasNotPurchase(true)
        // clears the stored purchase and the ad-free flag and returns SUBSCRIPTION_TYPE to the
        // default selection before rebuilding the layout.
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

    override fun onSkuDetailsResponse(skuDetailsList: List<SkuDetails>) {
        // Refreshes stored SkuDetails for each returned product and watches for a price rise on a
        // non-renewing purchased tier. Only such a tier can keep its old stored details; every
        // other product, including the one-time one, is overwritten with the fresh details.
        Log.i(TAG, " >>> onSkuDetailsResponse <<< :  -> skuDetailsList : ${skuDetailsList.size}")

        // Sku details of the purchased plan whose price went up; shown in the price changed dialog.
        var priceChangedSkuDetails: SkuDetails? = null
        // Product id of a non-renewing purchase, empty if there is none.
        var purchasedPlanProductId: String = ""

        // Reads the stored purchase. purchasedPlanProductId is set only when that purchase is not
        // auto-renewing, so the price comparisons below happen only for non-renewing purchases.
        var purchaseVal: Purchase? = null
        try {
            purchaseVal = getGsonInstance()!!.fromJson(
                SessionManager.getInstance()!!.keyPurchasedDetail,
                Purchase::class.java
            )
        } catch (e: JsonSyntaxException) {
            purchaseVal = null
            e.printStackTrace()
        } catch (e: Throwable) {
            purchaseVal = null
            e.printStackTrace()
        }

        if (purchaseVal != null) {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : purchase != null -> ")
            if (purchaseVal.skus != null && purchaseVal.skus.size > 0) {
                if (!purchaseVal.isAutoRenewing) {
                    for (purchasedSku in purchaseVal.skus) {
                        if (purchasedSku != null && purchasedSku.isNotEmpty()) {
                            Log.i(
                                TAG,
                                " >>> onSkuDetailsResponse <<< : SKU id matched -> "
                            )
                            purchasedPlanProductId = purchasedSku
                            break
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : Purchase getting NULL -> ")
        }

        // An empty list skips everything below, including the follow-up purchase query and the
        // price redraw.
        if (skuDetailsList.isNotEmpty()) {
            for (skuDetails in skuDetailsList) {
                if (skuDetails != null) {
                    val sku = skuDetails.sku
                    val price = skuDetails.price
                    val priceCurrencyCode = skuDetails.priceCurrencyCode
                    val priceAmountMicros = skuDetails.priceAmountMicros
                    val originalPrice = skuDetails.originalPrice

                    // Stores the one-time product's details as removeAdsPurchaseDetails, which
                    // purchaseInApp and updateInAppPriceByCurrency read.
                    if (PURCHASE_ID_AD_FREE == sku) {
                        Log.e(TAG, "Currant Price : $price")
                        Log.e(TAG, "Currant Currency : $priceCurrencyCode")
                        SessionManager.getInstance()!!.removeAdsPurchaseDetails =
                            getGsonInstance()!!.toJson(
                                skuDetails,
                                SkuDetails::class.java
                            )
                    } else if (getSubsUnit_ID(1) == sku) {
                        // Only logged. The division is on Long micros, so 4,990,000 micros gives 4
                        // before the float conversion.
                        val priceAmountInDollar =
                            (priceAmountMicros / 1000000).toFloat()                      // Whole currency units, fraction dropped.
                        Log.e(TAG, "BASIC_PLAN Currant Price : $price")
                        Log.e(TAG, "BASIC_PLAN Currant price_amount_micros : $priceAmountMicros")
                        Log.e(
                            TAG,
                            "BASIC_PLAN Currant price_per_month : $priceAmountInDollar"
                        )
                        Log.e(TAG, "BASIC_PLAN Currant Currency : $priceCurrencyCode")
                        Log.e(TAG, "BASIC_PLAN Currant original_price : $originalPrice")

                        try {
                            // Price check for a purchased basic tier. Example: with 4,990,000
                            // micros stored and 5,990,000 returned, the stored details stay and
                            // the new ones are kept for the dialog; if 4,990,000 or less is
                            // returned, the stored details are overwritten. Stored JSON that fails
                            // to parse is caught below and reported.
                            if (purchasedPlanProductId.isNotEmpty() && getSubsUnit_ID(1) == purchasedPlanProductId) {
                                val skuDetailObj: SkuDetails? = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.basicPriceDetails,
                                    SkuDetails::class.java
                                )
                                var isPriceChanged = false

                                if (skuDetailObj != null && skuDetailObj.priceAmountMicros < priceAmountMicros) {
                                    isPriceChanged = true
                                    Log.i(
                                        TAG,
                                        "querySubs :onSkuDetailsResponse: user has purchased 1 monthly subscription and price changed"
                                    )
                                    priceChangedSkuDetails = skuDetails
                                }

                                if (!isPriceChanged) {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveBasicPriceSkuDetails  -> "
                                    )
                                    SessionManager.getInstance()!!.basicPriceDetails =
                                        getGsonInstance()!!.toJson(
                                            skuDetails,
                                            SkuDetails::class.java
                                        )
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveBasicPriceSkuDetails  -> "
                                )
                                SessionManager.getInstance()!!.basicPriceDetails =
                                    getGsonInstance()!!.toJson(
                                        skuDetails,
                                        SkuDetails::class.java
                                    )
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(1, e)
                        }

                    } else if (getSubsUnit_ID(2) == sku) {
                        Log.e(TAG, "STANDARD_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "STANDARD_PLAN Currant price_amount_micros : $priceAmountMicros"
                        )
                        Log.e(TAG, "STANDARD_PLAN Currant Currency : $priceCurrencyCode")

                        try {
                            // Same price check as the basic tier, against standardPriceDetails.
                            if (purchasedPlanProductId.isNotEmpty() && getSubsUnit_ID(2) == purchasedPlanProductId) {
                                val skuDetailObj: SkuDetails? = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.standardPriceDetails,
                                    SkuDetails::class.java
                                )
                                var isPriceChanged = false

                                if (skuDetailObj != null && skuDetailObj.priceAmountMicros < priceAmountMicros) {
                                    isPriceChanged = true
                                    Log.i(
                                        TAG,
                                        "querySubs :onSkuDetailsResponse: user has purchased 6 monthly subscription and price changed"
                                    )
                                    priceChangedSkuDetails = skuDetails
                                }

                                if (!isPriceChanged) {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> "
                                    )
                                    SessionManager.getInstance()!!.standardPriceDetails =
                                        getGsonInstance()!!.toJson(
                                            skuDetails,
                                            SkuDetails::class.java
                                        )
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> "
                                )
                                SessionManager.getInstance()!!.standardPriceDetails =
                                    getGsonInstance()!!.toJson(
                                        skuDetails,
                                        SkuDetails::class.java
                                    )
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(2, e)
                        }

                    } else if (getSubsUnit_ID(3) == sku) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "SILVER_PLAN Currant price_amount_micros : $priceAmountMicros"
                        )
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $priceCurrencyCode")

                        try {
                            // Same price check as the basic tier, against silverPriceDetails.
                            if (purchasedPlanProductId.isNotEmpty() && getSubsUnit_ID(3) == purchasedPlanProductId) {
                                val skuDetailObj: SkuDetails? = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.silverPriceDetails,
                                    SkuDetails::class.java
                                )
                                var isPriceChanged = false

                                if (skuDetailObj != null && skuDetailObj.priceAmountMicros < priceAmountMicros) {
                                    isPriceChanged = true
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    priceChangedSkuDetails = skuDetails
                                }

                                if (!isPriceChanged) {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> "
                                    )
                                    SessionManager.getInstance()!!.silverPriceDetails =
                                        getGsonInstance()!!.toJson(
                                            skuDetails,
                                            SkuDetails::class.java
                                        )
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> "
                                )
                                SessionManager.getInstance()!!.silverPriceDetails =
                                    getGsonInstance()!!.toJson(
                                        skuDetails,
                                        SkuDetails::class.java
                                    )
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(3, e)
                        }

                    } else if (getSubsUnit_ID(4) == sku) {
                        Log.e(TAG, "GOLD_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "GOLD_PLAN Currant price_amount_micros : $priceAmountMicros"
                        )
                        Log.e(TAG, "GOLD_PLAN Currant Currency : $priceCurrencyCode")

                        try {
                            // Same price check as the basic tier, against goldPriceDetails.
                            if (purchasedPlanProductId.isNotEmpty() && getSubsUnit_ID(4) == purchasedPlanProductId) {
                                val skuDetailObj: SkuDetails? = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.goldPriceDetails,
                                    SkuDetails::class.java
                                )
                                var isPriceChanged: Boolean = false

                                if (skuDetailObj != null && skuDetailObj.priceAmountMicros < priceAmountMicros) {
                                    isPriceChanged = true
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    priceChangedSkuDetails = skuDetails
                                }

                                if (isPriceChanged == false) {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> "
                                    )
                                    SessionManager.getInstance()!!.goldPriceDetails =
                                        getGsonInstance()!!.toJson(
                                            skuDetails,
                                            SkuDetails::class.java
                                        )
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> "
                                )
                                SessionManager.getInstance()!!.goldPriceDetails =
                                    getGsonInstance()!!.toJson(
                                        skuDetails,
                                        SkuDetails::class.java
                                    )
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(3, e)
                        }

                    } else if (getSubsUnit_ID(5) == sku) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "SILVER_PLAN Currant price_amount_micros : $priceAmountMicros"
                        )
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $priceCurrencyCode")

                        try {
                            // Same price check as the basic tier, against diamondPriceDetails.
                            if (purchasedPlanProductId.isNotEmpty() && getSubsUnit_ID(5) == purchasedPlanProductId) {
                                val skuDetailObj: SkuDetails? = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.diamondPriceDetails,
                                    SkuDetails::class.java
                                )
                                var isPriceChanged: Boolean = false

                                if (skuDetailObj != null && skuDetailObj.priceAmountMicros < priceAmountMicros) {
                                    isPriceChanged = true
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    priceChangedSkuDetails = skuDetails
                                }

                                if (isPriceChanged == false) {
                                    Log.i(
                                        TAG,
                                        " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> "
                                    )
                                    SessionManager.getInstance()!!.diamondPriceDetails =
                                        getGsonInstance()!!.toJson(
                                            skuDetails,
                                            SkuDetails::class.java
                                        )
                                }
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> "
                                )
                                SessionManager.getInstance()!!.diamondPriceDetails =
                                    getGsonInstance()!!.toJson(
                                        skuDetails,
                                        SkuDetails::class.java
                                    )
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(3, e)
                        }

                    }
                }
            }

            // Only one follow-up runs. A price rise opens the client's price-change dialog;
            // otherwise purchases are queried again. When several tiers rose, only the last one
            // seen reaches the dialog.
            if (priceChangedSkuDetails != null) {
                PurchaseBillingClient.getInstance()!!
                    .showPriceChangedDialog(priceChangedSkuDetails)
            } else {
                PurchaseBillingClient.getInstance()!!.queryPurchases(true)
            }

            if (AppUtils.isValidContext(this)) {
                // Redraws the one-time price from the details just stored, on the main thread.
                runOnUiThread {
                    Log.i(TAG, " >>> run <<< : runnableForUi -> ")
                    updateInAppPriceByCurrency()
                }
            }

        } else {
            Log.e(TAG, "skuDetailsList is null")
        }
    }

    override fun onSkuDetailsFailed(billingResult: BillingResult?, message: String) {
        // Only SERVICE_UNAVAILABLE reaches the user, as the connection error snackbar. Other codes
        // and a null result are logged.
        Log.i(TAG, " >>> onSkuDetailsFailed <<< :  -> message : $message")
        if (billingResult != null) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                if (AppUtils.isValidContext(this))
                    showSnackBar(errNoUnableToConnect)
            }
        } else {
            Log.i(
                TAG,
                " >>> onSkuDetailsFailed <<< : billingResult Getting null  -> message : $message"
            )
        }
    }

    override fun onPriceChangeConfirmationResult(
        billingResult: BillingResult,
        skuDetails: SkuDetails
    ) {
        // On acceptance, the new details are stored under the matching tier, so the next
        // onSkuDetailsResponse compares against the accepted price. A cancel or any other code
        // leaves the old stored price, so the rise is detected again on the next response.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Accepted.")
            val skuDetailSku: String? = skuDetails.sku
            if (skuDetailSku != null && !skuDetailSku.isEmpty()) {
                // Matches the sku against the five tier ids in order. An unmatched sku stores
                // nothing.
                when (skuDetails.sku) {
                    getSubsUnit_ID(1) -> {
                        SessionManager.getInstance()!!.basicPriceDetails = getGsonInstance()!!.toJson(
                            skuDetails,
                            SkuDetails::class.java
                        )
                    }
                    getSubsUnit_ID(2) -> {
                        SessionManager.getInstance()!!.standardPriceDetails =
                            getGsonInstance()!!.toJson(
                                skuDetails,
                                SkuDetails::class.java
                            )
                    }
                    getSubsUnit_ID(3) -> {
                        SessionManager.getInstance()!!.silverPriceDetails = getGsonInstance()!!.toJson(
                            skuDetails,
                            SkuDetails::class.java
                        )
                    }
                    getSubsUnit_ID(4) -> {
                        SessionManager.getInstance()!!.goldPriceDetails = getGsonInstance()!!.toJson(
                            skuDetails,
                            SkuDetails::class.java
                        )
                    }

                    getSubsUnit_ID(5) -> {
                        SessionManager.getInstance()!!.diamondPriceDetails =
                            getGsonInstance()!!.toJson(
                                skuDetails,
                                SkuDetails::class.java
                            )
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled.")
        } else {
            Log.i(
                TAG,
                "onPriceChangeConfirmationResult: billingResult.getDebugMessage():  " + billingResult.debugMessage
            )
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled due to other reason.")
        }
    }

    override fun onPriceChangeConfirmationFailed(message: String) {
        Log.i(TAG, " >>> onPriceChangeConfirmationFailed <<< :  -> $message")
    }

    /* Non Fatal Firebase Crash */

    //Non fatal when query inventory is failed.
    private fun throwQuerySkuDetailsNonFatal(
        responseCode: Int, e: Throwable
    ) {
        // Builds a non-fatal Crashlytics report for JSON parse failures in onSkuDetailsResponse.
        // The first argument picks which stored tier JSON is attached, 1 for basic through 5 for
        // diamond; any other value attaches only the prefix. The report passes -1 as its response
        // code.
        val finalMessage = "Query Inventory getting a crash while parsing Json from session.\n --Crash Report: ${e.message}"
        val sessionInfo = when (responseCode) {
            1 -> "Price Details of BASIC_PLAN : " + SessionManager.getInstance()!!.basicPriceDetails
            2 -> "Price Details of STANDARD_PLAN : " + SessionManager.getInstance()!!.standardPriceDetails
            3 -> "Price Details of SILVER_PLAN : " + SessionManager.getInstance()!!.silverPriceDetails
            4 -> "Price Details of GOLD_PLAN : " + SessionManager.getInstance()!!.goldPriceDetails
            5 -> "Price Details of DIAMOND_PLAN : " + SessionManager.getInstance()!!.diamondPriceDetails
            else -> "Price Details of"
        }
        val message = AppUtils.throwFatalWithParams(
            "InAppBilling",
            "Query Inventory",
            "onSkuDetailsResponse()",
            finalMessage,
            -1,
            appNAME!!,
            sessionInfo
        )
        if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance()
            .recordException(
                Exception(
                    message
                )
            )
    }

    //Non fatal when parse json is failed.
    private fun throwSkuDetailsNonFatal(
        responseCode: Int, e: Throwable, functionName: String
    ) {
        val finalMessage = "Crash while parsing Json from session.\n --Crash Report: ${e.message}"
        val sessionInfo = when (responseCode) {
            1 -> "Price Details of BASIC_PLAN : " + SessionManager.getInstance()!!.basicPriceDetails
            2 -> "Price Details of STANDARD_PLAN : " + SessionManager.getInstance()!!.standardPriceDetails
            3 -> "Price Details of SILVER_PLAN : " + SessionManager.getInstance()!!.silverPriceDetails
            4 -> "Price Details of GOLD_PLAN : " + SessionManager.getInstance()!!.goldPriceDetails
            5 -> "Price Details of DIAMOND_PLAN : " + SessionManager.getInstance()!!.diamondPriceDetails
            else -> "Price Details of"
        }
        val message = AppUtils.throwFatalWithParams(
            "InAppBilling",
            functionName,
            finalMessage,
            -1,
            appNAME!!,
            sessionInfo
        )
        if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance()
            .recordException(
                Exception(
                    message
                )
            )
    }

    /* Helper Methods*/

    private fun updatePurchaseStatus(purchases: List<Purchase?>?) {
        Log.i(TAG, " >>> updatePurchaseStatus <<< :  -> ")
        // Sorts a purchase list into purchased, pending and unspecified. Each PURCHASED purchase
        // marks the user as owning something, even when none of its skus match a known id. Each
        // non-empty sku that does match goes through successfullyPurchase: as in-app for the
        // one-time id, as subscription for tiers 1 to 5.
        var ifUserHasAtLeastOnePurchase = false
        var purchaseItemPending: Purchase? = null
        if (purchases != null && purchases.size > 0) {
            Log.i(TAG, "updatePurchaseStatus() => " + purchases.size)
            //Loop through all purchase(inApp, subs)
            for (purchase in purchases) {
                if (purchase != null) {
                    //user has one of the  inapp or subs product and the status is purchased.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.i(TAG, " >>> updatePurchaseStatus <<< : Purchase.PurchaseState.PURCHASED -> ")
                        if (purchase.skus != null && purchase.skus.size > 0) {
                            val purchaseSkus = purchase.skus
                            Log.i(TAG, " updatePurchaseStatus : purchaseSkus: $purchaseSkus")
                            for (purchaseSku in purchaseSkus) {
                                if (purchaseSku == null || purchaseSku.isEmpty()) continue else Log.i(
                                    TAG,
                                    " updatePurchaseStatus : purchaseSku: $purchaseSku"
                                )
                                if (PURCHASE_ID_AD_FREE.contentEquals(purchaseSku)) {
                                    Log.i(
                                        TAG,
                                        "updatePurchaseStatus: User has purchased consumable product."
                                    )
                                    successfullyPurchase(purchase, true)
                                } else if (getSubsUnit_ID(1).contentEquals(
                                        purchaseSku
                                    )
                                ) {
                                    Log.i(
                                        TAG,
                                        "updatePurchaseStatus: User has purchased BASIC_PLAN subs product."
                                    )
                                    successfullyPurchase(purchase, false)
                                } else if (getSubsUnit_ID(2).contentEquals(
                                        purchaseSku
                                    )
                                ) {
                                    Log.i(
                                        TAG,
                                        "updatePurchaseStatus: User has purchased STANDARD_PLAN subs product."
                                    )
                                    successfullyPurchase(purchase, false)
                                } else if (getSubsUnit_ID(3).contentEquals(purchaseSku)) {
                                    Log.i(
                                        TAG,
                                        "updatePurchaseStatus: User has purchased SILVER_PLAN product."
                                    )
                                    successfullyPurchase(purchase, false)
                                } else if (getSubsUnit_ID(4).contentEquals(purchaseSku)) {
                                    Log.i(
                                        TAG,
                                        "updatePurchaseStatus: User has purchased GOLD_PLAN product."
                                    )
                                    successfullyPurchase(purchase, false)
                                } else if (getSubsUnit_ID(5).contentEquals(
                                        purchaseSku
                                    )
                                ) {
                                    Log.i(
                                        TAG,
                                        "updatePurchaseStatus: User has purchased DIAMOND_PLAN product."
                                    )
                                    successfullyPurchase(purchase, false)
                                }
                            }
                        }
                        ifUserHasAtLeastOnePurchase = true
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        Log.i(TAG, "onPurchasesUpdated: PENDING")
                        purchaseItemPending = purchase
                    } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        Log.i(TAG, "onPurchasesUpdated: UNSPECIFIED_STATE")
                    }
                }
            }
            // Only the last pending purchase in the list reaches the pending dialog.
            if (purchaseItemPending != null) {
                Log.i(TAG, " >>> updatePurchaseStatus <<< : showPendingPaymentDialog -> ")
                PurchaseBillingClient.getInstance()!!
                    .showPendingPaymentDialog(purchaseItemPending)
            } else {
                Log.i(TAG, "onPurchasesUpdated: no pending payments")
            }
            // Example: a list holding only a pending purchase shows the pending dialog and then
            // resets with userHasNotPurchase(true), which also returns the selection to the
            // default. An empty or null list resets with false, which keeps the current selection
            // and kind.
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

    private fun purchaseInApp() {
        // Starts the one-time flow with the stored one-time SkuDetails and the token of an owned
        // purchase, or an empty token when nothing is owned. The celebration flag is armed just
        // before the launch, so the purchase that comes back shows the dialog.
        val lifeTimeSkuDetails = getGsonInstance()!!.fromJson(
            SessionManager.getInstance()!!.removeAdsPurchaseDetails,
            SkuDetails::class.java
        )
        val accountID = alreadyPurchasedToken
        isCelebrationDialogShow = true
        PurchaseBillingClient.getInstance()!!
            .initiatePurchaseFlow(
                this,
                BillingClient.SkuType.INAPP,
                PURCHASE_ID_AD_FREE,
                lifeTimeSkuDetails,
                accountID
            )
    }

    private fun purchaseSubs(subscriptionId: String?, selectedSkuDetails: SkuDetails?) {
        // With an owned product, the new tier replaces it using IMMEDIATE_WITH_TIME_PRORATION,
        // which in the billing library switches plans at once and credits the unused time. Without
        // one, a plain subscription flow starts. The two initiatePurchaseFlow calls take the sku
        // type and the id in different positions, so each call's argument order has to match its
        // own overload.
        Log.i(TAG, "purchaseSubs:  ")
        val alreadyPurchasedId = alreadyPurchasedId
        val accountID = alreadyPurchasedToken
        Log.i(TAG, " >>> purchaseSubs <<< : purchase_Id -> $alreadyPurchasedId")
        Log.i(TAG, " >>> purchaseSubs <<< : purchaseToken -> $accountID")
        Log.i(TAG, " >>> purchaseSubs <<< : skuDetails -> $selectedSkuDetails")

        // An existing subscription is replaced by passing its id and purchase token.
        if (alreadyPurchasedId.isNotEmpty()) {

            isCelebrationDialogShow = true
            PurchaseBillingClient.getInstance()!!
                .initiatePurchaseFlow(
                    this,
                    subscriptionId!!,
                    BillingClient.SkuType.SUBS,
                    selectedSkuDetails,
                    alreadyPurchasedId,
                    BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION,
                    accountID
                )
        } else {
            isCelebrationDialogShow = true
            PurchaseBillingClient.getInstance()!!
                .initiatePurchaseFlow(
                    this,
                    BillingClient.SkuType.SUBS,
                    subscriptionId!!,
                    selectedSkuDetails,
                    accountID
                )
        }
    }

    /* UI Helper Methods */

    //Update LifeTime Purchase Price by currency from google console.
    private fun updateInAppPriceByCurrency() {
        // Example: priceAmountMicros of 5,000,000 gives 5.0, a whole amount, so a price string of
        // 5.00 is shown as 5; 4,990,000 gives 4.99 and the string is shown unchanged. Empty stored
        // details, or details that parse to null, fall back to setDefaultInAppPrice.
        Log.i(TAG, "updateInAppPriceByCurrency: ")
        if (SessionManager.getInstance()!!.removeAdsPurchaseDetails!!.isNotEmpty()) {
            val lifeTimeSkuDetails = getGsonInstance()!!.fromJson(
                SessionManager.getInstance()!!.removeAdsPurchaseDetails,
                SkuDetails::class.java
            )
            if (lifeTimeSkuDetails != null) {
                if (txtOneTimePurchasePrice != null) {
                    val price = lifeTimeSkuDetails.priceAmountMicros.toFloat() / 1000000
                    txtOneTimePurchasePrice!!.text =
                        getDisplayPrice(price, lifeTimeSkuDetails.price)
                }
            } else {
                Log.i(
                    TAG,
                    "updateInAppPriceByCurrency: lifeTimeSkuDetails==null then setDefault Price OneTime purchase UI"
                )
                setDefaultInAppPrice()
            }
        } else {
            Log.i(
                TAG,
                "updateInAppPriceByCurrency: setDefault Price OneTime purchase UI"
            )
            setDefaultInAppPrice()
        }
    }

    //Removes ".00" from the formatted price when the amount has no fraction.
    private fun getDisplayPrice(price: Float, originPrice: String): String {
        // Every .00 in the text is removed, not only a trailing one; for example, 1,000.00 becomes
        // 1,000. The test uses the float amount, so a price whose float value is whole counts as
        // having no fraction.
        return if (price % 1.0f == 0.0f) originPrice.replace(
            ".00",
            ""
        ) else originPrice
    }

    /**
     * If the new price is not available, show the default price.
     */
    private fun setDefaultInAppPrice() {
        // Formats LIFE_TIME_OFFER_LABEL with DEFAULT_LIFE_TIME_OFFER, so the label resource needs
        // one format placeholder. Without one, the offer text simply does not appear.
        Log.i(TAG, "setDefaultInAppPrice: ")
        if (txtOneTimePurchasePrice != null) {
            txtOneTimePurchasePrice!!.text = LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY
        }
        if (txtOneTimeOffer != null) {
            txtOneTimeOffer!!.text =
                String.format(LIFE_TIME_OFFER_LABEL, DEFAULT_LIFE_TIME_OFFER)
        }
    }

    /**
     * Returns the stored purchase token when the user already owns ad-free,
     * otherwise an empty string.
     */
    private val alreadyPurchasedToken: String
        get() {
            // Unlike getAlreadyPurchasedId, this checks the token rather than the skus. Both
            // return empty when the flag is off or the stored JSON is missing or unreadable.
            Log.i(TAG, "getAlreadyPurchasedToken: ")
            var purchaseToken: String = ""
            var currentPurchase: Purchase? = null
            if (SessionManager.getInstance()!!
                    .isPurchasedAdFree && SessionManager.getInstance()!!.keyPurchasedDetail != null && SessionManager.getInstance()!!.keyPurchasedDetail!!.length != 0) {
                try {
                    currentPurchase = getGsonInstance()!!.fromJson(
                        SessionManager.getInstance()!!.keyPurchasedDetail,
                        Purchase::class.java
                    )
                } catch (je: JsonSyntaxException) {
                    je.printStackTrace()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                if (currentPurchase != null && currentPurchase.purchaseToken != null && !currentPurchase.purchaseToken.isEmpty()) {
                    purchaseToken = currentPurchase.purchaseToken
                }
            }

            return purchaseToken
        }

    private fun userHasPurchasedPremiumInApp(purchase: Purchase?) {
        // Sets the ad-free flag and switches to the owned state: both purchase flows and their
        // buttons are hidden and the success panel is shown. enableConsumeBtnIfRequired comes last
        // because it may show the consume button and background again after hidePurchaseFlow hid
        // them.
        Log.i(TAG, "userHasPurchasedPremiumInApp: ")
        SessionManager.getInstance()!!.setIsPurchaseAdFree(true)
        disableBtnInApp()
        disableInApp()
        disableBtnSubs()
        disableSubs()
        hidePurchaseFlow()
        enableSuccessInAppPurchase()
        enableConsumeBtnIfRequired(purchase)
    }

    private fun userHasPurchasedPremiumSubs() {
        // The flag must be set before updateSubscriptionUI, because updateSubsPurchaseButton looks
        // at the stored purchase only when the flag is on.
        Log.i(TAG, "userHasPurchasedPremiumSubs: ")
        SessionManager.getInstance()!!.setIsPurchaseAdFree(true)
        updateSubscriptionUI()
    }

    private fun userHasAlreadyOwnedPremium() {
        // Used for ITEM_ALREADY_OWNED. The in-app path passes null, so the consume button stays
        // hidden even when force-consume is on.
        Log.i(TAG, "userHasAlreadyOwnedPremium: ")
        if (isCurrentPurchaseTypeInApp) {
            userHasPurchasedPremiumInApp(null)
        } else userHasPurchasedPremiumSubs()
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(TAG, "**onActivityResult() of Fragment**")
        super.onActivityResult(requestCode, resultCode, data)
    }
 private fun showSnackBar(message: String?) {
        // Shows nothing for a null or empty message, a null btnConsume anchor or an invalid
        // context; those cases, and any exception from Snackbar, are only logged. Callers can
        // therefore pass messages without checking them first.
        try {
            if (message != null && message.isNotEmpty() && btnConsume != null && AppUtils.isValidContext(this)) {
                Snackbar.make(btnConsume!!, message, Snackbar.LENGTH_SHORT).show()
                return
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }
        Log.i(
            TAG,
            " >>> showSnackBar <<< : Something went wrong with SnackBar !!  -> "
        )
    }

    private fun successfullyPurchase(purchase: Purchase?, isInAPP: Boolean) {

        // Stores the purchase JSON first, so every later read of keyPurchasedDetail sees this
        // purchase. With the celebration flag armed, an auto-renewing purchase, or a non-renewing
        // one reached through the in-app path, reports the plan, shows the dialog and records the
        // payment; a non-renewing subscription is only logged. The restore message and the
        // owned-state UI follow in every case.
        Log.e(TAG, "*************** User Purchase successful  *****************")
        if (purchase != null) {
            if (purchase.originalJson != null && purchase.originalJson.isNotEmpty()) {
                Log.e(TAG, "successfullyPurchase : Original JSON:" + purchase.originalJson)
            }
        }


        // Save User Purchase Detail
        SessionManager.getInstance()!!.keyPurchasedDetail = getGsonInstance()!!
            .toJson(purchase, Purchase::class.java)
        if (isCelebrationDialogShow) {
            /*  insert user payment details */
            if (purchase != null) {
                if (purchase.isAutoRenewing) {
                    Log.i(TAG, "successfullyPurchase: Display Celebration Dialog")
                    // SetCurrentPlan starts the backend call first, then the dialog clears the
                    // celebration flag, and the payment record is written last. Because the flag
                    // is now clear, later skus in the same list do not repeat this.
                    SetCurrentPlan()
                    showPurchaseSuccessfullDialog()
                    try {
                        // purchase.toString() is kept as the raw response. If it throws, the
                        // literal Success is stored instead.
                        paymentData!!.response = purchase.toString()
                    } catch (e: Exception) {
                        paymentData!!.response = "Success"
                    }
                    paymentData!!.paymentResponse = "Success"
                    paymentData!!.paymentGatWay = "In App"
                    addPaymentData(paymentData!!)
                } else {
                    /* Check the Call is from isINAPPPurchase  or not */
                    if (isInAPP) {
                        SetCurrentPlan()
                        showPurchaseSuccessfullDialog()
                        try {
                            paymentData!!.response = purchase.toString()
                        } catch (e: Exception) {
                            paymentData!!.response = "Success"
                        }
                        paymentData!!.paymentResponse = "Success"
                        paymentData!!.paymentGatWay = "In App"
                        addPaymentData(paymentData!!)
                    }
                    Log.i(TAG, "successfullyPurchase: ReSubscribe Purchase")
                }
            }
        }
        if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
            Log.e(TAG, "successfullyPurchase:show Restore Successfully Dialog ")
            PurchaseBillingClient.getInstance()!!
                .isFromBtnRestore = false // Reset after show Restored Dialog
            showSnackBar(purchase_text_restored_successfully)
        }
        // The UI path follows isInAPP, not the celebration flag, so restored and queried purchases
        // also update the screen.
        if (isInAPP) {
            userHasPurchasedPremiumInApp(purchase)
        } else {
            userHasPurchasedPremiumSubs()
        }
    }

    private fun showPurchaseSuccessfullDialog() {
        // The flag is cleared before the context check, so a purchase is not celebrated twice even
        // when the dialog cannot be shown. The dialog is full-screen with no title bar and is
        // tagged with its class name.
        isCelebrationDialogShow = false
        if (AppUtils.isValidContext(this)) {
            val fm = this.supportFragmentManager
            val dialogFragment: PurchaseSuccessDialog = PurchaseSuccessDialog()
            dialogFragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen
            )
            dialogFragment.show(fm, PurchaseSuccessDialog::class.java.name)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// ........ MANAGE PURCHASE UI */ \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /*****
     * User has Not Purchase App
     * Clear the stored purchase and show the purchase UI of the application purchase type
     */
    private fun userHasNotPurchase(isSubsTypeUPdate: Boolean) {
        // The parameter goes to setCurrentPurchaseType: true resets SUBSCRIPTION_TYPE to the
        // default selection and recomputes the kind, and false keeps both. The stored purchase and
        // flag are cleared before the layout is rebuilt, so updateSubsPurchaseButton inside the
        // rebuild takes the Continue branch.
        Log.i(TAG, "userHasNotPurchase: ")
        Log.e(TAG, "*************** User has not Purchase version *****************")
        SessionManager.getInstance()!!.keyPurchasedDetail = ""
        SessionManager.getInstance()!!.setIsPurchaseAdFree(false)
        setCurrentPurchaseType(isSubsTypeUPdate)
        if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
            PurchaseBillingClient.getInstance()!!.isFromBtnRestore = false// Reset
            showSnackBar(purchase_text_nothing_to_restore)
        }
        if (isApplicationPurchaseTypeInApp()) {
            Log.i(TAG, "userHasNotPurchase: isApplicationPurchaseTypeInApp()")
            /* Show Continue Button */
            lunchInAppPurchaseUI()
        } else if (isApplicationPurchaseTypeSubs()) {
            Log.i(TAG, "userHasNotPurchase: isApplicationPurchaseTypeSubs()")
            /* Show Subs */
            lunchSubsPurchaseUI()
        } else if (isApplicationPurchaseTypeBoth()) {
            Log.i(TAG, "userHasNotPurchase: isApplicationPurchaseTypeBoth()")
            /* Show Continue Button and Subs */
            lunchBothPurchaseUI()
        }
    }

    /*****
     * This Method Only Manage Purchase Button of subscriptions
     * Button can be 3 type Continue ,ManageSubscription And ReSubscribe
     * ManageSubscription --> if user already subscribe and auto_renew flag display manage subscription button
     * ReSubscribe --->if user already subscribe and auto_renew flag false display reSubscribe Button
     * Continue -->   if user hasn't purchase subscription display Continue purchase button
     *
     */
    private fun updateSubsPurchaseButton() {
        /* Check user already subscribe any subs purchase or not */
        Log.i(TAG, "updateSubsPurchaseButton: ")
        // Example: the user owns standard and selects gold. The first sku is the standard id,
        // which differs from the gold id, so Continue is shown; selecting standard instead takes
        // the owned branch, split by isAutoRenewing. If the flag is on but the stored JSON parses
        // to null, nothing changes.
        val selectedSubsID = selectedSubsID
        if (SessionManager.getInstance()!!.isPurchasedAdFree && SessionManager.getInstance()!!.keyPurchasedDetail != null && SessionManager.getInstance()!!.keyPurchasedDetail!!.length != 0) {
            /* App is already purchased */
            Log.i(TAG, "updateSubsPurchaseButton: isPurchasedAdFree=TRUE")
            var purchase: Purchase? = null
            try {
                purchase = getGsonInstance()!!
                    .fromJson(
                        SessionManager.getInstance()!!.keyPurchasedDetail,
                        Purchase::class.java
                    ) // Convert string to purchase
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            if (purchase != null) {
                /*
                 * User is already Purchase Premium
                 * 1) Same Plan purchase by user then check auto_renew option . If auto renew true then show manage subscription button else Show reSubscribe
                 * 2) User has Some other Plan Which is not current then show Continue purchase button
                 */
                /*Check Purchase Id */
                var purchase_sku_id = ""
                if (purchase.skus != null && purchase.skus.size > 0) {
                    for (x in purchase.skus) {
                        if (x != null && x.length > 0) {
                            purchase_sku_id = x
                            break
                        }
                    }
                }
                if (purchase_sku_id.isEmpty() || selectedSubsID != purchase_sku_id) {
                    /* Currently Selected Plan Is not equal to Purchased Plan
            We need to Continue Purchase
             */
                    Log.i(
                        TAG,
                        "updateSubsPurchaseButton: btnContinue due to purchase_Id = NULL && not match "
                    )
                    enablePurchaseBtnSubsContinue()
                } else {
                    /* Current Plan and Purchased Plan Is Equal
            Check with Auto Renew true then Show Manage Button Else Show reSubscribe Option
             */
                    if (purchase.isAutoRenewing) {
                        Log.i(TAG, "updateSubsPurchaseButton: btnManageSubscriptions")
                        enablePurchaseBtnManageSubs()
                        purchaseSuccessSubsUI()
                    } else {
                        Log.i(TAG, "updateSubsPurchaseButton: btnResubscribe")
                        enablePurchaseBtnReSubscribe()
                        purchaseSuccessSubsUI()
                    }
                }
            } else {
                Log.e(TAG, "USER HAS PURCHASE PRO but Purchase Detail NOT FOUND!")
            }
        } else { // User has not purchase yet ->OR->  Purchase Detail is EMPTY
            Log.i(TAG, "updateSubsPurchaseButton:btnContinue due to  isPurchasedAdFree=FALSE")
            enablePurchaseBtnSubsContinue()
        }
    }

    ////////////////////////////////////  PURCHASE BUTTONS STATE METHODS ////////////////////////////////////

    private fun enablePurchaseBtnSubsContinue() {
        // Sets white text on the brand background. The shimmer is started only when both
        // btnSubsPurchase and the shimmer view exist.
        Log.i(TAG, "enablePurchaseBtnSubsContinue: ")
        if (btnSubsPurchase != null) {
            btnSubsPurchase!!.text = btnContinue
            btnSubsPurchase!!.setTextColor(Color.WHITE)
            btnSubsPurchase!!.setBackgroundResource(R.drawable.bg_black_brand_8rd)
            if (shimmerEffect != null) {
                shimmerEffect!!.showShimmer(true)
            }
        }

    }


    private fun enablePurchaseBtnReSubscribe() {
        Log.i(TAG, "enablePurchaseBtnReSubscribe: ")
    }

    @get:JvmName("selectedSubsIDProp") // its getter would clash with getSelectedSubsID() below
    private val selectedSubsID: String
        /**
         * Tier 6 (the one-time card) and 0 (no selection) both give an empty id. Comparisons with
         * an owned sku therefore check that the owned id is non-empty first.
         */
        private get() = when (SUBSCRIPTION_TYPE) {
            1 -> getSubsUnit_ID(1)
            2 -> getSubsUnit_ID(2)
            3 -> getSubsUnit_ID(3)
            4 -> getSubsUnit_ID(4)
            5 -> getSubsUnit_ID(5)
            else -> {
                ""
            }
        }
    private fun getSelectedSubsID() = selectedSubsID

    private fun getAlreadyPurchasedId(): String {
        // Returns the first non-empty sku of the stored purchase when the ad-free flag is on and
        // stored detail is present. A parse failure, a null purchase or an empty sku list gives an
        // empty string. Unlike alreadyPurchasedToken, it makes no token check.
        var purchase_sku_id = ""
        if (SessionManager.getInstance()!!.isPurchasedAdFree && SessionManager.getInstance()!!.keyPurchasedDetail != null && SessionManager.getInstance()!!.keyPurchasedDetail!!.length != 0) {
            /* App is already purchased */
            var purchase: Purchase? = null
            try {
                purchase = getGsonInstance()!!
                    .fromJson(
                        SessionManager.getInstance()!!.keyPurchasedDetail,
                        Purchase::class.java
                    ) // Convert string to purchase
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            if (purchase != null && purchase.skus != null && purchase.skus.size > 0) {
                Log.i(TAG, " >>> getAlreadyPurchasedId <<< : purchase.getSkus() -> $purchase")
                for (x in purchase.skus) {
                    if (x != null && x.length > 0) {
                        purchase_sku_id = x
                        Log.i(TAG, " >>> getAlreadyPurchasedId <<< : purchase_sku_id -> $x")
                        break
                    }
                }
            }
        }
        return purchase_sku_id
    }

    @get:JvmName("alreadyPurchasedIdProp") // its getter would clash with getAlreadyPurchasedId()
    private val alreadyPurchasedId: String get() = getAlreadyPurchasedId()

    private fun getSubsUnit_ID(type: Int): String {
        // Every tier comparison in this class uses this mapping from tier number to id. Any number
        // outside 1 to 5, including 6, returns an empty string.
        Log.i(TAG, "getSubsUnit_ID: ")
        return when (type) {
            1 -> {
                BASIC_PURCHASE_ID
            }
            2 -> {
                STANDARD_PURCHASE_ID
            }
            3 -> {
                SILVER_PURCHASE_ID
            }
            4 -> {
                GOLD_PURCHASE_ID
            }
            5 -> {
                DIAMOND_PURCHASE_ID
            }
            else -> {
                ""
            }
        }
    }

    // Checks that a subscription bought at purchaseTime has not expired yet (7 days after purchase)
    private fun isValideSubscription(purchaseTime: Long?, purchase_Id: String?): Boolean {
        // Example: a purchase at 10:00 on day 1 expires at 10:00 on day 8. The check returns true
        // up to and including that moment, and false once the current time passes it. A zero or
        // null time, a null or empty id, or an id matching no tier returns false.
        if (purchaseTime != null && purchaseTime != 0L && purchase_Id != null && purchase_Id != "") {
            val purchasedDate = Date(purchaseTime) // This is Date when Purchase buy
            val currentDate = Date() // This is Date when current time
            // Date Format
            val simpleDateFormat: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            val c = Calendar.getInstance()
            c.time = purchasedDate
            var x: Date
            if (purchase_Id == getSubsUnit_ID(1)) {
                c.add(Calendar.DAY_OF_MONTH, 7)
                x = c.time
                Log.i(TAG, "BASIC_PLAN Expire Date :" + simpleDateFormat.format(x))
                return !x.before(currentDate)
            } else if (purchase_Id == getSubsUnit_ID(2)) {
                c.add(Calendar.DAY_OF_MONTH, 7)
                x = c.time
                Log.i(TAG, "STANDARD_PLAN Expire Date :" + simpleDateFormat.format(x))
                return !x.before(currentDate)
            } else if (purchase_Id == getSubsUnit_ID(3)) {
                c.add(Calendar.DAY_OF_MONTH, 7)
                x = c.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + simpleDateFormat.format(x))
                return !x.before(currentDate)
            } else if (purchase_Id == getSubsUnit_ID(4)) {
                c.add(Calendar.DAY_OF_MONTH, 7)
                x = c.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + simpleDateFormat.format(x))
                return !x.before(currentDate)
            } else if (purchase_Id == getSubsUnit_ID(5)) {
                c.add(Calendar.DAY_OF_MONTH, 7)
                x = c.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + simpleDateFormat.format(x))
                return !x.before(currentDate)
            }
        }
        return false
    }

    private fun setPurchaseStateAfterBillingError() {
        // Decides ownership from the stored purchase alone. With the flag off, nothing changes.
        // With the flag on, a detail that is empty or unparseable, has no skus, has no non-empty
        // sku or has a zero purchase time leads to a reset through userHasNotPurchase(false), as
        // does a tier purchase more than seven days old. An id that matches no tier, such as the
        // one-time id, keeps the owned state.
        if (SessionManager.getInstance()!!.isPurchasedAdFree) {
            if (SessionManager.getInstance()!!.keyPurchasedDetail != null && SessionManager.getInstance()!!.keyPurchasedDetail!!.length != 0) {
                /* App is already purchased */var purchase: Purchase? = null
                try {
                    purchase = getGsonInstance()!!
                        .fromJson(SessionManager.getInstance()!!.keyPurchasedDetail, Purchase::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                var p_id = ""
                if (purchase == null || purchase.skus == null || purchase.skus.size <= 0) {
                    userHasNotPurchase(false)
                    Log.i(
                        TAG,
                        "setPurchaseStateAfterBillingError :  purchase ==null || purchase_sku_id==NULL || purchaseTime=0"
                    )
                    return  //RETURN and SHOW Buy premium button . User hasn't purchase yet
                } else {
                    for (x in purchase.skus) {
                        if (x != null && x.length > 0) {
                            p_id = x
                            break
                        }
                    }
                }
                val purchaseTime = if (purchase != null && purchase.purchaseTime != 0L) purchase.purchaseTime else 0L
                if (p_id.isNotEmpty() && purchaseTime != 0L) {
                    if (getSubsUnit_ID(1) == p_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase BASIC_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, BASIC_PURCHASE_ID)) {
                            /* Basic Plan Expire show Buy Button */
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(2) == p_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase STANDARD_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, STANDARD_PURCHASE_ID)) {
                            /* Standard Plan Expire show Buy Button */
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(3) == p_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase SILVER_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, SILVER_PURCHASE_ID)) {
                            /* Token Expired user hasn't purchase */
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(4) == p_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase GOLD_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, GOLD_PURCHASE_ID)) {
                            /* Token Expired user hasn't purchase */
                            userHasNotPurchase(false)
                        }
                    } else if (getSubsUnit_ID(5) == p_id) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase DIAMOND_PLAN ")
                        if (!isValideSubscription(purchase!!.purchaseTime, DIAMOND_PURCHASE_ID)) {
                            /* Token Expired user hasn't purchase */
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
            } else { //RETURN and SHOW Buy premium button . Purchase Detail is EMPTY
                userHasNotPurchase(false)
                Log.i(TAG, "setPurchaseStateAfterBillingError 2 : APP IS NOT PURCHASED !!")
            }
        } else {
            Log.i(TAG, "setPurchaseStateAfterBillingError 1 : APP IS NOT PURCHASED !!")
        }
    }

    override fun onDestroy() {
        // After resetViewTags on the shared client, clearAllMemory and releaseViewMemory null the
        // fields. Helpers that null-check their views, such as showSnackBar, then do nothing for
        // callbacks that arrive late.
        super.onDestroy()
        Log.e(TAG, "Destroying helper.")
        val purchaseBillingClient = PurchaseBillingClient.instance
        purchaseBillingClient!!.resetViewTags()
        clearAllMemory()
        releaseViewMemory()
    }

    private fun releaseViewMemory() {
        // Each view that had a listener has it cleared before its reference is dropped; the others
        // are only set to null.
        if (laySilver != null) {
            laySilver!!.setOnClickListener(null)
            laySilver = null
        }
        if (layStandard != null) {
            layStandard!!.setOnClickListener(null)
            layStandard = null
        }
        if (layBasic != null) {
            layBasic!!.setOnClickListener(null)
            layBasic = null
        }
        if (layOneTime != null) {
            layOneTime!!.setOnClickListener(null)
            layOneTime = null
        }
        if (txtSilverFullPrice != null) {
            txtSilverFullPrice = null
        }
        if (txtStandardFullPrice != null) {
            txtStandardFullPrice = null
        }
        if (btnSubsPurchase != null) {
            btnSubsPurchase = null
        }
        if (btnInAppPurchase != null) {
            btnInAppPurchase = null
        }
        if (btnConsume != null) {
            btnConsume = null
        }
        if (txtOneTimeOffer != null) {
            txtOneTimeOffer = null
        }
        if (viewAllPurchase != null) {
            viewAllPurchase!!.setOnClickListener(null)
            viewAllPurchase = null
        }
        if (laybtnInAppPurchase != null) {
            laybtnInAppPurchase!!.setOnClickListener(null)
            laybtnInAppPurchase = null
        }
        if (relativeWhiteSimmerBg != null) {
            relativeWhiteSimmerBg!!.setOnClickListener(null)
            relativeWhiteSimmerBg = null
        }
        if (layParentSilver != null) {
            layParentSilver!!.setOnClickListener(null)
            layParentSilver = null
        }
        if (layParentBasic != null) {
            layParentBasic!!.setOnClickListener(null)
            layParentBasic = null
        }
        if (layParentStandard != null) {
            layParentStandard!!.setOnClickListener(null)
            layParentStandard = null
        }
        if (laybtnSubsPurchase != null) {
            laybtnSubsPurchase!!.setOnClickListener(null)
            laybtnSubsPurchase = null
        }
        if (laybtnConsume != null) {
            laybtnConsume!!.setOnClickListener(null)
            laybtnConsume = null
        }
        if (txtViewRestorePurchase != null) {
            txtViewRestorePurchase!!.setOnClickListener(null)
            txtViewRestorePurchase = null
        }
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased = null
        }
        if (containerSubPurchase != null) {
            containerSubPurchase = null
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase = null
        }
        if (txtStandardOfferLable != null) {
            txtStandardOfferLable = null
        }
        if (txtBasicOfferLable != null) {
            txtBasicOfferLable = null
        }
        if (txtSilverOfferLable != null) {
            txtSilverOfferLable = null
        }
        if (txtOneTimeOfferLable != null) {
            txtOneTimeOfferLable = null
        }
        if (txtOneTimePurchasePrice != null) {
            txtOneTimePurchasePrice = null
        }
        if (txtBasicFullPrice != null) {
            txtBasicFullPrice = null
        }
        if (txtOneTimePurchaseHeaderText != null) {
            txtOneTimePurchaseHeaderText = null
        }
    }

    private fun clearAllMemory() {
        // Removing the pending runnableLaunchPurchaseFlow posts stops them from running after
        // destroy. If a late callback needs gson, getGsonInstance rebuilds it lazily.
        if (gson != null) {
            gson = null
        }
        if (decimalFormat != null) {
            decimalFormat = null
        }
        if (purchaseToConsume != null) {
            purchaseToConsume = null
        }
        if (appNAME != null) {
            appNAME = null
        }
        if (handler != null && runnable != null) {
            handler!!.removeCallbacks(runnable!!)
            handler = null
            runnable = null
        }
        if (shimmerEffect != null) {
            shimmerEffect!!.onDetachedFromWindow()
            shimmerEffect = null
        }
        if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) {
            handlerLaunchPurchaseFlow!!.removeCallbacks(runnableLaunchPurchaseFlow!!)
            handlerLaunchPurchaseFlow = null
            runnableLaunchPurchaseFlow = null
        }
    }

    private fun purchaseSuccessSubsUI() {
    }

    private fun unSelectSubscriptionUI() {
    }

    private fun setCurrentPurchaseType(isSubsTypeUpdate: Boolean) {
        // With false it only logs. With true it resets SUBSCRIPTION_TYPE to the companion default
        // and derives the kind from the mode. In both mode, a selection outside 1 to 6 leaves
        // CURRANT_PURCHASE_TYPE unchanged.
        Log.i(TAG, "setCurrentPurchaseType: ")

        if (isSubsTypeUpdate) {
            SUBSCRIPTION_TYPE =
                DEFAULT_PURCHASE_SELECTION

            if (isApplicationPurchaseTypeInApp()) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
            } else if (isApplicationPurchaseTypeSubs()) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
            } else if (isApplicationPurchaseTypeBoth()) {
                // Selections 1-5 are subscription plans, 6 is the one-time purchase
                when (DEFAULT_PURCHASE_SELECTION) {
                    1, 2, 3, 4, 5 -> CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    6 -> CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
                }
            }
        }
        Log.i(TAG, "setCurrentPurchaseType: Set To CURRANT_PURCHASE_TYPE = $CURRANT_PURCHASE_TYPE")
    }

    private fun isCurrentPurchaseTypeInApp(): Boolean {
        // Kinds and modes are compared as plain strings, so the INAPP, SUBS and BOTH resource
        // values must differ from each other for these checks to tell them apart.
        Log.i(TAG, "isCurrentPurchaseTypeInApp: ")
        return CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)
    }

    private fun isCurrentPurchaseTypeSubs(): Boolean {
        Log.i(TAG, "isCurrentPurchaseTypeSubs: ")
        return CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)
    }

    private fun isApplicationPurchaseTypeInApp(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeInApp: ")
        return APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)
    }

    private fun isApplicationPurchaseTypeSubs(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeSubs: ")
        return APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)
    }

    private fun isApplicationPurchaseTypeBoth(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeBoth: ")
        return APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_BOTH)
    }

    // Property forms of the five checks above; their getters get other JVM names so they do not clash
    @get:JvmName("currentPurchaseTypeInAppProp") private val isCurrentPurchaseTypeInApp: Boolean get() = isCurrentPurchaseTypeInApp()
    @get:JvmName("currentPurchaseTypeSubsProp") private val isCurrentPurchaseTypeSubs: Boolean get() = isCurrentPurchaseTypeSubs()
    @get:JvmName("applicationPurchaseTypeInAppProp") private val isApplicationPurchaseTypeInApp: Boolean get() = isApplicationPurchaseTypeInApp()
    @get:JvmName("applicationPurchaseTypeSubsProp") private val isApplicationPurchaseTypeSubs: Boolean get() = isApplicationPurchaseTypeSubs()
    @get:JvmName("applicationPurchaseTypeBothProp") private val isApplicationPurchaseTypeBoth: Boolean get() = isApplicationPurchaseTypeBoth()

    private fun addPaymentData(paymentData: PaymentData): Boolean {
        // Writes one entry, and only when the session setting isShowPurchaseEntryInFirebase is on.
        // The key doubles as the id: child count, response, plan price, plan name, gateway and
        // time, joined by colons, for example (12) Success : 499 : Gold : In App : followed by the
        // time. An exception in the first attempt, such as a null planItem, leads to a retry
        // without the price. Every path that returns gives true.
        try {
            if (SessionManager.getInstance()!!.appSettingApi!!
                    .isShowPurchaseEntryInFirebase!!
            ) {
                @SuppressLint("SimpleDateFormat") val sdf =
                    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                val currentDateAndTime = sdf.format(Date())

                val id = "(" + count_success + ") " + paymentData.paymentResponse + " : " + planItem!!.priceInApp + " : " + paymentData.paymentType + " : " + paymentData.paymentGatWay+" : " + currentDateAndTime
                paymentData.id = id
                paymentData.date = currentDateAndTime
                // setValue runs asynchronously, and its result is not observed here.
                databaseReference!!.child(id).setValue(paymentData)
            }
        } catch (ex: Exception) {
            // Same entry without the plan price
            if (SessionManager.getInstance()!!.appSettingApi!!
                    .isShowPurchaseEntryInFirebase!!
            ) {
                @SuppressLint("SimpleDateFormat") val sdf =
                    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                val currentDateAndTime = sdf.format(Date())
                val id =
                    "(" + count_success + ") " + paymentData.paymentResponse + " : " + paymentData.paymentType + " : " + paymentData.paymentGatWay + " : " + currentDateAndTime
                paymentData.id = id
                paymentData.date = currentDateAndTime
                databaseReference!!.child(id).setValue(paymentData)
            }
        }
        return true
    }

    private fun SetCurrentPlan() {
        // Reports the purchased plan to the backend with appId 5, the plan id and the logged-in
        // user's key. A response with a body sets Constants.CURRENT_PLAN_SHOW and CURRENT_PLAN
        // from planItem, and getCurrentPlanApi then re-reads the plan from the server. A failed
        // call changes nothing.
        val QueryMap = HashMap<String?, String?>()
        QueryMap["appId"] = java.lang.String.valueOf(5)
        QueryMap["planId"] = planItem!!.id.toString()
        QueryMap["userId"] = SessionManager.getInstance()!!
            .loginApi!!.userKey
        val callSetCurrentPlan: Call<PlanAddResponse?> =
            UserRetrofitUtils.callPlanApi()!!.setCurrentPlan(QueryMap)!!
        callSetCurrentPlan.enqueue(object : Callback<PlanAddResponse?> {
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

    private fun getCurrentPlanApi() {
        // Asks the backend for the user's current plan and passes its planId to showCurrentPlan. A
        // missing body or data, or a failed call, leaves Constants as SetCurrentPlan set them.
        val QueryMap = HashMap<String?, String?>()
        QueryMap["appId"] = "5"
        QueryMap["userId"] = SessionManager.getInstance()!!
            .loginApi!!.userKey
        val callCurrentPlan: Call<GetPlanResponse?> =
            UserRetrofitUtils.callPlanApi()!!.getCurrentPlan(QueryMap)!!
        callCurrentPlan.enqueue(object : Callback<GetPlanResponse?> {
            override fun onResponse(
                call: Call<GetPlanResponse?>,
                response: Response<GetPlanResponse?>
            ) {
                if (response.body() != null && response.body()!!.data != null) {
                    showCurrentPlan(response.body()!!.data!!.planId)
                }
            }

            override fun onFailure(call: Call<GetPlanResponse?>, t: Throwable) {}
        })
    }

    private fun showCurrentPlan(planId: Int?) {
        // Looks the id up in the session's plan list and copies that plan's name and id into
        // Constants. A null id, or one not in the list, leaves Constants unchanged; with duplicate
        // ids, the last match wins.
        if (SessionManager.getInstance()!!.allPlan != null && !SessionManager.getInstance()!!
                .allPlan.isEmpty()
        ) {
            for (aa in 0 until SessionManager.getInstance()!!.allPlan.size) {
                val currentPlanId = SessionManager.getInstance()!!
                    .allPlan[aa].id
                if (planId != null && currentPlanId == planId) {
                    Constants.CURRENT_PLAN_SHOW =
                        SessionManager.getInstance()!!.allPlan[aa].planName.toString()
                    Constants.CURRENT_PLAN =
                        SessionManager.getInstance()!!.allPlan[aa].id
                }
            }
        }
    }

    private fun enablePurchaseBtnManageSubs() {
    }
}
