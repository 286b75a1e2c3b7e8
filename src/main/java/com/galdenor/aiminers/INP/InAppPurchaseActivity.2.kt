package com.galdenor.aiminers.INP

import android.content.Intent
import android.graphics.Color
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
import com.galdenor.aiminers.Activity.ETH_PrivacyPolicyActivity
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.RealTimeDatabase.PaymentData
import com.galdenor.aiminers.Session.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import java.text.DecimalFormat

/**
 *  Payment 1 time in App && Subscription Selection Page.
 *  Condition to Display  Bellow Page :-
 *   - Payment --> Only In App Purchase, Only Subscription, Both.
 *   - 1 time --> Only Lifetime Purchase.
 * */

class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener {

    companion object {
        var TAG: String = "InAppPurchaseActivity"

        /**
         * Held in the companion, so the value is shared by every instance. onCreate overwrites it
         * twice: first from the resource, then from the plan's purchaseId when a plan is passed
         * in.
         */
        private var DEFAULT_PURCHASE_SELECTION = 0
    }

    private var decimalFormat: DecimalFormat? = null


    private var BASIC_PURCHASE_AMOUNT = ""
    private var STANDARD_PURCHASE_AMOUNT = ""
    private var SILVER_PURCHASE_AMOUNT = ""
    private var GOLD_PURCHASE_AMOUNT = ""
    private var DIAMOND_PURCHASE_AMOUNT = ""
    private var DEFAULT_LIFE_TIME_OFFER = ""
    private var LIFE_TIME_OFFER_LABEL = ""
    private var LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY = ""
    private var PRICE_CURRENCY = ""
    private var PURCHASE_ID_AD_FREE = ""
    private var APPLICATION_PURCHASE_TYPE = ""
    private var PURCHASE_TYPE_INAPP = ""
    private var PURCHASE_TYPE_SUB = ""
    private var PURCHASE_TYPE_BOTH = ""
    private var SILVER_OFFER_LABEL = ""
    private var appNAME = "ETH Mining"
    /**
     * Set back to true by runnableLaunchPurchaseFlow once that runnable is run on
     * handlerLaunchPurchaseFlow.
     */
    private var isPurchaseFlowLaunch = true


    // ui Lable
    private var btnConsume_ = ""
    private var btnContinue = ""
    private var btnManageSubscriptions = ""
    private var errNoUnableToConnect = ""
    private var btnResubscribe = ""
    private var purchase_restore_try_again = ""
    private var purchase_text_nothing_to_restore = ""
    private var purchase_text_restored_successfully = ""


    private var gson: Gson? = null


    private var BASIC_PURCHASE_ID = ""

    private var STANDARD_PURCHASE_ID = ""

    private var SILVER_PURCHASE_ID = ""

    private var GOLD_PURCHASE_ID = ""

    private var DIAMOND_PURCHASE_ID = ""

    private var SUBSCRIPTION_TYPE = 0


    private var databaseReference: DatabaseReference? = null
    /**
     * Holds the latest child count under "paymentsData_success_INAPP". The value listener in
     * onCreate rewrites it on every data change.
     */
    private var count_success: Long = 0
    private var handler: Handler? = null


    private var paymentData: PaymentData? = null


    private var handlerLaunchPurchaseFlow: Handler? = null
    private var runnableLaunchPurchaseFlow: Runnable? = null



    /**
     * Kept only when there is no signed-in Firebase user, or that user's email is null or empty.
     * Otherwise onCreate replaces it before it is copied into paymentData.
     */
    private var emailId: String? = "contact@mail.example"
    /**
     * Same rule as emailId, using the Firebase user's phoneNumber.
     */
    private var phoneNu: String? = "5550100000"


    private var btnInAppPurchase: TextView? = null
    private var btnConsume: TextView? = null
    private var laybtnConsume: RelativeLayout? = null
    private var btnSubsPurchase: TextView? = null
    private var laybtnSubsPurchase: RelativeLayout? = null
    private var laybtnInAppPurchase: RelativeLayout? = null


    private var containerOneTimePurchase: LinearLayout? = null
    private var containerSubPurchase: LinearLayout? = null
    private var laySuccessOneTimePurchased: LinearLayout? = null
    private var viewAllPurchase: RelativeLayout? = null
    private var shimmerEffect: ShimmerFrameLayout? = null
    private var relativeWhiteSimmerBg: RelativeLayout? = null
    /**
     * 1 TIME Purchase Variable
     */
    private var txtOneTimePurchaseHeaderText: TextView? = null
    private var txtOneTimePurchasePrice: TextView? = null
    private var txtOneTimeOfferLable: TextView? = null
    private var txtOneTimeOffer: TextView? = null

    /**
     * Subscription Page Variable
     */
    private var txtBasicFullPrice: TextView? = null
    private var txtBasicOfferLable: TextView? = null

    private var txtStandardFullPrice: TextView? = null
    private var txtStandardOfferLable: TextView? = null

    private var txtSilverFullPrice: TextView? = null
    private var txtSilverOfferLable: TextView? = null

    private var txtGoldFullPrice: TextView? = null
    private var txtGoldOfferLable: TextView? = null

    private var txtDiamondFullPrice: TextView? = null
    private var txtDiamondOfferLable: TextView? = null


    private var layOneTime: LinearLayout? = null
    private var hideView: LinearLayout? = null
    private var layBasic: LinearLayout? = null
    private var layParentBasic: RelativeLayout? = null
    private var layStandard: LinearLayout? = null
    private var layParentStandard: RelativeLayout? = null
    private var laySilver: LinearLayout? = null
    private var layParentSilver: RelativeLayout? = null
    private var layGold: LinearLayout? = null
    private var layParentGold: RelativeLayout? = null
    private var layDiamond: LinearLayout? = null
    private var layParentDiamond: RelativeLayout? = null

    private var title: TextView? = null
    private var txtSpeed: TextView? = null
    private var txtWithdrawal: TextView? = null
    private var txtInStock: TextView? = null
    private var txtContract: TextView? = null
    private var txtPrice: TextView? = null
    private var btnBuyNow: LinearLayout? = null
    private var planItem: PlansData? = null

    private var btnBack: ImageView? = null

    private var txtViewRestorePurchase: TextView? = null

    private var privacyPolicy: TextView? = null
    private var termsOfUse: TextView? = null


    /**
     * Start of Activity LifeCycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the planItem JSON is parsed below, because that code dereferences gson
        // with !!.
        getGsonInstance()

        paymentData = PaymentData()
        decimalFormat = DecimalFormat()
        // Caps formatted numbers at two decimals. For example, 4.567 formats as "4.57", and 4.5
        // stays "4.5" because trailing zeros are not added.
        decimalFormat!!.maximumFractionDigits = 2

        appNAME = getString(R.string.app_name)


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

        // The DEFAULT_PURCHASE_SELECTION resource must be an integer string, or toInt throws
        // NumberFormatException and onCreate aborts.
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


        // Runs after all the resource strings above are loaded and before the layout is inflated.
        setCurrentPurchaseType(isSubsTypeUpdate = true)



        // Must come before every findViewById below. Lookups made before inflation return null.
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


        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread.
        handler = Handler()

        handlerLaunchPurchaseFlow = Handler()
        // Re-enables launching the purchase flow. This only takes effect when the runnable is
        // posted and run.
        runnableLaunchPurchaseFlow = Runnable { isPurchaseFlowLaunch = true }


        databaseReference =
            FirebaseDatabase.getInstance().getReference("paymentsData_success_INAPP")
        // The listener stays attached, so count_success follows every later change, not just the
        // first read.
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




        // Only the first matching type is used. If APPLICATION_PURCHASE_TYPE matches none of the
        // three, no purchase UI is launched.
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


        // Runs after the UI mode is chosen, so the default selection applies to the containers
        // that mode made visible.
        setDefaultSelectionIfPurchase()


        val purchaseBillingClient = PurchaseBillingClient.instance
        // The activity is registered as the listener before the SKU list is prepared and inventory
        // is queried, so this activity receives the results of those calls.
        purchaseBillingClient!!.setBillingUpdatesListener(this, this)


        prepareSkuList()


        PurchaseBillingClient.instance!!.queryInventory(true)



        // currentUser is null when nobody is signed in. In that case the default email and phone
        // are kept.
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
            // Gson returns null for a null JSON string, so a missing "planItem" extra leaves
            // planItem null and the block below is skipped.
            planItem = gson!!.fromJson(planItemString, PlansData::class.java)

           if (planItem != null){
               // Builds display strings such as "2x" for speed 2 and "30 Days" for contract 30.
               val speed = "${planItem!!.speed}x"
               val contract = "${planItem!!.contract} Days"

               title!!.text = planItem!!.planName
               txtPrice!!.text ="${planItem!!.priceInApp}"
               txtInStock!!.text = planItem!!.availability
               txtSpeed!!.text =speed
               txtContract!!.text =contract
               txtWithdrawal!!.text = "${planItem!!.minimumWithdraw}"
               // The plan's purchaseId replaces the resource default, and SUBSCRIPTION_TYPE
               // follows it.
               DEFAULT_PURCHASE_SELECTION = planItem!!.purchaseId
               SUBSCRIPTION_TYPE = DEFAULT_PURCHASE_SELECTION
               // emailId and phoneNu were already resolved from the Firebase user above. Moving
               // this block earlier would copy the defaults instead.
               paymentData!!.email = emailId
               paymentData!!.paymentAmount = "${planItem!!.priceInApp}"
               paymentData!!.paymentType = planItem!!.planName
               // Every !! here requires SessionManager, its appSettingApi and the asserted field
               // to be non-null. Any null throws and ends onCreate. payuOldSoltKey and
               // razorMerchantKey are copied without the assertion.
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


        // The try block catches the exception thrown when privacyPolicy is null, so a missing view
        // does not stop onCreate.
        try {
            privacyPolicy!!.setOnClickListener { view ->
                val intent = Intent(this, ETH_PrivacyPolicyActivity::class.java)
                // The "Flag" extra is the only thing that tells this link apart from the terms
                // link. Both open the same activity.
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

        // This is a non-null cast, so the layout must contain txtRestore or onCreate throws.
        val textView = findViewById(R.id.txtRestore) as TextView
        val restoreText = getString(R.string.textRestore)
        val ss = SpannableString(restoreText)


        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                launchBtnRestorePurchaseFlow()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Replaces the default link colour after super has applied the link styling, such
                // as the underline.
                ds.color = ContextCompat.getColor(this@InAppPurchaseActivity, R.color.color_yellow)
            }
        }


        // The textRestore string must contain ‘Restore’ with these exact curly quotes. The span
        // covers those 9 characters: two quotes plus the 7 letters.
        val startIndexOfLink1 = restoreText.indexOf("‘Restore’")
        ss.setSpan(clickableSpan1, startIndexOfLink1, startIndexOfLink1 + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.setText(ss)
        // LinkMovementMethod is what delivers taps to the ClickableSpan. Without it the span would
        // not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        // A transparent highlight hides the default background flash when the link is pressed.
        textView.setHighlightColor(Color.TRANSPARENT)

    }

}
