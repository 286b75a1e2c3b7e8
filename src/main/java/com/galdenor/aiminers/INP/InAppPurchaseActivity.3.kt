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
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.ArrayList

/**
 * Screen that offers a one-time product, five subscription plans, or both, depending on the
 * application purchase type, and receives billing callbacks through
 * PurchaseBillingClient.BillingUpdatesListener.
 */
class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener {
    private var btnConsume: TextView? = null

    private var gson: Gson? = null

    /**
     * An empty plan ID makes disableUnUsedSubs hide that plan's card.
     */
    private var BASIC_PURCHASE_ID = ""
    private var SILVER_PURCHASE_ID = ""
    private var STANDARD_PURCHASE_ID = ""
    private var GOLD_PURCHASE_ID = ""
    private var DIAMOND_PURCHASE_ID = ""
    private var CURRANT_PURCHASE_TYPE = ""
    private var PURCHASE_ID_AD_FREE = ""
    private var PURCHASE_TYPE_INAPP = ""
    private var PURCHASE_TYPE_SUB = ""
    private var btnConsume_ = ""
    /**
     * 0 means no plan is selected. Plans use 1 to 5.
     */
    private var SUBSCRIPTION_TYPE = 0

    // All Relative And Linear Layout Here
    private var containerOneTimePurchase: LinearLayout? = null
    private var containerSubPurchase: LinearLayout? = null
    private var laySuccessOneTimePurchased: LinearLayout? = null
    private var layBasic: LinearLayout? = null
    private var layStandard: LinearLayout? = null
    private var laySilver: LinearLayout? = null
    private var layGold: LinearLayout? = null
    private var layDiamond: LinearLayout? = null
    private var viewAllPurchase: RelativeLayout? = null
    private var relativeWhiteSimmerBg: RelativeLayout? = null
    private var laybtnConsume: RelativeLayout? = null
    private var laybtnSubsPurchase: RelativeLayout? = null

    // Purchase Plans layout
    private var layParentBasic: RelativeLayout? = null
    private var layParentStandard: RelativeLayout? = null
    private var layParentSilver: RelativeLayout? = null
    private var layParentGold: RelativeLayout? = null
    private var layParentDiamond: RelativeLayout? = null

    // To Consume my Purchase
    private var purchaseToConsume: Purchase? = null
    /**
     * A single Gson is created on first use and reused for every parse.
     */
    private val gsonInstance: Gson?
        get() {
            if (gson == null) {
                gson = Gson()
            }
            return gson
        }

    /**
     * The subscription list is built in index order 1 to 5 and skips plans with no ID. If no
     * application purchase type matches, both lists stay empty but are still passed on.
     */
    private fun prepareSkuList() {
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
        // Throws if the billing client instance is null.
        val mBillingClient = PurchaseBillingClient.getInstance()!!
        mBillingClient.setSkuList(inAppSkuList, subsSkuList)
    }

    /**
     * unSelectInAppUI must run before selectInAppUI so exactly one card ends up selected.
     */
    private fun lunchInAppPurchaseUI() {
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

    /**
     * disableUnUsedSubs runs before updateSubscriptionUI so plans without an ID are already hidden
     * when the UI is refreshed.
     */
    private fun lunchSubsPurchaseUI() {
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

    /**
     * No purchase button is enabled until setDefaultSelectedBtnPurchaseUI, which picks one from
     * CURRANT_PURCHASE_TYPE. If that type is neither in-app nor subscription, both buttons keep
     * their earlier state.
     */
    private fun lunchBothPurchaseUI() {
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

    /**
     * If the current type is neither in-app nor subscription, neither button is changed.
     */
    private fun setDefaultSelectedBtnPurchaseUI() {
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

    /**
     * The stored ID is compared with the ad-free ID first, then plan indexes 1 to 5. The first
     * match wins, and an empty stored ID changes nothing.
     */
    private fun setDefaultSelectionIfPurchase() {
        Log.i(TAG, "setDefaultSelectionIfPurchase: ")
        val purchase_Id = alreadyPurchasedId
        Log.i(TAG, "setDefaultSelectionIfPurchase: purchase_Id : $purchase_Id")
        if (purchase_Id.isNotEmpty()) { // Purchase ID Is Exist, If Exist So its mean Purchased
            Log.i(
                TAG,
                "setDefaultSelectionIfPurchase: Purchase ID get from Session Manager"
            )
            // The one-time product is checked before any plan, so if the ad-free ID equals a plan
            // ID, the one-time path is taken.
            if (PURCHASE_ID_AD_FREE == purchase_Id) {
                Log.i(TAG, "setDefaultSelectionIfPurchase: One-Time")
                CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP
                enableSuccessInAppPurchase() // Just show enabled
                // Hide purchase flow, cause already purchased One-Time Product here
                hidePurchaseFlow()
                // One-Time Product Purchased, so disable Subs and update laybtnConsume
                disableSubs() // Disabled Purchase Flow
                // A stored detail that is missing, malformed, or unreadable for any reason becomes
                // null, which hides the consume button instead of crashing the screen.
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
                // SUBSCRIPTION_TYPE uses the same 1 to 5 index as getSubsUnit_ID: 1 basic, 2
                // standard, 3 silver, 4 gold, 5 diamond.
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

    /**
     * This is the inverse of showPurchaseFlow and toggles the same two views.
     */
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

    /**
     * The consume button shows only when CONST_FORCE_PURCHASE_CONSUME is on, the application type
     * is in-app or both, and a purchase was parsed. purchaseToConsume is set only in that case,
     * otherwise it keeps its previous value.
     */
    private fun enableConsumeBtnIfRequired(purchase: Purchase?) {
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

    /**
     * This also shows relativeWhiteSimmerBg again, which hidePurchaseFlow had just hidden on the
     * purchased path, so the consume button appears over its background.
     */
    private fun enableBtnConsume() {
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

    /**
     * This only hides cards and never shows them, so a card hidden here stays hidden until
     * something else makes it visible.
     */
    private fun disableUnUsedSubs() {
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

    /**
     * Also hides the success layout, so a purchased state is not left showing over the
     * subscription flow.
     */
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

    /**
     * Returns "" unless the ad-free flag is set and the stored purchase parses with a non-empty
     * token. Otherwise it returns the first non-empty SKU, for example ["", "x", "y"] gives "x".
     */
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
                // A purchase without a token is treated as not purchased, even when the session
                // flag says it is.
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
        // Only the matching card gets the highlight border. Other cards' backgrounds are not reset
        // here, so a previous highlight remains.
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

    /**
     * Only the first enabled mode among in-app, subscription and both handles clicks, so with
     * CONST_INAPP_PURCHASE_ON set, subscription card and button clicks are ignored even if the
     * other constants are also set.
     */
    override fun onClick(v: View) {
        if (!AppUtils.isValidContext(this)) {
            return
        }
        val id = v.id
        Log.i(TAG, "onClick: $id")
        if (Constants.CONST_INAPP_PURCHASE_ON) {
            if (id == R.id.laybtnOneTimePurchase) {
                // The purchase button acts only when the current selection type is in-app, so a
                // stale button left visible after switching selection starts no purchase.
                if (isCurrentPurchaseTypeInApp) {
                    purchaseInApp(PURCHASE_ID_AD_FREE)
                }
            } else if (id == R.id.layAdFree) {
                unSelectInAppUI()
                selectInAppUI()
            }
        } else if (Constants.CONST_SUBSCRIPTION_PURCHASE_ON) {
            if (id == R.id.laybtnSubsPurchase) {
                if (isCurrentPurchaseTypeSubs) {
                    purchaseSubscription(SUBSCRIPTION_TYPE)
                }
            } else if (id == R.id.layBasic) {
                unSelectInAppUI()
                selectSubUI(1)
            } else if (id == R.id.layStandard) {
                unSelectInAppUI()
                selectSubUI(2)
            } else if (id == R.id.laySilver) {
                unSelectInAppUI()
                selectSubUI(3)
            } else if (id == R.id.layGold) {
                unSelectInAppUI()
                selectSubUI(4)
            } else if (id == R.id.layDiamond) {
                unSelectInAppUI()
                selectSubUI(5)
            }
        } else if (Constants.CONST_BOTH_PURCHASE_ON) {
            if (id == R.id.laybtnOneTimePurchase) {
                if (isCurrentPurchaseTypeInApp) {
                    purchaseInApp(PURCHASE_ID_AD_FREE)
                }
            } else if (id == R.id.layAdFree) {
                // In both mode a card click swaps which purchase button is shown before
                // reselecting, so the visible button always matches the selected card type.
                disableBtnSubs()
                enableBtnInApp()
                enableDisableSubs(false)
                unSelectInAppUI()
                selectInAppUI()
                updateUI()
            }
            // For Subscription Selection
            else if (id == R.id.laybtnSubsPurchase) {
                if (isCurrentPurchaseTypeSubs) {
                    purchaseSubscription(SUBSCRIPTION_TYPE)
                }
            } else if (id == R.id.layBasic) {
                disableBtnInApp()
                enableBtnSubs()
                unSelectInAppUI()
                enableDisableSubs(false)
                selectSubUI(1)
                updateUI()
            } else if (id == R.id.layStandard) {
                disableBtnInApp()
                enableBtnSubs()
                unSelectInAppUI()
                enableDisableSubs(false)
                selectSubUI(2)
                updateUI()
            } else if (id == R.id.laySilver) {
                disableBtnInApp()
                enableBtnSubs()
                unSelectInAppUI()
                enableDisableSubs(false)
                selectSubUI(3)
                updateUI()
            } else if (id == R.id.layGold) {
                disableBtnInApp()
                enableBtnSubs()
                unSelectInAppUI()
                enableDisableSubs(false)
                selectSubUI(4)
                updateUI()
            } else if (id == R.id.layDiamond) {
                disableBtnInApp()
                enableBtnSubs()
                unSelectInAppUI()
                enableDisableSubs(false)
                selectSubUI(5)
                updateUI()
            }
        } else {
            // No purchase type is enabled, so block the purchase screen
            Log.e(
                TAG,
                "onClick: Developer: If you check all validation Requirement And Still Its show Block , You are Mistaken Somewhere"
            )
            // Reached only when none of the three purchase constants is on.
            AppUtils.showSubsBlockFully(this)
        }
    }

    override fun onBillingClientSetupFinished() {}
    /**
     * Both receivers are unregistered before super.onDestroy.
     */
    override fun onDestroy() {
        unRegisterConnectionUpdateReceiver()
        unRegisterPurchaseUpdateReceiver()
        Handler().removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * This lives in the companion object, so it is shared by every instance. A value of 4
         * forces the one-time card to be selected in both mode.
         */
        private var DEFAULT_PURCHASE_SELECTION = 0
        private var TAG = "InAppPurchaseActivity"
    }
}
