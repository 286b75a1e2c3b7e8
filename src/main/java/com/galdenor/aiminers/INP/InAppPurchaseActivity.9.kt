package com.galdenor.aiminers.INP

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.galdenor.aiminers.Model.addPlan.PlanAddResponse
import com.galdenor.aiminers.Model.getcurrentplan.GetPlanResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.RealTimeDatabase.PaymentData
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener {

    private var viewAllPurchase: RelativeLayout? =
        null
    private var laybtnInAppPurchase: RelativeLayout? = null
    private var relativeWhiteSimmerBg: RelativeLayout? = null
    private var layParentSilver: RelativeLayout? = null
    private var layParentBasic: RelativeLayout? = null
    private var layParentStandard: RelativeLayout? = null
    private var laySilver: LinearLayout? = null
    private var layStandard: LinearLayout? = null
    private var layBasic: LinearLayout? = null
    private var layOneTime: LinearLayout? = null
    private var laySuccessOneTimePurchased: LinearLayout? = null
    private var containerSubPurchase: LinearLayout? = null
    private var containerOneTimePurchase: LinearLayout? = null
    private var txtSilverFullPrice: TextView? = null
    private var txtStandardFullPrice: TextView? = null
    private var txtStandardOfferLable: TextView? = null
    private var txtBasicOfferLable: TextView? = null
    private var txtSilverOfferLable: TextView? = null
    private var txtBasicFullPrice: TextView? = null
    private var txtOneTimeOfferLable: TextView? = null
    private var txtOneTimeOffer: TextView? = null
    private var txtOneTimePurchasePrice: TextView? = null
    private var txtOneTimePurchaseHeaderText: TextView? = null
    private var btnSubsPurchase: TextView? = null
    private var txtViewRestorePurchase: TextView? = null
    private var btnInAppPurchase: TextView? = null
    private var btnConsume: TextView? = null
    private var laybtnSubsPurchase: RelativeLayout? = null
    private var laybtnConsume: RelativeLayout? = null
    private var handlerLaunchPurchaseFlow: Handler? = null
    private var shimmerEffect: ShimmerFrameLayout? = null
    private var databaseReference: DatabaseReference? = null

    private var gson: Gson? = null
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var runnableLaunchPurchaseFlow: Runnable? = null
    private var purchaseToConsume: Purchase? = null
    private var planItem: PlansData? = null
    private var count_success = 0L
    private var appNAME: String? = "ETH Mining"
    private var SUBSCRIPTION_TYPE = 0
    private var CURRANT_PURCHASE_TYPE: String = ""
    private var APPLICATION_PURCHASE_TYPE: String = ""
    private var PURCHASE_TYPE_INAPP: String = ""
    private var PURCHASE_TYPE_SUB: String = ""
    private var PURCHASE_TYPE_BOTH: String = ""
    private var decimalFormat: DecimalFormat? = null
    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "Destroying helper.")
        val purchaseBillingClient = PurchaseBillingClient.instance
        purchaseBillingClient!!.resetViewTags()
        clearAllMemory()
        releaseViewMemory()
    }

    private fun releaseViewMemory() {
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

    private fun addPaymentData(paymentData: PaymentData): Boolean {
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

    companion object {
        var TAG: String = "InAppPurchaseActivity"

        private var DEFAULT_PURCHASE_SELECTION = 0
    }
}
