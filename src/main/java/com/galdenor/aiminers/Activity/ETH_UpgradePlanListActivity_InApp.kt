/*
 * Shows the plans of one category in a horizontal list, opens a detail screen for the plan the
 * user taps, and serves as the billing listener that keeps the purchase and price state in
 * SessionManager in step with the shared PurchaseBillingClient. onCreate reads product ids and
 * purchase-type settings from string resources, filters the session's plans for category 1,
 * registers this activity on the client, hands over the product id lists and asks for the
 * inventory. Results come back through the BillingUpdatesListener callbacks: product details are
 * stored as Gson JSON in the session and then copied into the list's price text by position, while
 * purchase lists set or clear the session's ad-free flag. The plan keys 1 to 5 select product ids,
 * stored price JSON and list positions 0 to 4, so the plans list has to be ordered to match them.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.galdenor.aiminers.Adpter.ETH_PlanInAppDetailsAdapter
import com.galdenor.aiminers.Adpter.ETH_PlanInAppDetailsAdapter.OnTextureIndexChangeListener
import com.galdenor.aiminers.INP.PurchaseBillingClient
import com.galdenor.aiminers.INP.PurchaseBillingClient.BillingUpdatesListener
import com.galdenor.aiminers.INP.PurchaseBillingClient.RetryComeFrom
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.databinding.EthUpgradePlanActivityBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements BillingUpdatesListener, so every billing result in this file arrives through the
 * override methods below, and only after onCreate has registered this instance on
 * PurchaseBillingClient.
 */
class ETH_UpgradePlanListActivity_InApp :
    AppCompatActivity(),
    BillingUpdatesListener {
    private val TAG = "UpgradeFragment_App"
    /**
     * Nullable because onCreate creates it after construction; getGsonInstance recreates it if it
     * is still null, and every JSON read and write in this class goes through that method.
     */
    private var gson: Gson? = null

    private var tvTerm: TextView? = null
    /**
     * The plan last tapped in the list; its purchaseId is overwritten with the list position plus
     * one before it is serialized for the detail screen.
     */
    private var planItem: PlansData? = null
    private lateinit var  binding :EthUpgradePlanActivityBinding
    private var adapterForPlans: ETH_PlanInAppDetailsAdapter? = null
    /**
     * Rows shown by the adapter; updateUserSubsPriceByCurrency writes store prices into its
     * entries by index, so entry 0 must be the basic plan, entry 1 standard and so on through
     * entry 4 for diamond.
     */
    private var SelectplanDetailsList: ArrayList<PlansData> = ArrayList()
    /**
     * One dialog instance shared by ShowDialog and HideDialog; it is created on first use and then
     * reused, never rebuilt.
     */
    private var mainProgress: ProgressDialog? = null

    /**
     * Passed as the application label into every crash report message built by
     * AppUtils.throwFatalWithParams in this class.
     */
    private val appNAME = "ETH Mining"
    /**
     * Read from a string resource and compared with the three type strings below to choose which
     * product id lists are prepared and which purchase type is set.
     */
    private var APPLICATION_PURCHASE_TYPE = ""
    /**
     * Set by setCurrentPurchaseType from the application type and DEFAULT_PURCHASE_SELECTION; it
     * keeps its old value when that method is called with false.
     */
    private var CURRANT_PURCHASE_TYPE = ""
    private var PURCHASE_TYPE_SUB = ""
    private var PURCHASE_TYPE_INAPP = ""
    private var PURCHASE_TYPE_BOTH = ""
    /**
     * Plan keys 1 to 5: getSubsUnit_ID maps them to product ids, the session holds one stored
     * price JSON per key, and updateUserSubsPriceByCurrency writes key n into list position n
     * minus 1.
     */
    private val BASIC_PLAN = 1
    private val STANDARD_PLAN = 2
    private val SILVER_PLAN = 3
    private val GOLD_PLAN = 4
    private val DIAMOND_PLAN = 5
    /**
     * Not a plan key; getSubsUnit_ID returns an empty string for it, and it only matters as a
     * DEFAULT_PURCHASE_SELECTION value that selects the in-app purchase type.
     */
    private val ONE_TIME = 6
    /**
     * Parsed from a string resource in onCreate; a value that is not an integer makes parseInt
     * throw NumberFormatException and onCreate fails.
     */
    private var DEFAULT_PURCHASE_SELECTION = 0

    /**
     * Product ids filled from string resources in onCreate; until then they are empty and
     * getSubsUnit_ID would return empty strings for every plan.
     */
    private var BASIC_PURCHASE_ID = ""
    private var SILVER_PURCHASE_ID = ""
    private var STANDARD_PURCHASE_ID = ""
    private var GOLD_PURCHASE_ID = ""
    private var DIAMOND_PURCHASE_ID = ""
    private var PURCHASE_ID_AD_FREE = ""


    /**
     * User-facing messages read once in onCreate so that callbacks can show them without a
     * resource lookup.
     */
    private var errNoUnableToConnect = ""
    private var purchase_restore_try_again = ""
    private var purchase_text_nothing_to_restore = ""

    /**
     * The order matters: resource strings come first because prepareSkuList and getSubsUnit_ID
     * read them, the listener is registered before queryInventory so the results reach this
     * activity, and the product id lists are set before the inventory query that uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.eth_upgrade_plan_activity)
        setContentView(binding.root)

        // These messages are shown by the billing callbacks, which can run at any time after the
        // listener is registered, so they are loaded before that.
        errNoUnableToConnect = getString(R.string.err_no_unable_to_connect)
        purchase_restore_try_again = getString(R.string.purchase_restore_try_again)
        purchase_text_nothing_to_restore = getString(R.string.purchase_text_nothing_to_restore)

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
        // For example a resource value of 3 selects SILVER_PLAN and 6 selects ONE_TIME in
        // setCurrentPurchaseType when the application type is the combined one.
        DEFAULT_PURCHASE_SELECTION =
            Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION))
        SelectplanDetailsList = ArrayList()
        gson = Gson()

        binding.btnBack.setOnClickListener { finish() }

        getGsonInstance()

        // Category 1 is matched as the string "1" against each plan's category field, so a
        // category stored as "01" would not match.
        GetPlan(1)


        // Passing true lets setCurrentPurchaseType derive the current purchase type from the
        // resource settings before any billing result arrives.
        setCurrentPurchaseType(true)
        // From here on the client can call back into this activity; onDestroy calls resetViewTags
        // on the same client.
        PurchaseBillingClient.instance!!.setBillingUpdatesListener(this, this)

        tvTerm = findViewById(R.id.tvTerm)
        // The resource text has to contain the word "Terms": indexOf returns -1 otherwise and
        // setSpan then throws for the negative start index.
        val Terms = getString(R.string.trem_condition_plan)
        val gs2: SpannableString = SpannableString(Terms)
        val termsStart: Int = Terms.indexOf("Terms")
        tvTerm = findViewById(R.id.tvTerm)
        // Only the first occurrence of "Terms" becomes clickable, covering exactly five
        // characters; tapping it opens the privacy policy screen with Flag set to "Condition", and
        // updateDrawState draws that span white and underlined.
        gs2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.i(ContentValues.TAG, "onClick: ")
                val intent = Intent(
                    this@ETH_UpgradePlanListActivity_InApp, ETH_PrivacyPolicyActivity::class.java
                )
                intent.putExtra("Flag", "Condition")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = Color.WHITE
            }
        }, termsStart, termsStart + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // setting modified text
        tvTerm!!.setText(gs2)


        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the terms link would show but do nothing.
        tvTerm!!.setMovementMethod(LinkMovementMethod.getInstance())
        // The id lists must be handed to the client before queryInventory, which is asked for
        // product details and so needs to know which ids to request.
        prepareSkuList()
        PurchaseBillingClient.instance!!.queryInventory(true)
    }

    /**
     * Shows the loading dialog, copies the session plans whose category equals CatId as text into
     * SelectplanDetailsList, stores that list back into the session as planDetails and builds the
     * adapter from it. Only intAdapter dismisses the dialog, so when allPlan is null nothing after
     * the null check runs and the dialog opened here stays on screen.
     */
    private fun GetPlan(CatId: Int) {
        Log.e(TAG, "GetPlan: ")
        ShowDialog(R.string.loading)
        if (SessionManager.instance!!.allPlan != null) {
            // Cleared so that calling this again does not append a second copy of the same
            // category's plans.
            SelectplanDetailsList.clear()

            for (i in 0 until SessionManager.instance!!.allPlan.size)
                if (SessionManager.instance!!.allPlan[i].category.equals(CatId.toString())) {
                    SelectplanDetailsList.add(SessionManager.instance!!.allPlan[i])
                }

            Log.i(TAG, "GetPlan: ]" + SelectplanDetailsList.toString())

            SessionManager.instance!!.planDetails = SelectplanDetailsList
            intAdapter()
        }
    }

    /**
     * Builds the horizontal plan list from the session's planDetails and dismisses the loading
     * dialog in every case. An empty list still passes the toString check, because an empty
     * ArrayList prints as "[]", so the adapter is then built with no rows.
     */
    private fun intAdapter() {

        var planDetails = SessionManager.instance!!.planDetails
        Log.i(TAG, "intAdapter: " )

        if (planDetails != null && planDetails.toString().isNotEmpty() && binding!!.recyclerViewPlan != null) {

            SelectplanDetailsList.clear()
            // From here the field refers to the list the session returned, so later price writes
            // go into those objects.
            SelectplanDetailsList = planDetails as ArrayList<PlansData>

            if (SelectplanDetailsList != null && SelectplanDetailsList.isNotEmpty()) {

                // Each row first shows the plan's own price as text; updateUserSubsPriceByCurrency
                // later replaces it with the store price once product details have arrived.
                for (item in SelectplanDetailsList) {
                    item.priceInApp = item.price.toString()
                }
            }

            adapterForPlans = ETH_PlanInAppDetailsAdapter(
                this,
                SelectplanDetailsList,
                object : OnTextureIndexChangeListener {
                    // The position is zero-based while plan keys start at 1, so tapping the first
                    // row gives purchaseId 1, the BASIC_PLAN key, and the fifth row gives 5 for
                    // DIAMOND_PLAN.
                    override fun OnPlanSelect(position: Int, item: PlansData) {
                        planItem = item
                        planItem!!.purchaseId = position + 1

                        if (planItem != null) {
                            Log.i(TAG, "planItem onCreate : " + planItem)
                            Log.i(TAG, "goToNextActivity: $planItem")

                            val intent = Intent(
                                this@ETH_UpgradePlanListActivity_InApp,
                                ETH_PlanDetailsInApp::class.java
                            )

                            // The detail screen receives the plan as Gson JSON under the
                            // "planItem" extra, including the purchaseId just set.
                            intent.putExtra("planItem", gson!!.toJson(planItem, PlansData::class.java))
                            startActivity(intent)

                        }

                    }
                },
                true,
                Constants.CURRENT_PLAN
            )
            val linearLayoutManager: LinearLayoutManager =
                LinearLayoutManager(this@ETH_UpgradePlanListActivity_InApp)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding!!.recyclerViewPlan.layoutManager = linearLayoutManager
            binding!!.recyclerViewPlan.layoutManager = linearLayoutManager
            binding!!.recyclerViewPlan.setHasFixedSize(true)
            binding!!.recyclerViewPlan.setDrawingCacheEnabled(true)
            binding!!.recyclerViewPlan.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

            binding!!.recyclerViewPlan.adapter = adapterForPlans


        }
        // Runs whether or not the adapter was built, which closes the dialog that GetPlan opened.
        HideDialog()
    }


    /**
     * Builds the id lists handed to the client: in the in-app mode only the ad-free id goes into
     * the consumable list, in the subscription mode only the five plan ids go into the
     * subscription list, and the combined mode fills both. Plan ids that resolve to an empty
     * string are left out, and if the application type matches none of the three modes, both lists
     * are passed empty.
     */
    private fun prepareSkuList() {
        val consumableList = ArrayList<String>()
        val subscriptionList = ArrayList<String>()

        if (isApplicationPurchaseTypeInApp()) {
            consumableList.add(PURCHASE_ID_AD_FREE)
        } else if (isApplicationPurchaseTypeSubs()) {
            val mPurchase1 = getSubsUnit_ID(BASIC_PLAN)
            if (mPurchase1.isNotEmpty()) {
                subscriptionList.add(mPurchase1)
            }

            val mPurchase2 = getSubsUnit_ID(STANDARD_PLAN)
            if (mPurchase2.isNotEmpty()) {
                subscriptionList.add(mPurchase2)
            }

            val mPurchase3 = getSubsUnit_ID(SILVER_PLAN)
            if (mPurchase3.isNotEmpty()) {
                subscriptionList.add(mPurchase3)
            }

            val mPurchase4 = getSubsUnit_ID(GOLD_PLAN)
            if (mPurchase4.isNotEmpty()) {
                subscriptionList.add(mPurchase4)
            }

            val mPurchase5 = getSubsUnit_ID(DIAMOND_PLAN)
            if (mPurchase5.isNotEmpty()) {
                subscriptionList.add(mPurchase5)
            }
        } else if (isApplicationPurchaseTypeBoth()) {
            consumableList.add(PURCHASE_ID_AD_FREE)

            val mPurchase1 = getSubsUnit_ID(BASIC_PLAN)
            if (mPurchase1.isNotEmpty()) {
                subscriptionList.add(mPurchase1)
            }

            val mPurchase2 = getSubsUnit_ID(STANDARD_PLAN)
            if (mPurchase2.isNotEmpty()) {
                subscriptionList.add(mPurchase2)
            }

            val mPurchase3 = getSubsUnit_ID(SILVER_PLAN)
            if (mPurchase3.isNotEmpty()) {
                subscriptionList.add(mPurchase3)
            }

            val mPurchase4 = getSubsUnit_ID(GOLD_PLAN)
            if (mPurchase4.isNotEmpty()) {
                subscriptionList.add(mPurchase4)
            }

            val mPurchase5 = getSubsUnit_ID(DIAMOND_PLAN)
            if (mPurchase5.isNotEmpty()) {
                subscriptionList.add(mPurchase5)
            }
        }
        PurchaseBillingClient.instance!!.setSkuList(consumableList, subscriptionList)
    }

    private fun showUserItemClickAd() {
        goToNextActivity()
    }

    private fun goToNextActivity() {

    }

    /**
     * Maps a plan key to its product id loaded in onCreate; any other key, ONE_TIME included,
     * yields an empty string, which the callers treat as no product.
     */
    private fun getSubsUnit_ID(planFor: Int): String {
        Log.i(TAG, "getSubsUnit_ID: ")

        var skuId = ""
        when (planFor) {
            BASIC_PLAN -> skuId = BASIC_PURCHASE_ID
            STANDARD_PLAN -> skuId = STANDARD_PURCHASE_ID
            SILVER_PLAN -> skuId = SILVER_PURCHASE_ID
            GOLD_PLAN -> skuId = GOLD_PURCHASE_ID
            DIAMOND_PLAN -> skuId = DIAMOND_PURCHASE_ID
        }
        return skuId
    }

    /**
     * Recreates the Gson instance if the field is still null, so every JSON read and write in this
     * class shares one instance.
     */
    private fun getGsonInstance(): Gson {
        if (gson == null) {
            gson = Gson()
        }
        return gson!!
    }

    /**
     * Shows the connection error only while the activity is still usable, then hands the retry
     * source to retryComeFrom, which adds the restore message when the failed retry came from a
     * purchase query started by the restore button.
     */
    override fun onBillingClientRetryFailed(retryComeFrom: RetryComeFrom) {
        if (AppUtils.isValidContext(this@ETH_UpgradePlanListActivity_InApp)) {
            Log.i(TAG, " >>> onReBuildBillingClient <<< : showSnackBar -> ")
            showSnackBar(errNoUnableToConnect)
        }
        retryComeFrom(retryComeFrom)
    }

    /**
     * Reports a failed purchase query or connection: the restore message is shown first if the
     * restore button started the query, then one crash report text is built for every response
     * code, and the code decides whether the user sees msg, whether the report is recorded to
     * Crashlytics, and whether the stored purchase is rechecked offline. msg is dereferenced with
     * !!, so a null message throws here.
     */
    override fun onQueryPurchasesFailed(billingResponse: Int, msg: String?, callBackFrom: Int) {
        if (PurchaseBillingClient.instance!!.isFromBtnRestore) {
            Log.i(TAG, " >>> onQueryPurchasesFailed <<< : isFromBtnRestore : -> TRUE")
            showSnackBar(purchase_restore_try_again)
        }

        var ex_base = ""
        var ex_call_from = ""
        var ex_request_for = ""
        // 0: connection / purchase flow callback, 1: purchase query callback
        when (callBackFrom) {
            // Any callBackFrom other than 0 or 1 leaves the three labels empty, and the report is
            // built with empty labels.
            0 -> {
                ex_base = "establishConnection "
                ex_call_from = "onPurchasesUpdated()"
                ex_request_for = "Error occurred while BillingClient establish OR Purchase flow lunch failed."
            }

            1 -> {
                ex_base = "queryPurchasesAsync "
                ex_call_from = "onQueryPurchasesResponse()"
                ex_request_for = "Error occurred while QueryPurchase failed."
            }

            else -> {}
        }

        val exception_msg = AppUtils.throwFatalWithParams(
            "InAppBilling",
            ex_base,
            ex_call_from,
            ex_request_for,
            billingResponse,
            appNAME,
            msg!!
        )

        when (billingResponse) {
            // Codes about availability of the service or the item are shown to the user as the
            // billing message and are not recorded to Crashlytics.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $msg")
                Log.i(
                    TAG,
                    " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg"
                )

                showSnackBar(msg)
            }

            // A cancel by the user is expected, so it is only logged, with no snackbar and no
            // report.
            BillingClient.BillingResponseCode.USER_CANCELED -> Log.i(
                TAG,
                " >>> onQueryPurchasesFailed <<< : message : -> $msg"
            )

            // When billing itself is unavailable, the purchase state cannot come from the store,
            // so setPurchaseStateAfterBillingError judges the stored purchase by its purchase time
            // instead.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {

                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $msg")
                Log.i(
                    TAG,
                    " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg"
                )

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
                setPurchaseStateAfterBillingError()
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> {

                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $msg")
                Log.i(
                    TAG,
                    " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg"
                )

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
            }

            // Already owning the item is only logged, so the current ad-free state is left as it
            // is.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Log.i(
                TAG,
                " >>> onQueryPurchasesFailed <<< : message : -> $msg"
            )

            else -> {

                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $msg")
                Log.i(
                    TAG,
                    " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg"
                )

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
            }
        }
    }

    /**
     * Posts to the UI thread because updatePurchaseStatus can show a snackbar and the pending
     * payment dialog; nothing is done once the activity context is no longer valid.
     */
    override fun onQueryPurchasesResponse(purchaseList: List<Purchase>) {
        if (AppUtils.isValidContext(this@ETH_UpgradePlanListActivity_InApp)) {
            this@ETH_UpgradePlanListActivity_InApp.runOnUiThread {
                updatePurchaseStatus(
                    purchaseList
                )
            }
        }
    }

    override fun onPurchaseFlowLaunchingFailed(msg: String) {
        Log.i(TAG, " >>> onPurchaseFlowLaunchingFailed <<< : msg : -> $msg")
        showSnackBar(msg)
    }

    /**
     * After a consume completes, the success message is shown and then the stored purchase JSON
     * and ad-free flag are cleared through userHasNotPurchase, with the purchase type derived
     * again.
     */
    override fun onConsumeFinished(token: String, result: Int) {
        Log.i(TAG, "onConsumeFinished()$result")
        showSnackBar(getString(R.string.purchase_success))
        if (AppUtils.isValidContext(this)) {
            runOnUiThread { userHasNotPurchase(true) }
        }
    }

    override fun onConsumeFailed(errorMsg: String) {
        Log.i(TAG, " >>> onConsumeFailed <<< : message : -> $errorMsg")
        showSnackBar(errorMsg)
    }

    /**
     * Stores fresh product details in the session and decides whether a price-change dialog is
     * needed. The stored purchase is read first; if it does not auto-renew, its first non-empty
     * sku is taken as the owned plan. For each returned product the ad-free details are always
     * stored, and a plan's details are stored unless that plan is the owned one and its new price
     * is higher than the stored one. In that case the stored price is kept and the new details are
     * used for the dialog. If several owned plans went up, the last one in the list is used.
     */
    override fun onSkuDetailsResponse(skuDetailsList: List<SkuDetails>) {
        Log.i(
            TAG,
            " >>> onSkuDetailsResponse <<< :  -> skuDetailsList : " + skuDetailsList.size
        )
        // Subscription whose price went up; shown in the price change dialog
        var basicSkuDetails: SkuDetails? = null
        // A missing or malformed stored purchase becomes null here instead of throwing, so the
        // loop below then treats no plan as owned.
        val myPurchase = try {
             getGsonInstance().fromJson(SessionManager.instance!!.keyPurchasedDetail, Purchase::class.java)
        } catch (syce: JsonSyntaxException) {
            syce.printStackTrace()
            null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        var purchaseSkuID = ""
        if (myPurchase != null) {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : purchase != null -> ")
            if (myPurchase.skus != null && myPurchase.skus.size > 0) {
                // An auto-renewing purchase leaves purchaseSkuID empty, so every plan's details
                // are simply stored and no price-change dialog is raised.
                if (!myPurchase.isAutoRenewing) {
                    for (purchaseSku in myPurchase.skus) {
                        if (!purchaseSku.isNullOrEmpty()) {
                            purchaseSkuID = purchaseSku
                            Log.i(
                                TAG,
                                " >>> onSkuDetailsResponse <<< : SKU id matched -> "
                            )
                            break
                        }
                    }
                }
            }
        } else {
            Log.i(
                TAG,
                " >>> onSkuDetailsResponse <<< : Purchase getting NULL -> "
            )
        }

        if (skuDetailsList.size > 0) {

            for (skuDetails in skuDetailsList) {

                if (skuDetails != null) {
                    val sku = skuDetails.sku
                    val price = skuDetails.price
                    val mCurrencyCode = skuDetails.priceCurrencyCode
                    val price_amount_micros = skuDetails.priceAmountMicros
                    val original_price = skuDetails.originalPrice

                    // The ad-free product has no price comparison; its details always replace the
                    // stored ones.
                    if (PURCHASE_ID_AD_FREE == sku) {
                        Log.e(TAG, "Currant Price : $price")
                        Log.e(TAG, "Currant Currency : $mCurrencyCode")
                        SessionManager.instance!!.removeAdsPurchaseDetails =
                            getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                    } else if (getSubsUnit_ID(BASIC_PLAN) == sku) {
                        // Integer division happens before the conversion, so 4,990,000 micros
                        // gives 4.0, not 4.99; the value is only logged.
                        val price_per_month = (price_amount_micros / 1000000).toFloat()
                        Log.e(TAG, "BASIC_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "BASIC_PLAN Currant price_amount_micros : $price_amount_micros"
                        )
                        Log.e(TAG, "BASIC_PLAN Currant price_per_month : $price_per_month")
                        Log.e(TAG, "BASIC_PLAN Currant Currency : $mCurrencyCode")
                        Log.e(TAG, "BASIC_PLAN Currant original_price : $original_price")
                        // If the stored basic JSON cannot be turned into a SkuDetails, the throw
                        // is caught and reported through throwQuerySkuDetailsNonFatal and the
                        // stored basic details are left as they were.
                        try {
                            var isMustSetBasicPrice = false
                            if (purchaseSkuID.isNotEmpty() && getSubsUnit_ID(BASIC_PLAN) == purchaseSkuID) {
                                val mBasicSkuDetails: SkuDetails =
                                    getGsonInstance().fromJson(
                                        SessionManager.instance!!.basicPriceDetails,
                                        SkuDetails::class.java
                                    )
                                // Example: stored 4,990,000 micros against new 5,990,000 micros
                                // fails this test, so the old stored price stays and these details
                                // go to the price-change dialog; an equal or lower new price is
                                // stored.
                                if (mBasicSkuDetails.priceAmountMicros >= price_amount_micros) {
                                    isMustSetBasicPrice = true
                                } else {
                                    // User has purchase 1 month subscription and price changed
                                    Log.i(
                                        TAG,
                                        "querySubs :onSkuDetailsResponse: user has purchased 1 monthly subscription and price changed"
                                    )
                                    basicSkuDetails = skuDetails
                                }
                            } else {
                                isMustSetBasicPrice = true
                            }
                            if (isMustSetBasicPrice) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveBasicPriceSkuDetails  -> "
                                )
                                SessionManager.instance!!.basicPriceDetails =
                                    getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(BASIC_PLAN, e)
                        }
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == sku) {
                        Log.e(TAG, "STANDARD_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "STANDARD_PLAN Currant price_amount_micros : $price_amount_micros"
                        )
                        Log.e(TAG, "STANDARD_PLAN Currant Currency : $mCurrencyCode")
                        try {
                            var isMustSetStandardPrice = false
                            if (purchaseSkuID.isNotEmpty() && getSubsUnit_ID(STANDARD_PLAN) == purchaseSkuID) {
                                val mStandardSkuDetails: SkuDetails =
                                    getGsonInstance().fromJson(
                                        SessionManager.instance!!.standardPriceDetails,
                                        SkuDetails::class.java
                                    )
                                // Same rule as for the basic plan: an equal or lower new price
                                // replaces the stored details, and a higher one is kept back for
                                // the dialog.
                                if (mStandardSkuDetails.priceAmountMicros >= price_amount_micros) {
                                    isMustSetStandardPrice = true
                                } else {
                                    // User has purchase 6 month subscription and price changed
                                    Log.i(
                                        TAG,
                                        "querySubs :onSkuDetailsResponse: user has purchased 6 monthly subscription and price changed"
                                    )
                                    basicSkuDetails = skuDetails
                                }
                            } else {
                                isMustSetStandardPrice = true
                            }
                            if (isMustSetStandardPrice) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> "
                                )
                                SessionManager.instance!!.standardPriceDetails =
                                    getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(STANDARD_PLAN, e)
                        }
                    } else if (getSubsUnit_ID(SILVER_PLAN) == sku) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "SILVER_PLAN Currant price_amount_micros : $price_amount_micros"
                        )
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $mCurrencyCode")
                        try {
                            var isMustSetSilverPrice = false
                            if (purchaseSkuID.isNotEmpty() && getSubsUnit_ID(SILVER_PLAN) == purchaseSkuID) {
                                val mSilverSkuDetails: SkuDetails =
                                    getGsonInstance().fromJson(
                                        SessionManager.instance!!.silverPriceDetails,
                                        SkuDetails::class.java
                                    )
                                // Written the other way round from the basic and standard checks
                                // but with the same result: a higher new price goes to the dialog,
                                // an equal or lower one is stored.
                                if (mSilverSkuDetails.priceAmountMicros < price_amount_micros) {
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    basicSkuDetails = skuDetails
                                } else {
                                    isMustSetSilverPrice = true
                                }
                            } else {
                                isMustSetSilverPrice = true
                            }
                            if (isMustSetSilverPrice) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> "
                                )
                                SessionManager.instance!!.silverPriceDetails =
                                    getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, e)
                        }
                    } else if (getSubsUnit_ID(GOLD_PLAN) == sku) {
                        Log.e(TAG, "GOLD_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "GOLD_PLAN Currant price_amount_micros : $price_amount_micros"
                        )
                        Log.e(TAG, "GOLD_PLAN Currant Currency : $mCurrencyCode")
                        try {
                            var isMustSetGoldPrice = false
                            if (purchaseSkuID.isNotEmpty() && getSubsUnit_ID(GOLD_PLAN) == purchaseSkuID) {
                                val mSilverSkuDetails: SkuDetails =
                                    getGsonInstance().fromJson(
                                        SessionManager.instance!!.goldPriceDetails,
                                        SkuDetails::class.java
                                    )
                                // Same comparison for the gold plan, against the stored gold
                                // details.
                                if (mSilverSkuDetails.priceAmountMicros < price_amount_micros) {
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    basicSkuDetails = skuDetails
                                } else {
                                    isMustSetGoldPrice = true
                                }
                            } else {
                                isMustSetGoldPrice = true
                            }
                            if (isMustSetGoldPrice) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> "
                                )
                                SessionManager.instance!!.goldPriceDetails =
                                    getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, e)
                        }

                    } else if (getSubsUnit_ID(DIAMOND_PLAN) == sku) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $price")
                        Log.e(
                            TAG,
                            "SILVER_PLAN Currant price_amount_micros : $price_amount_micros"
                        )
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $mCurrencyCode")
                        try {
                            var isDiamondSetSilverPrice = false
                            if (purchaseSkuID.isNotEmpty() && getSubsUnit_ID(DIAMOND_PLAN) == purchaseSkuID) {
                                val mSilverSkuDetails: SkuDetails =
                                    getGsonInstance().fromJson(
                                        SessionManager.instance!!.diamondPriceDetails,
                                        SkuDetails::class.java
                                    )
                                // Same comparison for the diamond plan, against the stored diamond
                                // details.
                                if (mSilverSkuDetails.priceAmountMicros < price_amount_micros) {
                                    Log.i(
                                        TAG,
                                        "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed"
                                    )
                                    basicSkuDetails = skuDetails
                                } else {
                                    isDiamondSetSilverPrice = true
                                }
                            } else {
                                isDiamondSetSilverPrice = true
                            }
                            if (isDiamondSetSilverPrice) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> "
                                )
                                SessionManager.instance!!.diamondPriceDetails =
                                    getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                                SessionManager.instance!!.diamondPriceDetails =
                                    getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(SILVER_PLAN, e)
                        }
                    }
                }
            }

            // The price-change dialog takes precedence; purchases are only queried again when no
            // owned plan's price went up.
            if (basicSkuDetails != null) {
                PurchaseBillingClient.instance!!.showPriceChangedDialog(basicSkuDetails)
            } else {
                PurchaseBillingClient.instance!!.queryPurchases(true)
            }

            // The list prices are refreshed on the UI thread because updateUserSubsPriceByCurrency
            // notifies the adapter.
            if (AppUtils.isValidContext(this@ETH_UpgradePlanListActivity_InApp)) {
                this@ETH_UpgradePlanListActivity_InApp.runOnUiThread {
                    Log.i(
                        TAG,
                        " >>> run <<< : runnableForUi -> "
                    )
                    updateUserSubsPriceByCurrency()
                }
            }
        } else {
            Log.e(TAG, "skuDetailsList is null")
        }
    }

    /**
     * Copies the stored store price of each plan into the matching list row and refreshes the
     * adapter. For each plan with non-empty stored details the JSON is parsed, the micros are
     * turned into a float and getDisplayPrice picks the text. A parse failure is reported through
     * throwSkuDetailsNonFatal and leaves the row unchanged, and a list with fewer than five rows
     * throws an index error that the inner catch records to Crashlytics. Each stored value is
     * dereferenced with !!, so a null one throws out of this method.
     */
    private fun updateUserSubsPriceByCurrency() {

        Log.i(TAG, "updateSubsPriceByCurrency: ")
        if (SessionManager.instance!!.basicPriceDetails!!.isNotEmpty()) {
            val basicSkuDetails: SkuDetails? = try {
                getGsonInstance().fromJson(
                    SessionManager.instance!!.basicPriceDetails,
                    SkuDetails::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(
                    BASIC_PLAN,
                    e,
                    "updateSubsPriceByCurrency()"
                )
                null
            }
            if (basicSkuDetails != null) {
                try {
                    // Float division here, unlike in onSkuDetailsResponse: 4,990,000 micros gives
                    // about 4.99, which getDisplayPrice then treats as a price with a fractional
                    // part.
                    val price_per_month =
                        basicSkuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList[0].priceInApp = price_per_month.getDisplayPrice(
                    basicSkuDetails.price
                  )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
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
                "updateSubsPriceByCurrency: setDefaultBasicPrice() due to getBasicPriceDetails=NULL" + " from BTC_SessionManager"
            )
        }
        if (SessionManager.instance!!.standardPriceDetails!!.isNotEmpty()) {
            val standardSkuDetails: SkuDetails?
            standardSkuDetails = try {
                getGsonInstance().fromJson(
                    SessionManager.instance!!.standardPriceDetails,
                    SkuDetails::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(STANDARD_PLAN, e, "updateSubsPriceByCurrency()")
                null
            }
            if (standardSkuDetails != null) {
                try {
                    val price_per_month =
                        standardSkuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList[1].priceInApp = price_per_month.getDisplayPrice(
                        standardSkuDetails.price
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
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
                "updateSubsPriceByCurrency: setDefaultSixMonthPrice() due to getActiveStandardPriceSkuDetails=NULL" + " from BTC_SessionManager"
            )

        }
        if (SessionManager.instance!!.silverPriceDetails!!.isNotEmpty()) {
            val monthlySkuDetails: SkuDetails?
            monthlySkuDetails = try {
                getGsonInstance().fromJson(
                    SessionManager.instance!!.silverPriceDetails,
                    SkuDetails::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(SILVER_PLAN, e, "updateSubsPriceByCurrency()")
                null
            }
            if (monthlySkuDetails != null) {
                try {
                    val price_per_month =
                        monthlySkuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList[2].priceInApp = price_per_month.getDisplayPrice(
                        monthlySkuDetails.price
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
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
                "updateSubsPriceByCurrency: setDefaultTwelveMonthPrice() due to getActiveSixMonthlyPriceSkuDetails=NULL" + " from BTC_SessionManager"
            )
        }

        if (SessionManager.instance!!.goldPriceDetails!!.isNotEmpty()) {
            val GoldSkuDetails: SkuDetails?
            GoldSkuDetails = try {
                getGsonInstance().fromJson(
                    SessionManager.instance!!.goldPriceDetails,
                    SkuDetails::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(GOLD_PLAN, e, "updateSubsPriceByCurrency()")
                null
            }
            if (GoldSkuDetails != null) {
                try {
                    val price_per_month =
                        GoldSkuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList[3].priceInApp = price_per_month.getDisplayPrice(
                        GoldSkuDetails.price
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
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
                "updateSubsPriceByCurrency: setDefaultGoldPrice() due to getActiveStandardPriceSkuDetails=NULL" + " from BTC_SessionManager"
            )

        }

        if (SessionManager.instance!!.diamondPriceDetails!!.isNotEmpty()) {
            var monthlySkuDetails: SkuDetails? = null

            monthlySkuDetails = try {
                getGsonInstance().fromJson(
                    SessionManager.instance!!.diamondPriceDetails,
                    SkuDetails::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                throwSkuDetailsNonFatal(DIAMOND_PLAN, e, "updateSubsPriceByCurrency()")
                null
            }
            if (monthlySkuDetails != null) {
                try {
                    val price_per_month =
                        monthlySkuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList[4].priceInApp = price_per_month.getDisplayPrice(
                        monthlySkuDetails.price
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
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
                "updateSubsPriceByCurrency: setDefaultDiamondPrice() due to getActiveSixMonthlyPriceSkuDetails=NULL" + " from BTC_SessionManager"
            )
        }
        Log.i(
            TAG,
            "updateUserSubsPriceByCurrency: SelectplanDetailsList : $SelectplanDetailsList"
        )
        // The adapter shares the row objects written above, so notifying it is enough to show the
        // new prices.
        if (adapterForPlans != null) {
            adapterForPlans!!.notifyDataSetChanged()
        }
    }

    /**
     * Only SERVICE_UNAVAILABLE leads to a message for the user; a null result and other codes are
     * just logged.
     */
    override fun onSkuDetailsFailed(billingResult: BillingResult?, msg: String) {
        Log.i(TAG, " >>> onSkuDetailsFailed <<< :  -> message : $msg")
        if (billingResult != null) {
            if (BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE == billingResult.responseCode) {
                if (AppUtils.isValidContext(this@ETH_UpgradePlanListActivity_InApp)) {
                    showSnackBar(errNoUnableToConnect)
                }
            }
        } else {
            Log.i(
                TAG,
                " >>> onSkuDetailsFailed <<< : billingResult Getting null  -> message : $msg"
            )
        }
    }

    /**
     * When the user accepts a new price, the accepted details are stored under the matching plan,
     * so on the next onSkuDetailsResponse the stored price is no longer lower than the store price
     * and the dialog is not raised again. Cancel and other results leave the stored details as
     * they are.
     */
    override fun onPriceChangeConfirmationResult(billingResult: BillingResult, skuDetails: SkuDetails) {

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // User accepted the new price.
                Log.i(TAG, "onPriceChangeConfirmationResult: new Price Accepted.")
                if (skuDetails.sku != null && skuDetails.sku.isNotEmpty()) {
                    val acceptedPriceSubsId = skuDetails.sku
                    if (getSubsUnit_ID(BASIC_PLAN) == acceptedPriceSubsId) {
                        SessionManager.instance!!.basicPriceDetails =
                            getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == acceptedPriceSubsId) {
                        SessionManager.instance!!.standardPriceDetails =
                            getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                    }else if (getSubsUnit_ID(SILVER_PLAN) == acceptedPriceSubsId) {
                        SessionManager.instance!!.silverPriceDetails =
                            getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                    }else if (getSubsUnit_ID(GOLD_PLAN) == acceptedPriceSubsId) {
                        SessionManager.instance!!.goldPriceDetails =
                            getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
                    }
                    else if (getSubsUnit_ID(DIAMOND_PLAN) == acceptedPriceSubsId) {
                        SessionManager.instance!!.diamondPriceDetails =
                            getGsonInstance().toJson(skuDetails, SkuDetails::class.java)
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
                Log.i(
                    TAG,
                    "onPriceChangeConfirmationResult: new Price Canceled due to other reason."
                )
            }
        }

    }

    override fun onPriceChangeConfirmationFailed(msg: String) {
        Log.i(TAG, " >>> onPriceChangeConfirmationFailed <<< :  -> $msg")
    }

    /**
     * Builds a crash report for a stored price JSON that could not be parsed, including that
     * plan's stored text, and records it to Crashlytics. An unknown plan key keeps the bare "Price
     * Details of" label.
     */
    private fun throwSkuDetailsNonFatal(planFor: Int, e: Throwable, from_method: String) {
        val base = "Crash while parsing Json from session.\n --Crash Report: " + e.message
        var more = "Price Details of"
        when (planFor) {
            BASIC_PLAN -> more = "Price Details of BASIC_PLAN : " + SessionManager.instance!!.basicPriceDetails
            STANDARD_PLAN -> more =
                "Price Details of STANDARD_PLAN : " + SessionManager.instance!!.standardPriceDetails
            SILVER_PLAN ->  more = "Price Details of SILVER_PLAN : " +SessionManager.instance!!.silverPriceDetails
            GOLD_PLAN ->   more = "Price Details of GOLD_PLAN : " +SessionManager.instance!!.goldPriceDetails
            DIAMOND_PLAN ->    more = "Price Details of DIAMOND_PLAN : " +SessionManager.instance!!.diamondPriceDetails
        }
        val exception_msg = AppUtils.throwFatalWithParams(
            "InAppBilling",
            from_method,
            base,
            -1,
            appNAME,
            more
        )
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
        }
    }

    /**
     * Returns the store's formatted price text, dropping ".00" only when the amount is whole.
     * Example: 5.0 with text "5.00" gives "5", while 4.99 with text "4.99" keeps the text
     * unchanged.
     */
    private fun Float.getDisplayPrice(originPrice: String): String {
        val pPerMonth = this
        Log.i(TAG, "getDisplayPrice: originPrice /******: $originPrice")
        // The remainder by 1 is non-zero only when the float has a fractional part, so only whole
        // amounts have the ".00" removed.
        if (pPerMonth % 1 != 0f) {
            return originPrice
        }
        Log.i(TAG, "getDisplayPrice: originPrice : $originPrice")
        return originPrice.replace(".00", "")
    }


    /**
     * Judges the purchase offline when billing is unavailable. It acts only if the session says
     * ad-free; a missing stored purchase, a missing sku or a zero purchase time clears the
     * purchase, a plan sku is kept only while isValideSubscription still accepts its purchase
     * time, and a sku that matches no plan, such as the ad-free product, leaves the state
     * unchanged.
     */
    private fun setPurchaseStateAfterBillingError() {
        if (SessionManager.instance!!.isPurchasedAdFree) {
            if (SessionManager.instance!!.keyPurchasedDetail != null && SessionManager.instance!!.keyPurchasedDetail!!.isNotEmpty()) {
                val purchase: Purchase? = try {
                    getGsonInstance().fromJson(
                        SessionManager.instance!!.keyPurchasedDetail,
                        Purchase::class.java
                    )
                } catch (syce: JsonSyntaxException) {
                    syce.printStackTrace()
                    null
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                var purchasedSkuId = ""
                if (purchase != null && purchase.skus != null && purchase.skus.size > 0) {
                    for (purchaseSku in purchase.skus) {
                        if (purchaseSku != null && purchaseSku.isNotEmpty()) {
                            purchasedSkuId = purchaseSku
                            break
                        }
                    }
                }
                // A purchase that failed to parse gives time 0, which sends it to the branch that
                // clears the stored purchase.
                val purchasedOrderTime = purchase?.purchaseTime ?: 0

                // Each branch below returns after its check, so at most one plan is examined per
                // call.
                if (purchasedSkuId.isNotEmpty() && purchasedOrderTime != 0L) {
                    if (getSubsUnit_ID(BASIC_PLAN) == purchasedSkuId) {
                        Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase BASIC_PLAN ")
                        val isValidSubs = purchase!!.purchaseTime.let {
                            isValideSubscription(
                                it,
                                BASIC_PURCHASE_ID
                            )
                        }
                        if (!isValidSubs) {
                            userHasNotPurchase(false)
                        }
                        return
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == purchasedSkuId) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase STANDARD_PLAN "
                        )
                        val isValidSubs = purchase!!.purchaseTime.let {
                            isValideSubscription(
                                it,
                                STANDARD_PURCHASE_ID
                            )
                        }
                        if (!isValidSubs) {
                            userHasNotPurchase(false)
                        }
                        return
                    } else if (getSubsUnit_ID(SILVER_PLAN) == purchasedSkuId) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase SILVER_PLAN "
                        )
                        val isValidSubs = purchase!!.purchaseTime.let {
                            isValideSubscription(
                                it,
                                SILVER_PURCHASE_ID
                            )
                        }
                        if (!isValidSubs) {
                            userHasNotPurchase(false)
                        }
                        return
                    } else if (getSubsUnit_ID(GOLD_PLAN) == purchasedSkuId) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase GOLD_PLAN "
                        )
                        val isValidSubs = purchase!!.purchaseTime.let {
                            isValideSubscription(
                                it,
                                GOLD_PURCHASE_ID
                            )
                        }
                        if (!isValidSubs) {
                            userHasNotPurchase(false)
                        }
                        return
                    } else if (getSubsUnit_ID(DIAMOND_PLAN) == purchasedSkuId) {
                        Log.i(
                            TAG,
                            "setPurchaseStateAfterBillingError: Purchase DIAMOND_PLAN "
                        )
                        val isValidSubs = purchase!!.purchaseTime.let {
                            isValideSubscription(
                                it,
                                DIAMOND_PURCHASE_ID
                            )
                        }
                        if (!isValidSubs) {
                            userHasNotPurchase(false)
                        }
                        return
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
     * Treats every plan as lasting seven days from the purchase time and returns true while that
     * end is not before now. Example: a purchase at noon on day 0 ends at noon on day 7, so it is
     * valid at 11:59 that day and invalid at 12:01. A null or zero time, an empty or null id, or
     * an id that matches no plan returns false; the date format is used only for the log.
     */
    private fun isValideSubscription(purchaseTime: Long?, purchaseSkuId: String?): Boolean {
        if (purchaseTime != null && purchaseTime != 0L && purchaseSkuId != null && purchaseSkuId != "") {
            val oldDate = Date(purchaseTime)
            val currentDate = Date()
            val df: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            val c = Calendar.getInstance()
            c.time = oldDate

            if (purchaseSkuId == getSubsUnit_ID(BASIC_PLAN)) {
                c.add(Calendar.DATE, 7)
                val newDate = c.time
                Log.i(TAG, "BASIC_PLAN Expire Date :" + df.format(newDate))
                return !newDate.before(currentDate)
            } else if (purchaseSkuId == getSubsUnit_ID(STANDARD_PLAN)) {
                c.add(Calendar.DATE, 7)
                val newDate = c.time
                Log.i(TAG, "STANDARD_PLAN Expire Date :" + df.format(newDate))
                return !newDate.before(currentDate)
            } else if (purchaseSkuId == getSubsUnit_ID(SILVER_PLAN)) {
                c.add(Calendar.DATE, 7)
                val newDate = c.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + df.format(newDate))
                return !newDate.before(currentDate)
            } else if (purchaseSkuId == getSubsUnit_ID(GOLD_PLAN)) {
                c.add(Calendar.DATE, 7)
                val newDate = c.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + df.format(newDate))
                return !newDate.before(currentDate)
            } else if (purchaseSkuId == getSubsUnit_ID(DIAMOND_PLAN)) {
                c.add(Calendar.DATE, 7)
                val newDate = c.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + df.format(newDate))
                return !newDate.before(currentDate)
            }
        }
        return false
    }

    /**
     * Clears the stored purchase JSON and the ad-free flag, then re-derives the purchase type only
     * when isSubsTypeUpdate is true. The nothing-to-restore message is shown only when the restore
     * button started the check.
     */
    private fun userHasNotPurchase(isSubsTypeUpdate: Boolean) {
        Log.i(TAG, "userHasNotPurchase: ")
        Log.e(
            TAG,
            "*************** User has not Purchase version *****************"
        )
        SessionManager.instance!!.keyPurchasedDetail = ""
        SessionManager.instance!!.setIsPurchaseAdFree(false)
        setCurrentPurchaseType(isSubsTypeUpdate)
        if (PurchaseBillingClient.instance!!.isFromBtnRestore) {
            showSnackBar(purchase_text_nothing_to_restore)
        }
    }

    /**
     * With false this only logs and the current type stays as it was. With true it follows the
     * application type; in the combined mode a default selection of 1 to 5 chooses subscription, 6
     * chooses in-app, and any other value leaves the type unchanged.
     */
    private fun setCurrentPurchaseType(isSubsTypeUpdate: Boolean) {
        Log.i(TAG, "setCurrentPurchaseType: ")
        if (isSubsTypeUpdate) {
            if (isApplicationPurchaseTypeInApp()) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
            } else if (isApplicationPurchaseTypeSubs()) {
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
            } else if (isApplicationPurchaseTypeBoth()) {
                if (DEFAULT_PURCHASE_SELECTION == BASIC_PLAN ||
                    DEFAULT_PURCHASE_SELECTION == STANDARD_PLAN
                        || DEFAULT_PURCHASE_SELECTION == SILVER_PLAN
                        || DEFAULT_PURCHASE_SELECTION == GOLD_PLAN
                        || DEFAULT_PURCHASE_SELECTION == DIAMOND_PLAN
                ) {
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB

                } else if (DEFAULT_PURCHASE_SELECTION == ONE_TIME) {
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP

                }
            }
        }
        Log.i(
            TAG,
            "setCurrentPurchaseType: Set To CURRANT_PURCHASE_TYPE = $CURRANT_PURCHASE_TYPE"
        )
    }

    /**
     * These three checks compare resource strings; callers test them in the order in-app,
     * subscription, combined, so if two resources held the same text the earlier check would win.
     */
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
     * Rebuilds the purchase state from the store's list. Every PURCHASED entry counts as owning
     * something, even when none of its skus is known, and known skus are saved through
     * successfullyPurchase; a PENDING entry is shown in the pending payment dialog, with the last
     * one winning. If no entry is PURCHASED the stored purchase is cleared with the type
     * re-derived, and a null or empty list clears it without re-deriving. Example: a list with
     * only a pending entry shows the dialog and also clears the stored purchase.
     */
    private fun updatePurchaseStatus(purchaseList: List<Purchase>?) {
        Log.i(TAG, " >>> updatePurchaseStatus <<< :  -> ")
        if (purchaseList != null && purchaseList.isNotEmpty()) {
            Log.i(
                TAG,
                "updatePurchaseStatus() => " + purchaseList.size
            )
            var ifUserHasAtLeastOnePurchase = false
            var pending: Purchase? = null
            var isPendingFound = false
            for (purchase in purchaseList) {
                if (purchase != null) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.i(
                            TAG,
                            " >>> updatePurchaseStatus <<< : Purchase.PurchaseState.PURCHASED -> "
                        )
                        if (purchase.skus != null && purchase.skus.size > 0) {
                            val purchaseSkus: List<String?> = purchase.skus
                            Log.i(TAG, " updatePurchaseStatus : purchaseSkus: $purchaseSkus")
                            // A purchase with several known skus is saved once per sku; each save
                            // overwrites the stored JSON with the same purchase.
                            for (purchaseSku in purchaseSkus) {
                                if (purchaseSku != null && purchaseSku.isNotEmpty()) {
                                    Log.i(
                                        TAG,
                                        " updatePurchaseStatus : purchaseSku: $purchaseSku"
                                    )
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
                        ifUserHasAtLeastOnePurchase = true
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        Log.i(TAG, "onPurchasesUpdated: PENDING")
                        isPendingFound = true
                        pending = purchase
                    } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        Log.i(TAG, "onPurchasesUpdated: UNSPECIFIED_STATE")
                    }
                }
            }

            if (isPendingFound) {
                if (pending != null) {
                    Log.i(
                        TAG,
                        " >>> updatePurchaseStatus <<< : showPendingPaymentDialog -> "
                    )
                    PurchaseBillingClient.instance!!.showPendingPaymentDialog(pending)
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



    /**
     * Stores the whole Purchase as Gson JSON, which is the form onSkuDetailsResponse and
     * setPurchaseStateAfterBillingError read back, then sets the ad-free flag. Both the consumable
     * and the subscription branch set the same flag.
     */
    private fun successfullyPurchase(purchase: Purchase?, isConsumePurchaseType: Boolean) {
        Log.e(TAG, "*************** User Purchase successful  *****************")

        if (purchase != null && purchase.originalJson != null && purchase.originalJson.isNotEmpty()) {
            Log.e(
                TAG,
                "successfullyPurchase : Original JSON:" + purchase.originalJson
            )
        }
        SessionManager.instance!!.keyPurchasedDetail =
            getGsonInstance().toJson(purchase, Purchase::class.java)
        if (isConsumePurchaseType) {
            userHasPurchasedPremiumInApp()
        } else {
            userHasPurchasedPremiumSubs()
        }
    }

    private fun userHasPurchasedPremiumInApp() {
        SessionManager.instance!!.setIsPurchaseAdFree(true)
    }

    private fun userHasPurchasedPremiumSubs() {
        SessionManager.instance!!.setIsPurchaseAdFree(true)
    }

    /**
     * Builds the crash report for a stored plan price that failed while product details were being
     * processed, adds that plan's stored JSON and records it to Crashlytics.
     */
    private fun throwQuerySkuDetailsNonFatal(planFor: Int, e: Throwable) {
        val base =
            "Query Inventory getting a crash while parsing Json from session.\n --Crash Report: " + e.message
        var more = "Price Details of"
        when (planFor) {
            BASIC_PLAN -> more =
                "Price Details of BASIC_PLAN : " + SessionManager.instance!!.basicPriceDetails
            STANDARD_PLAN -> more =
                "Price Details of STANDARD_PLAN : " + SessionManager.instance!!.standardPriceDetails
            SILVER_PLAN -> more =
                "Price Details of SILVER_PLAN : " + SessionManager.instance!!.silverPriceDetails
            GOLD_PLAN -> more =
                "Price Details of GOLD_PLAN : " + SessionManager.instance!!.goldPriceDetails
            DIAMOND_PLAN -> more =
                "Price Details of DIAMOND_PLAN : " + SessionManager.instance!!.diamondPriceDetails
        }
        val exception_msg = AppUtils.throwFatalWithParams(
            "InAppBilling",
            "Query Inventory",
            "onSkuDetailsResponse()",
            base,
            -1,
            appNAME,
            more
        )
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
        }
    }


    /**
     * Shows the shared progress dialog with the given message: the first call creates and shows
     * it, later calls change the message and show it again if it is hidden. It cannot be cancelled
     * by the user, so it stays until HideDialog runs, and any error while showing is printed and
     * ignored.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this@ETH_UpgradePlanListActivity_InApp)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(
                        this@ETH_UpgradePlanListActivity_InApp,
                        R.style.RoundedProgressDialog
                    )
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
     * The dismiss is posted to the current thread's looper rather than run at once, so it happens
     * after the work that called this, including when called from onDestroy; a null or hidden
     * dialog is left alone.
     */
    private fun HideDialog() {
        Handler().post(Runnable {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }


    /**
     * Ignores null or empty messages and does nothing once the activity context is invalid, so
     * callbacks can pass billing messages without checking them first.
     */
    private fun showSnackBar(msg: String?) {
        try {
            if (binding.constraint != null && AppUtils.isValidContext(this@ETH_UpgradePlanListActivity_InApp)
                && msg != null && msg.isNotEmpty()
            ) {
                Snackbar.make(binding.constraint, msg, Snackbar.LENGTH_LONG).show()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only a failed purchase-query retry started by the restore button leads to a message; every
     * other retry source is only logged.
     */
    private fun retryComeFrom(retryComeFrom: RetryComeFrom) {
        when (retryComeFrom) {
            RetryComeFrom.QUERY_PURCHASE -> {
                Log.i(TAG, " >>> retryComeFrom <<< : QUERY_PURCHASE -> ")
                if (PurchaseBillingClient.instance!!.isFromBtnRestore) {
                    showSnackBar(purchase_restore_try_again)
                }
            }
            else -> Log.i(TAG, "<<< retryComeFrom >>>: NONE ")
        }
    }


    /**
     * The dialog dismiss is posted, so it runs after this method returns.
     */
    override fun onDestroy() {
        super.onDestroy()
        HideDialog()
        PurchaseBillingClient.instance!!.resetViewTags()
    }

    /**
     * Purchases are queried again whenever the screen comes back to the foreground, which includes
     * the first start right after onCreate, and the query is skipped while the client's
     * isProcessRunning flag is set.
     */
    override fun onResume() {
        super.onResume()
        if (!PurchaseBillingClient.instance!!.isProcessRunning) {
            Log.i(
                TAG,
                " >>> onResume <<< :  isProcessRunning -> FALSE"
            )
            PurchaseBillingClient.instance!!.queryPurchases()
        }

    }

}
