package com.galdenor.aiminers.INP

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException

class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener, PurchaseBillingClient.BillingUpdatesListener {

    var isCelebrationDialogShow = false

    private var txtOneTimeOffer: TextView? = null
    private var txtOneTimePurchasePrice: TextView? = null

    /*In app label */

    private var DEFAULT_LIFE_TIME_OFFER = ""
    private var LIFE_TIME_OFFER_LABEL = ""
    private var LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY = ""
    private var PURCHASE_ID_AD_FREE = ""


    private var appNAME: String? = "ETH Mining"

    override fun onPriceChangeConfirmationResult(
        billingResult: BillingResult,
        skuDetails: SkuDetails
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Accepted.")
            val skuDetailSku: String? = skuDetails.sku
            if (skuDetailSku != null && !skuDetailSku.isEmpty()) {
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
            if (purchaseItemPending != null) {
                Log.i(TAG, " >>> updatePurchaseStatus <<< : showPendingPaymentDialog -> ")
                PurchaseBillingClient.getInstance()!!
                    .showPendingPaymentDialog(purchaseItemPending)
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

    private fun purchaseInApp() {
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

    private fun purchaseSubs(subscriptionId: String?, selectedSkuDetails: SkuDetails) {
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
        return if (price % 1.0f == 0.0f) originPrice.replace(
            ".00",
            ""
        ) else originPrice
    }

    /**
     * If the new price is not available, show the default price.
     */
    private fun setDefaultInAppPrice() {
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
        Log.i(TAG, "userHasPurchasedPremiumSubs: ")
        SessionManager.getInstance()!!.setIsPurchaseAdFree(true)
        updateSubscriptionUI()
    }

    private fun userHasAlreadyOwnedPremium() {
        Log.i(TAG, "userHasAlreadyOwnedPremium: ")
        if (isCurrentPurchaseTypeInApp) {
            userHasPurchasedPremiumInApp(null)
        } else userHasPurchasedPremiumSubs()
    }

    companion object{
        private var TAG = InAppPurchaseActivity::class.java.simpleName
    }
}
