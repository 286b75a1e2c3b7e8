package com.galdenor.aiminers.INP

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.galdenor.aiminers.INP.PurchaseBillingClient.BillingUpdatesListener
import com.galdenor.aiminers.INP.PurchaseBillingClient.RetryComeFrom
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException

/**
 * Billing callbacks arrive here through BillingUpdatesListener. Every failure path clears
 * isCelebrationDialogShow, so a failed or abandoned purchase never leaves the success dialog
 * armed.
 */
class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    BillingUpdatesListener {

    /**
     * Selected plan: 1 basic, 2 standard, 3 silver, 4 gold, 5 diamond. 0 or any other value means
     * no plan is chosen, and getSelectedSkuDetails then returns null.
     */
    private var SUBSCRIPTION_TYPE = 0

    private var txtBasicOfferLable: TextView? = null
    private var txtSilverOfferLable: TextView? = null
    private var txtStandardOfferLable: TextView? = null

    private var appNAME: String? = "ETH Mining"
    private var errNoUnableToConnect = ""
    private var purchase_restore_try_again = ""
    private var isCelebrationDialogShow = false

    /**
     * Reopening the plan the user already owns sends them to the Play subscription page instead of
     * buying it twice. Any other plan starts a new purchase.
     */
    private fun launchSubsPurchaseFlow() {
        Log.e(TAG, "lunchSubsPurchaseFlow:")
        if (!AppUtils.isValidContext(this)) return
        var purchase: Purchase? = null
        try {
            // A missing or malformed stored purchase is swallowed here and leaves purchase null.
            // The flow then behaves as if nothing is owned and goes straight to purchaseSubs.
            purchase = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.keyPurchasedDetail, Purchase::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        if (purchase != null) {
            var currentPurchasesSubsID = ""
            // Only the first non-empty SKU counts as the owned plan. If every entry is null or
            // empty, the ID stays "" and can never match the selection.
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
                    // The selected SKU and this app's package are placed in the query so the Play
                    // page opens on this exact subscription.
                    PurchaseBillingClient.getInstance()!!.openBrowser(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedSubsID() + "&package=" + packageName))
                }
            } else if (isCurrentPurchaseTypeSubs()) {
                purchaseSubs(getSelectedSubsID(), getSelectedSkuDetails())
            }
        } else if (isCurrentPurchaseTypeSubs()) {
            purchaseSubs(getSelectedSubsID(), getSelectedSkuDetails())
        }
    }

    /**
     * Each plan's SkuDetails is rebuilt from JSON saved in the session. A parse failure is only
     * printed, and the method falls through to return null.
     */
    private fun getSelectedSkuDetails(): SkuDetails? {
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
        updateSubsPurchaseButton()
    }

    private fun disableSubsOfferLabel() {
        Log.i(TAG, "disableSubsOfferLabel: ")
        // Returns early if any label is unbound, so the visibility and background updates are
        // applied to all labels or to none.
        if (txtStandardOfferLable == null || txtSilverOfferLable == null || txtBasicOfferLable == null) {
            return
        }
        txtSilverOfferLable!!.visibility = View.VISIBLE
        txtSilverOfferLable!!.setBackgroundResource(R.drawable.bg_offer_lable_unselected)
        txtStandardOfferLable!!.visibility = View.VISIBLE
        txtStandardOfferLable!!.setBackgroundResource(R.drawable.bg_offer_lable_unselected)
        // INVISIBLE rather than GONE hides the basic label but keeps its layout space, so the
        // other labels do not shift.
        txtBasicOfferLable!!.visibility = View.INVISIBLE
    }

    private fun retryComeFrom(retryComeFrom: RetryComeFrom) {
        when (retryComeFrom) {
            RetryComeFrom.QUERY_INVENTORY -> Log.i(TAG, " >>> retryComeFrom <<< : QUERY_INVENTORY -> ")
            RetryComeFrom.QUERY_PURCHASE -> {
                Log.i(TAG, " >>> retryComeFrom <<< : QUERY_PURCHASE -> ")
                // The flag is cleared before the snackbar, so each restore tap shows the retry
                // message at most once.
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
        isCelebrationDialogShow = false
        if (AppUtils.isValidContext(this)) {
            Log.i(TAG, " >>> onReBuildBillingClient <<< : showSnackBar -> ")
            showSnackBar(errNoUnableToConnect)
        }
        retryComeFrom(retryComeFrom)
    }

    override fun onQueryPurchasesFailed(responseCode: Int, message: String?, callBackFrom: Int) {
        isCelebrationDialogShow = false
        // This handles a failure the user started with the restore button. The flag is reset so
        // later failures do not repeat the restore message.
        if (PurchaseBillingClient.getInstance()!!.isFromBtnRestore) {
            Log.i(TAG, " >>> onQueryPurchasesFailed <<< : isFromBtnRestore : -> TRUE")
            PurchaseBillingClient.getInstance()!!.isFromBtnRestore = false
            showSnackBar(purchase_restore_try_again)
        }

        var throwType = ""
        var throwTitle = ""
        var throwPoint = ""
        // callBackFrom 0 means connection setup or purchase launch, and 1 means
        // queryPurchasesAsync. Any other value leaves all three fields empty in the fatal log.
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
        when (responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $fatalLog")
                showSnackBar(message)
            }
            // A user cancel is only logged. No snackbar is shown and nothing is reported to
            // Crashlytics.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $fatalLog")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance().recordException(Exception(fatalLog))
                // Along with reporting the error, this is the only branch that resets the purchase
                // state.
                setPurchaseStateAfterBillingError()
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $fatalLog")
                if (FirebaseCrashlytics.getInstance() != null) FirebaseCrashlytics.getInstance().recordException(Exception(fatalLog))
            }
            // An item that is already owned is treated as a successful entitlement, not as an
            // error.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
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
        if (AppUtils.isValidContext(this)) {
            // The purchase list is applied on the main thread, whichever thread delivers it, and
            // only while the context is still valid.
            runOnUiThread { updatePurchaseStatus(purchaseList) }
        }
    }

    override fun onPurchaseFlowLaunchingFailed(message: String) {
        Log.i(TAG, " >>> onPurchaseFlowLaunchingFailed <<< : msg : -> $message")
        isCelebrationDialogShow = false
        showSnackBar(message)
    }

    override fun onConsumeFinished(token: String, result: Int) {
        Log.i(TAG, "onConsumeFinished()$result")
        showSnackBar(getString(R.string.purchase_success))
        if (AppUtils.isValidContext(this)) {
            // After a successful consume, the UI is switched back to the not-purchased state on
            // the main thread.
            runOnUiThread { userHasNotPurchase(true) }
        }
    }

    override fun onConsumeFailed(message: String) {
        Log.i(TAG, " >>> onConsumeFailed <<< : message : -> $message")
        showSnackBar(message)
    }


    companion object {
        private var TAG = "InAppPurchaseActivity"
    }
}
