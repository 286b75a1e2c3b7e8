package com.galdenor.aiminers.INP

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.Purchase
import com.galdenor.aiminers.Dialog.PurchaseSuccessDialog
import com.galdenor.aiminers.R
import com.galdenor.aiminers.RealTimeDatabase.PaymentData
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener {

    private var SUBSCRIPTION_TYPE = 0

    //Buttons
    private var btnSubsPurchase: TextView? = null
    private var btnConsume: TextView? = null

    //Shimmer
    private var shimmerEffect: ShimmerFrameLayout? = null
    private var isCelebrationDialogShow = false
    private var paymentData: PaymentData? = null

    // Subscription purchase ids
    private var BASIC_PURCHASE_ID = ""
    private var SILVER_PURCHASE_ID = ""
    private var STANDARD_PURCHASE_ID = ""
    private var GOLD_PURCHASE_ID = ""
    private var DIAMOND_PURCHASE_ID = ""


    private var btnContinue: String? = ""



    private var purchase_text_nothing_to_restore: String? = ""
    private var purchase_text_restored_successfully: String? = ""


    override fun onPause() {
        super.onPause()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(TAG, "**onActivityResult() of Fragment**")
        super.onActivityResult(requestCode, resultCode, data)
    }
 private fun showSnackBar(message: String?) {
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
        if (isInAPP) {
            userHasPurchasedPremiumInApp(purchase)
        } else {
            userHasPurchasedPremiumSubs()
        }
    }

    private fun showPurchaseSuccessfullDialog() {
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

    private val selectedSubsID: String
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

    private fun getAlreadyPurchasedId(): String {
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

    private fun getSubsUnit_ID(type: Int): String {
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

    companion object {
        private var TAG = "InAppPurchaseActivity"
    }
}
