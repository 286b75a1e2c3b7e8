package com.galdenor.aiminers.INP

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.RealTimeDatabase.PaymentData
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import java.text.DecimalFormat

/**
 * Handles both view clicks and billing updates itself, so this instance must be registered as the
 * listener for each.
 */
class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener {

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance of this activity and
         * outlives any one of them. Its start value 0 matches none of the plan codes below.
         */
        private var DEFAULT_PURCHASE_SELECTION = 0
        /**
         * Plan codes run 1 to 6 and must stay distinct so a selection maps to exactly one plan.
         */
        private const val BASIC_PLAN = 1
        private const val STANDARD_PLAN = 2
        private const val SILVER_PLAN = 3
        private const val GOLD_PLAN = 4
        private const val DIAMOND_PLAN = 5
        private const val ONE_TIME = 6

        /**
         * A public var, so any code can change the tag used for this class.
         */
        var TAG = "InAppPurchaseActivity"
    }

    /**
     * Reading any lateinit field here before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gson: Gson

    private var BASIC_PURCHASE_ID: String = ""
    private var SILVER_PURCHASE_ID: String = ""
    private var STANDARD_PURCHASE_ID: String = ""
    private var GOLD_PURCHASE_ID: String = ""
    private var DIAMOND_PURCHASE_ID: String = ""

    private var BASIC_PURCHASE_AMOUNT: String = ""
    private var STANDARD_PURCHASE_AMOUNT: String = ""
    private var SILVER_PURCHASE_AMOUNT: String = ""
    private var GOLD_PURCHASE_AMOUNT: String = ""
    private var DIAMOND_PURCHASE_AMOUNT: String = ""
    private var DEFAULT_LIFE_TIME_OFFER: String = ""

    private var appNAME: String = "ETH Mining"

    private var errNoUnableToConnect: String = ""

    private var emailId: String = "support@mining-app.example"
    private var phoneNu: String = "5550100000"

    /**
     * These views must be bound before any click or billing callback reads them.
     */
    private lateinit var layParentBasic: RelativeLayout
    private lateinit var layBasic: LinearLayout
    private lateinit var txtBasicOfferLable: TextView
    private lateinit var txtBasicFullPrice: TextView

    private lateinit var layParentStandard: RelativeLayout
    private lateinit var layStandard: LinearLayout
    private lateinit var txtStandardOfferLable: TextView
    private lateinit var txtStandardFullPrice: TextView

    private lateinit var layParentSilver: RelativeLayout
    private lateinit var laySilver: LinearLayout
    private lateinit var txtSilverOfferLable: TextView
    private lateinit var txtSilverFullPrice: TextView

    private lateinit var layParentGold: RelativeLayout
    private lateinit var layGold: LinearLayout
    private lateinit var txtGoldOfferLable: TextView
    private lateinit var txtGoldFullPrice: TextView

    private lateinit var layParentDiamond: RelativeLayout
    private lateinit var layDiamond: LinearLayout
    private lateinit var txtDiamondOfferLable: TextView

    private lateinit var txtDiamondFullPrice: TextView
    private lateinit var hideView: LinearLayout

    private lateinit var termsOfUse: TextView
    private lateinit var privacyPolicy: TextView
    private var isCelebrationDialogShow: Boolean = false
    /**
     * Null until payment data is set, so every read needs a null check.
     */
    private var paymentData: PaymentData? = null

    private lateinit var shimmerEffect: ShimmerFrameLayout
    private lateinit var relativeWhiteSimmerBg: RelativeLayout
    private lateinit var btnInAppPurchase: TextView
    private lateinit var laybtnInAppPurchase: RelativeLayout

    private lateinit var btnSubsPurchase: TextView
    private lateinit var laybtnSubsPurchase: RelativeLayout

    private lateinit var btnConsume: TextView
    private lateinit var laybtnConsume: RelativeLayout
    /**
     * A Long that starts at 0.
     */
    private var count_success = 0L

    private lateinit var viewAllPurchase: RelativeLayout
    private lateinit var databaseReference: DatabaseReference

    private lateinit var btnBack: ImageView
    private lateinit var btnBuyNow: LinearLayout
    private lateinit var title: TextView
    private lateinit var txtViewRestorePurchase: TextView
    private lateinit var txtSpeed: TextView
    private lateinit var txtPrice: TextView
    private lateinit var txtInStock: TextView
    private lateinit var txtWithdrawal: TextView
    private lateinit var txtContract: TextView

    private var SILVER_OFFER_LABEL: String = ""
    private var LIFE_TIME_OFFER_LABEL: String = ""

    private lateinit var layOneTime: LinearLayout
    private lateinit var laySuccessOneTimePurchased: LinearLayout
    private lateinit var txtOneTimePurchaseHeaderText: TextView
    private lateinit var txtOneTimePurchasePrice: TextView
    private lateinit var txtOneTimeOffer: TextView
    private lateinit var txtOneTimeOfferLable: TextView
    private var LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY: String = ""

    private lateinit var decimalFormat: DecimalFormat
    private var PRICE_CURRENCY: String = ""

    /**
     * The handler and runnable stay null until a delayed launch is scheduled.
     */
    private var handlerLaunchPurchaseFlow: Handler? = null
    private var runnableLaunchPurchaseFlow: Runnable? = null
    /**
     * The delay is in milliseconds and starts at 0.
     */
    private var delayInMillis: Int = 0

    /**
     * Null when no purchase is waiting to be consumed.
     */
    private var purchaseToConsume: Purchase? = null
    private var PURCHASE_ID_AD_FREE: String = ""

    private var CURRANT_PURCHASE_TYPE: String = ""
    private var APPLICATION_PURCHASE_TYPE: String = ""
    private var PURCHASE_TYPE_INAPP: String = ""
    private var PURCHASE_TYPE_SUB: String = ""
    private var PURCHASE_TYPE_BOTH: String = ""

    private var btnConsume_: String = ""
    private var btnContinue: String = ""
    private var btnManageSubscriptions: String = ""
    private var btnResubscribe: String = ""

    private var purchase_restore_try_again: String = ""
    private var purchase_text_restored_successfully: String = ""
    private var purchase_text_nothing_to_restore: String = ""

    private lateinit var containerSubPurchase: LinearLayout
    private lateinit var containerOneTimePurchase: LinearLayout

    /**
     * Null until a plan is chosen.
     */
    private var planItem: PlansData? = null

    private var SUBSCRIPTION_TYPE: Int = 0

    /**
     * Public and nullable, so other code may replace or clear them.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null
    /**
     * Starts true, before any purchase flow has run.
     */
    var isPurchaseFlowLaunch: Boolean = true
}
