/*
 * Polls every 100 ms on the shared Handler until the activity's setCurrentPlan is true. It then
 * passes the purchases to updatePurchaseStatus once and stops by clearing the handler reference.
 */
package com.galdenor.aiminers.Activity

import android.os.Handler

import com.android.billingclient.api.Purchase

import kotlin.jvm.internal.Ref

class PurchaseStatusRunnable(
    private val activity: ETH_MainHomeScreenActivity,
    private val purchaseList: List<Purchase>, private val handler: Ref.ObjectRef<Handler?>
) : Runnable {
    override fun run() {
        // Clearing the reference here keeps the check below from posting this runnable again.
        if (activity.setCurrentPlan) {
            activity.updatePurchaseStatus(purchaseList)
            handler.element = null
        }
        if (handler.element != null) {
            handler.element!!.postDelayed(this, 100)
        }
    }
}
