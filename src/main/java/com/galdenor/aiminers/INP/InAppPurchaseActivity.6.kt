package com.galdenor.aiminers.INP

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.google.gson.JsonSyntaxException

class InAppPurchaseActivity : AppCompatActivity(), View.OnClickListener,
    PurchaseBillingClient.BillingUpdatesListener {


    /**
     * Handles fresh sku details. It reads the stored purchase, then caches the details for each
     * known product. For the purchased plan it caches them only when the price did not rise. It
     * ends by either showing the price changed dialog or re-querying purchases, and it always
     * refreshes shown prices.
     */
    override fun onSkuDetailsResponse(skuDetailsList: List<SkuDetails>) {
        Log.i(TAG, " >>> onSkuDetailsResponse <<< :  -> skuDetailsList : ${skuDetailsList.size}")

        // Sku details of the purchased plan whose price went up; shown in the price changed dialog.
        var priceChangedSkuDetails: SkuDetails? = null
        // Product id of a non-renewing purchase, empty if there is none.
        var purchasedPlanProductId: String = ""

        // Stored purchase JSON that is missing or malformed, or any other failure here, leaves
        // purchaseVal null. No plan is then treated as purchased.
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
                // Only a non-auto-renewing purchase sets purchasedPlanProductId. For an
                // auto-renewing purchase it stays empty, so every plan below skips the price
                // comparison and overwrites its stored details.
                if (!purchaseVal.isAutoRenewing) {
                    // The first non-empty sku of the purchase is taken, and any later skus are
                    // ignored.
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

        // On an empty list nothing is stored, no dialog is shown, purchases are not re-queried,
        // and prices on screen are not refreshed.
        if (skuDetailsList.isNotEmpty()) {
            for (skuDetails in skuDetailsList) {
                // Null entries in the list are skipped.
                if (skuDetails != null) {
                    val sku = skuDetails.sku
                    val price = skuDetails.price
                    val priceCurrencyCode = skuDetails.priceCurrencyCode
                    val priceAmountMicros = skuDetails.priceAmountMicros
                    val originalPrice = skuDetails.originalPrice

                    if (PURCHASE_ID_AD_FREE == sku) {
                        Log.e(TAG, "Currant Price : $price")
                        Log.e(TAG, "Currant Currency : $priceCurrencyCode")
                        // Ad-free details are always overwritten, with no price comparison against
                        // a stored copy.
                        SessionManager.getInstance()!!.removeAdsPurchaseDetails =
                            getGsonInstance()!!.toJson(
                                skuDetails,
                                SkuDetails::class.java
                            )
                    } else if (getSubsUnit_ID(1) == sku) {
                        // For example, 4990000 micros gives 4990000 / 1000000 = 4 in Long
                        // division, then 4.0f.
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
                            // The comparison applies only when the purchased product is this plan.
                            // Any other plan has its stored details overwritten unconditionally.
                            if (purchasedPlanProductId.isNotEmpty() && getSubsUnit_ID(1) == purchasedPlanProductId) {
                                val skuDetailObj: SkuDetails? = getGsonInstance()!!.fromJson(
                                    SessionManager.getInstance()!!.basicPriceDetails,
                                    SkuDetails::class.java
                                )
                                var isPriceChanged = false

                                // Only an increase counts as a price change. An equal or lower
                                // price, or no stored baseline (null), stores the fresh details as
                                // the new baseline.
                                if (skuDetailObj != null && skuDetailObj.priceAmountMicros < priceAmountMicros) {
                                    isPriceChanged = true
                                    Log.i(
                                        TAG,
                                        "querySubs :onSkuDetailsResponse: user has purchased 1 monthly subscription and price changed"
                                    )
                                    // If more than one purchased plan rose in price, the one
                                    // reached last in list order is the one shown in the dialog.
                                    priceChangedSkuDetails = skuDetails
                                }

                                // When the price rose, the stored baseline is left at the older
                                // price, so later responses keep comparing against it and detect
                                // the increase again.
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
                            // Same rule as the plan 1 branch, applied to standardPriceDetails.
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
                            // Same rule as the plan 1 branch, applied to silverPriceDetails.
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
                            // Same rule as the plan 1 branch, applied to goldPriceDetails.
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
                            // Same rule as the plan 1 branch, applied to diamondPriceDetails.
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

            // Showing the dialog and re-querying purchases never both happen in one response. A
            // detected price increase skips queryPurchases(true) for this round.
            if (priceChangedSkuDetails != null) {
                PurchaseBillingClient.getInstance()!!
                    .showPriceChangedDialog(priceChangedSkuDetails)
            } else {
                PurchaseBillingClient.getInstance()!!.queryPurchases(true)
            }

            // The refresh goes through runOnUiThread so it runs on the main thread whatever thread
            // delivers this callback. It is skipped when the context is no longer valid.
            if (AppUtils.isValidContext(this)) {
                runOnUiThread {
                    Log.i(TAG, " >>> run <<< : runnableForUi -> ")
                    updateInAppPriceByCurrency()
                }
            }

        } else {
            Log.e(TAG, "skuDetailsList is null")
        }
    }


    companion object {
        var TAG: String = "InAppPurchaseActivity"
    }


    private var PURCHASE_ID_AD_FREE = ""


    private var errNoUnableToConnect = ""



    /**
     * Only SERVICE_UNAVAILABLE shows a message to the user, and only while the context is valid.
     * Other response codes and a null result are only logged.
     */
    override fun onSkuDetailsFailed(billingResult: BillingResult?, message: String) {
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
}
