package com.galdenor.aiminers.INP

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.google.gson.JsonSyntaxException

class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener, PurchaseBillingClient.BillingUpdatesListener {

    companion object {
        private var TAG = "InAppPurchaseActivity"
    }

    private var containerSubPurchase: LinearLayout? = null
    private var containerOneTimePurchase: LinearLayout? = null
    private var laybtnConsume: RelativeLayout? = null
    private var laySuccessOneTimePurchased: LinearLayout? = null
    private var txtOneTimePurchaseHeaderText: TextView? = null
    private var layOneTime: LinearLayout? = null
    private var txtOneTimeOfferLable: TextView? = null
    private var laybtnSubsPurchase: RelativeLayout? = null
    private var laybtnInAppPurchase: RelativeLayout? = null
    private var CURRANT_PURCHASE_TYPE: String = ""
    private var PURCHASE_TYPE_INAPP: String = ""
    private var PURCHASE_TYPE_SUB: String = ""
    private var purchaseToConsume: Purchase? = null
    /**
     * Selected plan, following the branch comments: 1 basic, 2 standard, 3 silver, 4 gold, 5
     * diamond, 6 one time. 0 means nothing is selected yet.
     */
    private var SUBSCRIPTION_TYPE: Int = 0
    /**
     * Taps on buy or tier buttons are ignored while this is false. Each handled tap clears it
     * before any flow starts, so a quick double tap cannot launch two billing flows.
     */
    private var isPurchaseFlowLaunch: Boolean = true
    private var handlerLaunchPurchaseFlow: Handler? = null
    private var runnableLaunchPurchaseFlow: Runnable? = null
    /**
     * This is the delay for posting the relaunch runnable after a tier tap: 1000 when a
     * subscription flow was started, otherwise 0. It is not reset between taps, so a tap that
     * changes nothing reuses the last value.
     */
    private var delayInMillis: Int = 0

    /*Disable Subscription UI*/
    private fun disableSubs() {
        Log.i(TAG, "disableSubs: ")
        // These views can be null when they are not bound, so every visibility change is guarded.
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
        Log.i(TAG, "unSelectInAppUI: ")
        disableBtnInApp()
        if (layOneTime != null) {
            // isValidContext is force-unwrapped, so a null result throws here.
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
        super.onResume()
        // Purchases are re-queried on return to the screen only when no billing process is
        // running, so a query never overlaps a flow still in progress.
        if (!PurchaseBillingClient.getInstance()!!.isProcessRunning()) {
            Log.i(
                    TAG,
                    " >>> onResume <<< :  isProcessRunning -> FALSE"
            )
            PurchaseBillingClient.getInstance()!!.queryPurchases()
        } else Log.i(TAG, " >>> onResume <<< : isProcessRunning -> TRUE")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                Log.i(TAG, "onClick: btnClose")
                if (AppUtils.isValidContext(this)!!) {
                    finish()
                }
            }

            R.id.btnBuyNow -> {
                Log.i(TAG, "onClick: btnSubsPurchase")
                // The flag is cleared before the launch call, so a tap that arrives while the flow
                // opens is ignored.
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    launchSubsPurchaseFlow()
                }
                // The runnable is posted on every tap, even when the flag was already false and
                // the tap launched nothing.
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
                Log.i(TAG, "onClick: layStandard")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB
                    // Tapping the tier that is already selected changes nothing, but it still
                    // clears the launch flag.
                    if (SUBSCRIPTION_TYPE != 2) {
                        SUBSCRIPTION_TYPE = 2
                        unSelectInAppUI()
                        updateSubscriptionUI()
                        // If the selected subscription is already owned, the tier is only
                        // highlighted and no billing flow opens, so the runnable is posted with no
                        // delay.
                        if (isOpenPurchaseFlow()) {
                            delayInMillis = 1000
                            launchSubsPurchaseFlow()
                        } else delayInMillis = 0
                    }
                }
                // The delay here is 1000 or 0 from this tap, or the leftover value when the tap
                // changed nothing.
                if (handlerLaunchPurchaseFlow != null && runnableLaunchPurchaseFlow != null) handlerLaunchPurchaseFlow!!.postDelayed(
                        runnableLaunchPurchaseFlow!!,
                        delayInMillis.toLong()
                )
            }

            R.id.laybtnConsume -> {
                Log.i(TAG, "onClick: laybtnConsume")
                // Consuming from the UI only works when the force-consume constant is on and the
                // current type is in-app. Otherwise the tap only logs.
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
                Log.i(TAG, "onClick: layOneTime")
                if (isPurchaseFlowLaunch) {
                    isPurchaseFlowLaunch = false
                    // If in-app is already the current type, the tap does nothing apart from
                    // clearing the flag and posting the runnable.
                    if (!isCurrentPurchaseTypeInApp()) {
                        CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
                        SUBSCRIPTION_TYPE = 6

                        //Update UI
                        unSelectSubscriptionUI()
                        // The one-time card is reset first and then highlighted again, so its
                        // background and label always end in the selected state.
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

    /**
     * Returns true when a subscription flow should open. This happens when the user has no ad-free
     * purchase, or when the stored purchase's first non-empty SKU differs from the selected ID. It
     * returns false when that SKU matches. It also returns false when the user is ad-free but the
     * stored detail is empty or cannot be parsed.
     */
    private fun isOpenPurchaseFlow(): Boolean {
        var isOpen = false
        val purchaseId = getSelectedSubsID()
        if (SessionManager.getInstance()!!
                .isPurchasedAdFree
        ) {
            Log.i(TAG, "updateSubsPurchaseButton: isPurchasedAdFree=TRUE")
            // keyPurchasedDetail is read as the JSON of a Purchase. Null or zero length skips
            // parsing and leaves the result false.
            if (SessionManager.getInstance()!!.keyPurchasedDetail != null && SessionManager.getInstance()!!.keyPurchasedDetail!!.length != 0) {
                var currantPurchase: Purchase? = null
                try {
                    // Any parse failure is caught and leaves currantPurchase null. A bad stored
                    // value then blocks the flow instead of crashing the screen.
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
                    // Only the first non-null, non-empty SKU is compared. Other SKUs on the same
                    // purchase are ignored.
                    if (currantPurchase.skus != null && currantPurchase.skus.size > 0) {
                        for (str in currantPurchase.skus) {
                            if (str != null && str.isNotEmpty()) {
                                purchasedSubsID = str
                                break
                            }
                        }
                    }
                    // An empty SKU never counts as a match, so a purchase with no usable SKU opens
                    // the flow.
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
                    // The user is ad-free but no purchase could be read, so the result stays false
                    // and no flow opens.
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


    /**
     * The restore flag is set before the query, so the query already runs with it set.
     */
    private fun launchBtnRestorePurchaseFlow() {
        Log.i(TAG, "launchBtnRestorePurchaseFlow: ")
        PurchaseBillingClient.getInstance()!!.setFromBtnRestore(true)
        PurchaseBillingClient.getInstance()!!.queryPurchases(true)
    }


    /**
     * This only starts a purchase when the current type is in-app. Callers set
     * CURRANT_PURCHASE_TYPE before calling it.
     */
    private fun launchInAppPurchaseFlow() {
        Log.i(TAG, "lunchInAppPurchaseFlow: ")
        if (isCurrentPurchaseTypeInApp()) {
            purchaseInApp()
        }
    }
}
