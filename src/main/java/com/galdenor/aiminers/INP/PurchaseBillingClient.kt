/*
 * Wraps the Play Billing client in one process-wide object that connects to the billing service,
 * loads SKU details, collects owned purchases, acknowledges them, consumes items and launches
 * purchase flows, reporting results through BillingUpdatesListener. Callers install a listener and
 * activity with setBillingUpdatesListener, load resource strings with initBillingManager, set SKU
 * ids with setSkuList, then call establishConnection or a query method. Purchases from either the
 * purchase-updates listener or the two-step INAPP-then-SUBS query land in finalePurchaseList, are
 * filtered by signature, acknowledged one at a time, and finally delivered. When the client is not
 * connected, an operation schedules a reconnect with a doubling delay and names the request to
 * resume through RetryComeFrom. Shared fields such as isProcessRunning, the counters and the
 * single progress dialog assume one operation runs at a time.
 */
package com.galdenor.aiminers.INP

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.galdenor.aiminers.Dialog.ConfirmDialog
import com.galdenor.aiminers.Dialog.OnDialogClickListener
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Private constructor: instances come only from the companion's instance getter, so every caller
 * shares one client, one set of lists, one listener and one progress dialog.
 */
class PurchaseBillingClient private constructor() {

    /**
     * Null until establishConnection builds it with a valid context; destroyBillingClient sets it
     * back to null, after which the next establishConnection builds a fresh client.
     */
    private var billingClient: BillingClient? = null
    private var mBillingUpdatesListener: BillingUpdatesListener? = null
    /**
     * activity drives the UI side (progress dialog, confirm dialogs, posting retries to the UI
     * thread), while context is used to build the client and read resource strings.
     */
    private var activity: Activity? = null
    private var context: Context? = null
    /**
     * Last results of the in-app and subscription purchase queries, read together by
     * prepareQueryPurchaseResponse once the subscription step ends; subsBillingResult is only
     * written by the subscription query, so when subscriptions are unsupported it keeps its
     * earlier value, null on the first run.
     */
    private var inAppBillingResult: BillingResult? = null
    private var subsBillingResult: BillingResult? = null


    /**
     * SKU details handed to onSkuDetailsResponse as a copy; in BOTH mode the SUBS details are
     * appended after the INAPP ones instead of replacing them.
     */
    private var mSkuDetailsList: MutableList<SkuDetails>? = null
    /**
     * Both SKU id lists are created by setBillingUpdatesListener and nulled by resetViewTags;
     * setSkuList and the queries skip their work while they are null.
     */
    private var skuListInApp: ArrayList<String?>? = null
    private var skuListSubs: ArrayList<String?>? = null
    /**
     * Subset of finalePurchaseList that is PURCHASED but not yet acknowledged, walked by index
     * current_count.
     */
    private var acknowledgePurchaseList: MutableList<Purchase?>? = null
    private var inAppPurchaseResultList: MutableList<Purchase?>? = null
    private var subsPurchaseResultList: MutableList<Purchase?>? = null
    /**
     * Merged purchase list that is filtered by signature and finally reported through
     * onQueryPurchasesResponse.
     */
    private var finalePurchaseList: MutableList<Purchase?>? = null
    /**
     * Loaded from a string resource in initBillingManager and passed to
     * PurchaseSecurity.verifyPurchase for every purchase.
     */
    private var BASE_64_ENCODED_PUBLIC_KEY: String = ""
    private var pleaseWaitMsg = "Please wait..."
    private var appNAME = "Video Effect Maker"

    /**
     * Resource strings loaded in initBillingManager; queryInventory compares
     * APPLICATION_PURCHASE_TYPE with the three type strings to choose INAPP, SUBS or both SKU
     * queries.
     */
    private var PURCHASE_TYPE_INAPP = ""
    private var PURCHASE_TYPE_SUB = ""
    private var PURCHASE_TYPE_BOTH = ""
    private var APPLICATION_PURCHASE_TYPE = ""
    private var purchase_restore_try_again = ""
    private var pending_dialog_title = ""
    private var pending_dialog_msg = ""
    private var price_change_dialog_title = ""
    private var price_change_dialog_msg = ""
    /**
     * One dialog object, created lazily on the UI thread and reused by later show calls until
     * resetViewTags drops the reference.
     */
    private var progress: ProgressDialog? = null
    /**
     * Set true when an operation starts and cleared on its terminal paths; callers can read it but
     * only this class writes it.
     */
    var isProcessRunning = false
        private set
    /**
     * In BOTH mode this is false while the INAPP details query runs and true once the SUBS query
     * is issued; it decides whether results replace or append and whether another query follows.
     */
    private var isRequestedBothSkuDetails = false
    /**
     * Not read within this class; resetViewTags clears it.
     */
    var isFromBtnRestore = false
    /**
     * True between launchBillingFlow and the purchases-updated callback, so that callback can
     * bring the progress dialog back while the result is processed.
     */
    private var isPurchaseLaunch = false

    /**
     * counter is how many purchases need acknowledging, acknowledge_purchase_counter counts
     * successes, current_count is the index in progress; with three to acknowledge, current_count
     * goes 0, 1, 2 and the run ends after index 2.
     */
    private var counter = 0
    private var acknowledge_purchase_counter = 0
    private var current_count = 0

    /**
     * Current retry delay: 1000, then 2000, then 4000; the next doubling gives 8000, which exceeds
     * the 4000 maximum, so the fourth retry request gives up. Successful setup and resetViewTags
     * set it back to 1000.
     */
    private var reconnectMilliseconds: Long = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls instance; retry
     * runnables are posted here and then switch to the activity's UI thread.
     */
    private val handler = Handler()


    init {
        Log.i(TAG, "Creating Billing client.")
    }

    companion object {

        private var sInstance: PurchaseBillingClient? = null
        private const val TAG = "PurchaseBillingClient"

        /** Minimum and maximum time between retries in ms */
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L // 1 seconds
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 4000L // 4 seconds


        /**
         * Creates the singleton on first access and returns the same object afterwards; the getter
         * never returns null even though its type is nullable.
         */
        @get:JvmName("instanceProp") @JvmStatic
        val instance: PurchaseBillingClient?
            get() {
                if (sInstance == null) {
                    Log.i(TAG, " getInstance : BillingManager.class ")
                    if (sInstance == null) {
                        Log.i(TAG, " getInstance : Getting NULL create New")
                        sInstance = PurchaseBillingClient()
                    }
                }
                return sInstance
            }

        /**
         * Java-callable accessor that returns the same object as the instance property.
         */
        @JvmStatic fun getInstance(): PurchaseBillingClient? = instance

        /**
         * Null gives false, a destroyed or finishing Activity gives false, any other Context gives
         * true; callers use it before touching UI or building the client.
         */
        fun isValidContext(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            return if (context is Activity) {
                !(context.isDestroyed || context.isFinishing)
            } else true
        }
    }

    fun getBillingClient(): BillingClient? {
        return billingClient
    }

    /**
     * Calls resetViewTags first, which hides and drops the progress dialog, clears flags, nulls
     * the lists and removes the old listener, then installs the new listener and fresh empty
     * lists. This must run before setSkuList or any query, since those skip work while the lists
     * are null.
     */
    fun setBillingUpdatesListener(
        listener: BillingUpdatesListener?,
        activity: Activity?
    ) {
        Log.i(TAG, "setBillingUpdatesListener: ")
        resetViewTags()
        mBillingUpdatesListener = listener
        this.activity = activity
        mSkuDetailsList = ArrayList()
        skuListInApp = ArrayList()
        skuListSubs = ArrayList()
        acknowledgePurchaseList = ArrayList()
        inAppPurchaseResultList = ArrayList()
        subsPurchaseResultList = ArrayList()
        finalePurchaseList = ArrayList()
    }

    /**
     * Null or empty input leaves the current list untouched; for example setSkuList(listOf("a"),
     * emptyList()) replaces the in-app ids and keeps the previous subscription ids. Nothing is
     * stored before setBillingUpdatesListener has created the lists.
     */
    fun setSkuList(
        skuInAppList: List<String?>?,
        skuSubsList: List<String?>?
    ) {
        Log.i(TAG, " >>> setSkuList <<< :  -> ")
        if (skuListInApp != null) {
            if (skuInAppList != null && skuInAppList.size > 0) {
                skuListInApp!!.clear()
                skuListInApp!!.addAll(skuInAppList)
            }
        }
        if (skuListSubs != null) {
            if (skuSubsList != null && skuSubsList.size > 0) {
                skuListSubs!!.clear()
                skuListSubs!!.addAll(skuSubsList)
            }
        }
    }

    /**
     * The context is stored even when invalid, but the resource strings are only read for a valid
     * one; otherwise the defaults above stay in place.
     */
    fun initBillingManager(context: Context) {
        Log.i(TAG, " initBillingManager : ")
        this.context = context
        if (isValidContext(context)) {
            this.BASE_64_ENCODED_PUBLIC_KEY = context.getString(R.string.PaymentKey)
            pleaseWaitMsg = context.getString(R.string.payu_please_wait)
            appNAME = context.getString(R.string.app_name)
            PURCHASE_TYPE_INAPP = context.getString(R.string.INAPP)
            PURCHASE_TYPE_SUB = context.getString(R.string.SUBS)
            PURCHASE_TYPE_BOTH = context.getString(R.string.BOTH)
            APPLICATION_PURCHASE_TYPE = context.getString(R.string.APPLICATION_PURCHASE_TYPE)
            purchase_restore_try_again = context.getString(R.string.purchase_restore_try_again)
            pending_dialog_title = context.getString(R.string.pending_dialog_title)
            pending_dialog_msg = context.getString(R.string.pending_dialog_msg)
            price_change_dialog_title = context.getString(R.string.price_change_dialog_title)
            price_change_dialog_msg = context.getString(R.string.price_change_dialog_msg)
        }
    }

    fun isBillingUpdatesListenerNull(): Boolean {
        return mBillingUpdatesListener == null
    }

    /**
     * Creates the billing client if needed and starts a connection. If the setup fails or the
     * service disconnects, the connection is retried with an exponential back-off strategy.
     */
    @JvmOverloads
    fun establishConnection(
        isShowProgressBar: Boolean = false,
        retryComeFrom: RetryComeFrom = RetryComeFrom.NONE
    ) {
        Log.i(TAG, " getInstanceOfBillingClient : ")
        Log.i(TAG, "Starting setup.")

        // Cleared later by the resumed request, by the NONE branch of retryComeFrom, or when
        // retries give up.
        isProcessRunning = true
        if (isShowProgressBar) {
            showProgressBarWithoutHide()
        }

        // The client is built once and reused; later calls only start a new connection on the
        // existing object.
        if (getBillingClient() == null) {
            if (isValidContext(context)) {
                Log.i(TAG, " getInstanceOfBillingClient : Billing Client Init")
                // Purchases-updated listener: an OK result with a list replaces finalePurchaseList
                // and runs the acknowledgement path, which ends in onQueryPurchasesResponse. Any
                // other result, including USER_CANCELED, ends the operation with
                // onQueryPurchasesFailed and callBackFrom 0, while the query path uses 1.
                billingClient =
                    BillingClient.newBuilder(
                        context!!
                    ).enablePendingPurchases().setListener { billingResult, purchases ->
                        Log.i(
                            TAG,
                            " >>> onPurchasesUpdated <<< :  : -> "
                        )
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                            // Brings back the progress dialog after the purchase UI closes, and
                            // only once per launch.
                            if (isPurchaseLaunch) {
                                isPurchaseLaunch = false
                                showProgressBarWithoutHide()
                            }
                            // Null only before setBillingUpdatesListener; then
                            // prepareAcknowledgePurchase finds no list and reports an empty one.
                            if (finalePurchaseList != null) {
                                finalePurchaseList!!.clear()
                                finalePurchaseList!!.addAll(purchases)
                            }
                            prepareAcknowledgePurchase()
                        } else {
                            isProcessRunning = false
                            isPurchaseLaunch = false
                            if (mBillingUpdatesListener != null) {
                                mBillingUpdatesListener!!.onQueryPurchasesFailed(
                                    billingResult.responseCode,
                                    getResponseDesc(billingResult.responseCode),
                                    0
                                )
                            } else {
                                Log.i(
                                    TAG,
                                    " >>> onPurchasesUpdated <<< : mBillingUpdatesListener Getting null -> "
                                )
                            }
                        }
                    }.build()
            }
        }
        Log.i(TAG, " getInstanceOfBillingClient : Client not NULL")

        // startConnection is called on every establishConnection, even for an existing client; the
        // listener below decides whether to resume or retry.
        getBillingClient()!!.startConnection(object : BillingClientStateListener {
            // A dropped service connection goes through the same back-off path, carrying the
            // request that was in progress.
            override fun onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected()")
                retryBillingServiceConnectionWithExponentialBackoff(
                    isShowProgressBar,
                    retryComeFrom
                )
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.i(
                    TAG,
                    " onBillingSetupFinished : "
                )
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
                // Only OK counts as a connection; every other setup code falls to the retry
                // branch.
                if (responseCode == BillingResponseCode.OK) {
                    Log.i(
                        TAG,
                        " onBillingSetupFinished : BillingClient.BillingResponseCode.OK"
                    )

                    // Connected: reset the back-off delay and resume the pending request.
                    reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
                    if (mBillingUpdatesListener != null) {
                        Log.i(
                            TAG,
                            " onBillingSetupFinished : onBillingClientSetupFinished CALLED"
                        )
                        mBillingUpdatesListener!!.onBillingClientSetupFinished()
                    }
                    // Resumes the request that triggered the reconnect, or ends the operation for
                    // NONE.
                    retryComeFrom(isShowProgressBar, retryComeFrom)
                } else {
                    retryBillingServiceConnectionWithExponentialBackoff(
                        isShowProgressBar,
                        retryComeFrom
                    )
                }
            }
        })
    }

    /**
     * Dispatches after a successful connection: QUERY_INVENTORY reruns queryInventory and
     * QUERY_PURCHASE reruns queryPurchases, each with the original progress flag. NONE, used by
     * purchase, consume and plain connect calls, only hides progress and clears the running flag,
     * so those actions are not repeated.
     */
    private fun retryComeFrom(
        isShowProgressBar: Boolean,
        retryComeFrom: RetryComeFrom
    ) {
        when (retryComeFrom) {
            RetryComeFrom.QUERY_INVENTORY -> queryInventory(isShowProgressBar)
            RetryComeFrom.QUERY_PURCHASE -> queryPurchases(isShowProgressBar)
            else -> {
                hideProgressBar()
                isProcessRunning = false
            }
        }
    }

    /**
     * Names the request to resume once a reconnect succeeds; it is also passed to
     * onBillingClientRetryFailed when retries give up.
     */
    enum class RetryComeFrom {
        QUERY_INVENTORY, QUERY_PURCHASE, NONE
    }

    /**
     * Retries the billing service connection with exponential backoff, maxing out at the time
     * specified by RECONNECT_TIMER_MAX_TIME_MILLISECONDS.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff(
        isShowProgressBar: Boolean = false,
        retryComeFrom: RetryComeFrom = RetryComeFrom.NONE
    ) {
        Log.i(
            TAG,
            " retryBillingServiceConnectionWithExponentialBackoff reconnectMilliseconds : $reconnectMilliseconds"
        )
        // Example: the first call schedules a reconnect after 1000 ms and doubles the delay to
        // 2000, the next waits 2000 and doubles to 4000, the next waits 4000 and doubles to 8000,
        // and the following call takes the give-up branch.
        if (reconnectMilliseconds <= RECONNECT_TIMER_MAX_TIME_MILLISECONDS) {
            // When the client is CONNECTING or CONNECTED nothing is scheduled and the delay stays
            // as it is, leaving the result to the connection already under way.
            if (isBillingClientReadyForReConnect()) {
                handler.postDelayed({
                    // Checked when the delay expires, so a retry is dropped if the activity has
                    // been destroyed or is finishing by then.
                    if (isValidContext(activity)) {
                        activity!!.runOnUiThread(Runnable {
                            Log.i(TAG, " >>> run <<< :  -> ")
                            establishConnection(isShowProgressBar, retryComeFrom)
                        })
                    }
                }, reconnectMilliseconds)
                Log.i(
                    TAG,
                    " >>> retryBillingServiceConnectionWithExponentialBackoff <<< : reconnectMilliseconds : -> $reconnectMilliseconds"
                )
                // Doubled after scheduling, so the first wait is the start value of 1000 ms.
                reconnectMilliseconds = reconnectMilliseconds * 2
            }
        } else {
            // The delay is not reset here, so every later retry request also gives up at once
            // until a setup succeeds or resetViewTags runs.
            Log.i(
                TAG,
                " >>> retryBillingServiceConnectionWithExponentialBackoff <<< : isOneTimeServiceRetry -> "
            )
            hideProgressBar()
            isProcessRunning = false

            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener!!.onBillingClientRetryFailed(retryComeFrom)
            }
        }
    }

    /**
     * True only when a client exists and reports CONNECTED; every query and flow checks this
     * before calling the client.
     */
    fun isBillingClientConnected(): Boolean {
        return getBillingClient() != null && getBillingClientConnectionState() == BillingClient.ConnectionState.CONNECTED
    }

    /**
     * No client, or a DISCONNECTED one, returns true; a CLOSED client is passed to
     * destroyBillingClient and then returns true; CONNECTING or CONNECTED returns false.
     */
    private fun isBillingClientReadyForReConnect(): Boolean {
        if (getBillingClient() != null) {
            if (getBillingClientConnectionState() != BillingClient.ConnectionState.DISCONNECTED) {
                if (getBillingClientConnectionState() == BillingClient.ConnectionState.CLOSED) {
                    destroyBillingClient()
                } else {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns -1 when there is no client, so comparisons with the ConnectionState values all fail.
     */
    fun getBillingClientConnectionState(): Int {
        return if (getBillingClient() != null) getBillingClient()!!.connectionState else -1
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    fun queryPurchases() {
        Log.i(TAG, " >>> queryPurchases <<< :  : -> ")
        queryPurchases(false)
    }

    /**
     * Starts the chain inAppQueryPurchases, then subsQueryPurchases, then
     * prepareQueryPurchaseResponse, then prepareAcknowledgePurchase; each step hands over through
     * fields, so calls must not overlap.
     */
    fun queryPurchases(isShowProgressBar: Boolean) {
        Log.i(
            TAG,
            " >>> queryPurchases <<< : isShowProgressBar : -> $isShowProgressBar"
        )
        isProcessRunning = true
        if (isShowProgressBar) {
            showProgressBarWithoutHide()
        }
        inAppQueryPurchases(isShowProgressBar)
    }

    private fun inAppQueryPurchases(isShowProgressBar: Boolean) {
        Log.i(
            TAG,
            " >>> inAppQueryPurchases <<< : isShowProgressBar : -> $isShowProgressBar"
        )
        // QUERY_PURCHASE makes a successful reconnect restart the whole chain from the in-app
        // step.
        if (!isBillingClientConnected()) {
            retryBillingServiceConnectionWithExponentialBackoff(
                isShowProgressBar,
                RetryComeFrom.QUERY_PURCHASE
            )
            return
        }

        // Results go to fields because the subscription step reads them later; the list is cleared
        // on every response, so a failed query leaves it empty rather than stale.
        getBillingClient()!!.queryPurchasesAsync(BillingClient.SkuType.INAPP
        ) { responseCode, purchases ->
            inAppBillingResult = responseCode
            inAppBillingResult = responseCode
            if (inAppPurchaseResultList != null) {
                inAppPurchaseResultList!!.clear()
            }
            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                // An OK response with zero purchases leaves the list empty but still counts as a
                // success for the merge.
                if (inAppPurchaseResultList != null && purchases.size > 0) {
                    Log.i(
                        TAG,
                        " onQueryPurchasesResponse : purchases SIZE : " + purchases.size
                    )
                    Log.i(
                        TAG,
                        " onQueryPurchasesResponse : purchases toString : $purchases"
                    )
                    inAppPurchaseResultList!!.addAll(purchases)
                }
            }

            // Continue with the subscription purchases.
            subsQueryPurchases(isShowProgressBar)
        }
    }

    /**
     * The subscription query runs even when the in-app query failed, so the merge always sees the
     * latest in-app result.
     */
    private fun subsQueryPurchases(isShowProgressBar: Boolean) {
        Log.i(TAG, " >>> subsQueryPurchases <<< :  -> ")
        if (!isBillingClientConnected()) {
            retryBillingServiceConnectionWithExponentialBackoff(
                isShowProgressBar,
                RetryComeFrom.QUERY_PURCHASE
            )
            return
        }
        // Subscription support is checked first; without it the merge runs on the in-app result
        // and whatever subsBillingResult already holds.
        if (areSubscriptionsSupported()) {
            Log.i(
                TAG,
                " >>> subsQueryPurchases <<< : areSubscriptionsSupported YES -> "
            )
            getBillingClient()!!.queryPurchasesAsync(BillingClient.SkuType.SUBS
            ) { responseCode, purchases ->
                Log.i(TAG, "Querying subscriptions result code: " + responseCode.responseCode)
                subsBillingResult = responseCode
                if (subsPurchaseResultList != null) {
                    subsPurchaseResultList!!.clear()
                }
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (subsPurchaseResultList != null && purchases.size > 0) {
                        Log.i(
                            TAG,
                            " onQueryPurchasesResponse : purchases SIZE : " + purchases.size
                        )
                        Log.i(
                            TAG,
                            " onQueryPurchasesResponse : purchases toString : $purchases"
                        )
                        subsPurchaseResultList!!.addAll(purchases)
                    }
                }
                // The fields are passed as arguments, and prepareQueryPurchaseResponse reads its
                // parameters rather than the fields.
                prepareQueryPurchaseResponse(
                    inAppBillingResult, inAppPurchaseResultList,
                    subsBillingResult, subsPurchaseResultList
                )
            }
        } else {
            Log.i(
                TAG,
                " onQueryPurchasesResponse : Subscription not Supported by Device"
            )
            prepareQueryPurchaseResponse(
                inAppBillingResult, inAppPurchaseResultList,
                subsBillingResult, subsPurchaseResultList
            )
        }
    }

    /**
     * Merges by result code: both OK joins in-app then subscription purchases; one OK uses only
     * that list; neither OK reports onQueryPurchasesFailed with callBackFrom 1. Example: in-app OK
     * with two purchases and subscriptions SERVICE_UNAVAILABLE goes to the in-app-only branch with
     * two entries. For the failure report the in-app code is preferred over the subscription code.
     */
    private fun prepareQueryPurchaseResponse(
        billingResultInApp: BillingResult?,
        inAppPurchaseResultList: List<Purchase?>?,
        billingResultSubs: BillingResult?,
        subsPurchaseResultList: List<Purchase?>?
    ) {
        Log.i(TAG, " prepareQueryPurchaseResponse : ")
        if (billingResultInApp != null && billingResultSubs != null && billingResultInApp.responseCode == BillingClient.BillingResponseCode.OK && billingResultSubs.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(
                TAG,
                " prepareQueryPurchaseResponse : Both PurchaseResult OK"
            )
            if (finalePurchaseList == null) {
                finalePurchaseList = ArrayList()
            }
            finalePurchaseList!!.clear()
            finalePurchaseList!!.addAll(inAppPurchaseResultList!!)
            finalePurchaseList!!.addAll(subsPurchaseResultList!!)
            prepareAcknowledgePurchase()
        } else if (billingResultInApp != null && billingResultInApp.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(
                TAG,
                " prepareQueryPurchaseResponse : Only InApp  PurchaseResult = OK"
            )
            if (finalePurchaseList == null) {
                finalePurchaseList = ArrayList()
            }
            finalePurchaseList!!.clear()
            finalePurchaseList!!.addAll(inAppPurchaseResultList!!)
            prepareAcknowledgePurchase()
        } else if (billingResultSubs != null && billingResultSubs.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(
                TAG,
                " prepareQueryPurchaseResponse : Only Subs PurchaseResult = OK"
            )
            if (finalePurchaseList == null) {
                finalePurchaseList = ArrayList()
            }
            finalePurchaseList!!.clear()
            finalePurchaseList!!.addAll(subsPurchaseResultList!!)
            prepareAcknowledgePurchase()
        } else {
            Log.i(
                TAG,
                " prepareQueryPurchaseResponse : Both PurchaseResult Not OK  Found Result "
            )
            hideProgressBar()
            isProcessRunning = false
            if (mBillingUpdatesListener != null) {
                if (billingResultInApp != null) {
                    mBillingUpdatesListener!!.onQueryPurchasesFailed(
                        billingResultInApp.responseCode, getResponseDesc(
                            billingResultInApp.responseCode
                        ), 1
                    )
                } else if (billingResultSubs != null) {
                    mBillingUpdatesListener!!.onQueryPurchasesFailed(
                        billingResultSubs.responseCode, getResponseDesc(
                            billingResultSubs.responseCode
                        ), 1
                    )
                } else {
                    // -100 is this class's own code for the case where neither result exists; it
                    // is not a BillingResponseCode.
                    mBillingUpdatesListener!!.onQueryPurchasesFailed(
                        -100,
                        "Both result getting null !!",
                        1
                    )
                    Log.i(
                        TAG,
                        " >>> prepareQueryPurchaseResponse <<< : listener getting bull -> "
                    )
                }
            }
        }
    }

    /**
     * Checks if subscriptions are supported for current client. Starts a reconnect attempt when
     * the client is not connected.
     *
     * @return true if subscriptions are supported
     */
    fun areSubscriptionsSupported(): Boolean {
        // When disconnected this also schedules a reconnect with the NONE defaults and returns
        // false, so initiatePurchaseFlow then reports that subscriptions are unsupported.
        val isConnected = isBillingClientConnected()
        if (!isConnected) {
            retryBillingServiceConnectionWithExponentialBackoff()
            return false
        }
        // isFeatureSupported answers synchronously; only OK counts as supported.
        val responseCode = getBillingClient()!!.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode
        return responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Resets the counters, drops purchases whose signature fails, collects those that are
     * PURCHASED and not acknowledged, then either acknowledges them one by one or reports at once.
     * Pending purchases stay in the reported list but are never acknowledged here.
     */
    private fun prepareAcknowledgePurchase() {
        Log.i(TAG, " >>> prepareAcknowledgePurchase <<< :  -> ")
        if (acknowledgePurchaseList == null) {
            acknowledgePurchaseList = ArrayList()
        }
        acknowledgePurchaseList!!.clear()
        counter = 0
        acknowledge_purchase_counter = 0
        current_count = 0
        if (finalePurchaseList != null) {
            // Purchases with a bad signature leave the reported list entirely; null entries
            // survive this step and are removed by filterNotNull when the list is reported.
            finalePurchaseList!!.removeAll { purchase ->
                purchase != null && !verifyValidSignature(purchase.originalJson, purchase.signature)
            }
            if (finalePurchaseList!!.size > 0) {
                Log.i(
                    TAG,
                    "prepareAcknowledgePurchase() => " + finalePurchaseList!!.size
                )
                for (i in finalePurchaseList!!.indices) {
                    if (finalePurchaseList!![i] != null && finalePurchaseList!![i]!!
                            .purchaseState == Purchase.PurchaseState.PURCHASED &&
                        !finalePurchaseList!![i]!!.isAcknowledged
                    ) {
                        Log.i(
                            TAG,
                            " >>> prepareAcknowledgePurchase <<< : purchase.isAcknowledged()  -> " + finalePurchaseList!![i]!!
                                .isAcknowledged
                        )
                        acknowledgePurchaseList!!.add(finalePurchaseList!![i])
                    }
                }
                // counter fixes how many acknowledgement callbacks
                // updateAcknowledgePurchaseCounter waits for before reporting.
                counter = acknowledgePurchaseList!!.size
                if (counter > 0) {
                    startAcknowledgement()
                } else {
                    // Nothing needs acknowledging, so the filtered list is reported at once.
                    hideProgressBar()
                    isProcessRunning = false
                    if (mBillingUpdatesListener != null) {
                        mBillingUpdatesListener!!.onQueryPurchasesResponse(
                            ArrayList(
                                (finalePurchaseList ?: ArrayList()).filterNotNull()
                            )
                        )
                    }
                }
            } else {
                // Every purchase was removed by the signature check, or none came in; an empty
                // list is reported as a success.
                Log.i(TAG, " prepareAcknowledgePurchase : Purchase List getting NULL")
                hideProgressBar()
                isProcessRunning = false
                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener!!.onQueryPurchasesResponse(
                        ArrayList(
                            (finalePurchaseList ?: ArrayList()).filterNotNull()
                        )
                    )
                }
            }
        } else {
            Log.i(TAG, " prepareAcknowledgePurchase : Purchase List getting NULL")
            hideProgressBar()
            isProcessRunning = false
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener!!.onQueryPurchasesResponse(
                    ArrayList(
                        (finalePurchaseList ?: ArrayList()).filterNotNull()
                    )
                )
            }
        }
    }

    /**
     * Acknowledges the entry at current_count; its callback goes to
     * updateAcknowledgePurchaseCounter, which moves to the next index or finishes, so only one
     * acknowledgement is in flight at a time. An index outside the list does nothing.
     */
    private fun startAcknowledgement() {
        Log.i(TAG, " >>> startAcknowledgement <<< :  : -> ")
        if (acknowledgePurchaseList != null && current_count < acknowledgePurchaseList!!.size) {
            val purchase = acknowledgePurchaseList!![current_count]
            if (isBillingClientConnected()) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase!!.purchaseToken)
                    .build()
                Log.i(TAG, " handlePurchase : Start ")
                acknowledgePurchase(params
                ) { billingResult ->
                    Log.i(
                        TAG,
                        "onAcknowledgePurchaseResponse getDebugMessage: " + billingResult.debugMessage
                    )
                    Log.i(
                        TAG,
                        "onAcknowledgePurchaseResponse getResponseCode: " + billingResult.responseCode
                    )
                    // Only OK counts as acknowledged; any other code counts as a failure and the
                    // chain still moves on.
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        Log.i(TAG, "onAcknowledgePurchaseResponse: SuccessFully Acknowledged")
                        updateAcknowledgePurchaseCounter(true)
                    } else {
                        updateAcknowledgePurchaseCounter(false)
                        // The message returned by AppUtils.throwFatalWithParams is wrapped in an
                        // Exception and recorded in Crashlytics, so the chain keeps running.
                        val message = AppUtils.throwFatalWithParams(
                            "InAppBilling",
                            "handlePurchase()",
                            "onAcknowledgePurchaseResponse", getResponseDesc(billingResult.responseCode),
                            billingResult.responseCode,
                            appNAME,
                            "This error will come when Acknowledge Purchase is fail."
                        )
                        if (FirebaseCrashlytics.getInstance() != null) {
                            FirebaseCrashlytics.getInstance()
                                .recordException(Exception(message))
                        }
                    }
                }
            } else {
                // A disconnected client counts as a failed acknowledgement, so the chain moves on
                // instead of waiting for a callback.
                updateAcknowledgePurchaseCounter(false)
                Log.e(TAG, "handlePurchase mBillingManager: " + "BillingSetupInProgress")
            }
        }
    }

    /**
     * Example with counter 3: after the result for index 0, 0 >= 2 is false, so current_count
     * becomes 1 and the next acknowledgement starts; after index 2, 2 >= 2 ends the run. The
     * listener gets the whole filtered purchase list whether or not every acknowledgement
     * succeeded; if two of three succeeded, the log shows 3 - 2 = 1 failure.
     */
    private fun updateAcknowledgePurchaseCounter(successfullyAcknowledgePurchase: Boolean) {
        Log.i(
            TAG,
            " >>> updateAcknowledgePurchaseCounter <<< : successfullyAcknowledgePurchase : -> $successfullyAcknowledgePurchase"
        )
        if (successfullyAcknowledgePurchase) {
            acknowledge_purchase_counter++
        }
        if (current_count >= counter - 1) {
            hideProgressBar()
            isProcessRunning = false
            if (mBillingUpdatesListener != null) {
                Log.i(
                    TAG,
                    " >>> updateAcknowledgePurchaseCounter <<< : onQueryPurchasesResponse -> "
                )
                mBillingUpdatesListener!!.onQueryPurchasesResponse(
                    ArrayList(
                        (finalePurchaseList ?: ArrayList()).filterNotNull()
                    )
                )
            }
            // Outcome is only logged; the listener is not told which purchases failed to
            // acknowledge.
            if (counter == acknowledge_purchase_counter) {
                Log.i(TAG, "All Purchase are acknowledge successfully.")
            } else {
                Log.i(
                    TAG,
                    "" + (counter - acknowledge_purchase_counter) + " Purchase acknowledge Failed."
                )
            }
        } else {
            current_count++
            startAcknowledgement()
        }
    }

    /**
     * Starts the purchase flow for the given item. The billing client must be connected,
     * subscriptions must be supported for subscription items, and the sku details must come from
     * querySkuDetailsAsync().
     *
     * @param mActivity     Active Activity that this method is invoked from
     * @param itemType      SkuType.INAPP or SkuType.SUBS depending on the type of sku
     * @param skuId         SKU of the item to purchase
     * @param skuDetails    Details of the sku as queried by querySkuDetailsAsync
     * @param purchaseToken Token of the subscription to replace, if any
     */
    fun initiatePurchaseFlow(
        mActivity: Activity?,
        itemType: String,
        skuId: String,
        skuDetails: SkuDetails?,
        purchaseToken: String?
    ) {
        // Delegates with oldSkus set to "", so the upgrade branch is never taken and the proration
        // mode has no effect.
        initiatePurchaseFlow(
            mActivity,
            itemType,
            skuId,
            skuDetails,
            "",
            BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION,
            purchaseToken
        )
    }

    /**
     * Not connected schedules a reconnect with NONE and returns; after reconnecting the flow is
     * not relaunched and the caller must start it again. The purchase result arrives later in the
     * purchases-updated listener built in establishConnection.
     */
    fun initiatePurchaseFlow(
        mActivity: Activity?,
        itemType: String,
        skuId: String,
        skuDetails: SkuDetails?,
        oldSkus: String?,
        prorationType: Int,
        purchaseToken: String?
    ) {
        isProcessRunning = true
        if (!isBillingClientConnected()) {
            retryBillingServiceConnectionWithExponentialBackoff(
                true,
                RetryComeFrom.NONE
            )
            return
        }
        // SUBS items need the subscriptions feature; without it the flow stops and the listener
        // gets the unsupported message.
        if (BillingClient.SkuType.SUBS == itemType) {
            if (!instance!!
                    .areSubscriptionsSupported()
            ) {
                isProcessRunning = false
                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener!!.onPurchaseFlowLaunchingFailed(
                        "Subscriptions are not supported on your device yet. Sorry!"
                    )
                }
                return
            }
        }
        val billingFlowParamsBuilder: BillingFlowParams
        Log.i(
            TAG,
            "Launching in-app purchase flow. Replace old SKU? " + (oldSkus != null && oldSkus.isNotEmpty())
        )
        if (skuDetails != null) {
            // The replacement branch needs a non-empty oldSkus that differs from skuId and a
            // prorationType other than -1; purchaseToken must then be non-null or the !! throws.
            if (oldSkus != null && oldSkus.isNotEmpty() && oldSkus != skuId && prorationType != -1) {
                // Single item upgrade
                billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                    .setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldSkuPurchaseToken(purchaseToken!!)
                            .setReplaceSkusProrationMode(prorationType)
                            .build()
                    )
                    .setSkuDetails(skuDetails)
                    .build()
            } else {
                billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
            }
            // An invalid activity clears the running flag without any listener call.
            if (AppUtils.isValidContext(mActivity)) {
                Log.i(TAG, "initiatePurchaseFlow : launchBillingFlow: ")
                // Set before launching so the purchases-updated callback can show progress while
                // it processes the result.
                isPurchaseLaunch = true
                getBillingClient()!!.launchBillingFlow(mActivity!!, billingFlowParamsBuilder)
            } else {
                isProcessRunning = false
            }
        } else {
            isProcessRunning = false
            if (mBillingUpdatesListener != null) {
                Log.e(
                    TAG,
                    " >>> initiatePurchaseFlow <<< :  : -> skuDetails getting null. "
                )
                // Null SKU details report the resource message loaded into
                // purchase_restore_try_again.
                mBillingUpdatesListener!!.onPurchaseFlowLaunchingFailed(purchase_restore_try_again)
            }
        }
    }

    /**
     * Queries the sku details for the configured application purchase type and reports them
     * through the listener.
     */
    @JvmOverloads
    fun queryInventory(isShowProgressBar: Boolean = false) {
        Log.i(TAG, " >>> queryInventory <<< :  -> ")
        isProcessRunning = true
        if (isShowProgressBar) {
            showProgressBarWithoutHide()
        }

        if (mSkuDetailsList == null) {
            mSkuDetailsList = ArrayList()
        }
        if (isApplicationPurchaseTypeInApp()) {
            querySkuDetailsAsync(isShowProgressBar, BillingClient.SkuType.INAPP, skuListInApp)
        } else if (isApplicationPurchaseTypeSubs()) {
            querySkuDetailsAsync(isShowProgressBar, BillingClient.SkuType.SUBS, skuListSubs)
        } else if (isApplicationPurchaseTypeBoth()) {
            isRequestedBothSkuDetails = false
            querySkuDetailsAsync(isShowProgressBar, BillingClient.SkuType.INAPP, skuListInApp)
        }
    }

    /**
     * Query sku details from the billing service. We need to provide the sku name along with the
     * sku type (INAPP or SUBS).
     */
    private fun querySkuDetailsAsync(
        isShowProgressBar: Boolean,
        itemType: String,
        skuList: List<String?>?
    ) {
        Log.i(TAG, " >>> querySkuDetailsAsync <<< : itemType -> $itemType")
        if (!isBillingClientConnected()) {
            retryBillingServiceConnectionWithExponentialBackoff(
                isShowProgressBar,
                RetryComeFrom.QUERY_INVENTORY
            )
            return
        }
        // An empty or null SKU list reports onSkuDetailsFailed with a null result; in BOTH mode an
        // empty in-app list ends here before SUBS is queried.
        if (skuList != null && skuList.size != 0) {
            val params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList).setType(itemType)
            Log.i(TAG, "onSkuDetailsResponse: skuList : $skuList")
            getBillingClient()!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                Log.i(
                    TAG,
                    "onSkuDetailsResponse getResponseCode: " + billingResult.responseCode
                )
                Log.i(
                    TAG,
                    "onSkuDetailsResponse skuDetailsList: $skuDetailsList"
                )
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.size > 0 && mSkuDetailsList != null) {
                        // Clears for single-type queries and for the first BOTH step; the second
                        // BOTH step appends instead.
                        if (!isApplicationPurchaseTypeBoth() || isApplicationPurchaseTypeBoth() && !isRequestedBothSkuDetails) {
                            mSkuDetailsList!!.clear()
                        }
                        mSkuDetailsList!!.addAll(skuDetailsList)
                    }
                    // The chained SUBS query reuses this method, and the flag now set to true
                    // makes its response take the reporting branch.
                    if (isApplicationPurchaseTypeBoth() && !isRequestedBothSkuDetails) {
                        isRequestedBothSkuDetails = true
                        querySkuDetailsAsync(
                            isShowProgressBar,
                            BillingClient.SkuType.SUBS,
                            skuListSubs
                        )
                    }else {
                        hideProgressBar()
                        isProcessRunning = false
                        if (mBillingUpdatesListener != null) {
                            Log.i(
                                TAG,
                                " >>> onSkuDetailsResponse <<< :  -> IF $mSkuDetailsList"
                            )
                            // A copy is passed so later clears of mSkuDetailsList do not change
                            // the list the listener holds.
                            mBillingUpdatesListener!!.onSkuDetailsResponse(
                                ArrayList(mSkuDetailsList)
                            )
                        }
                    }
                } else {
                    if (isApplicationPurchaseTypeBoth() && !isRequestedBothSkuDetails) {
                        isRequestedBothSkuDetails = true
                        querySkuDetailsAsync(
                            isShowProgressBar,
                            BillingClient.SkuType.SUBS,
                            skuListSubs
                        )
                    } else {
                        hideProgressBar()
                        isProcessRunning = false
                        // On failure any details already collected, such as the INAPP ones from
                        // the first BOTH step, are still reported as a success; onSkuDetailsFailed
                        // is used only when none exist.
                        if (mSkuDetailsList != null && mSkuDetailsList!!.size > 0) {
                            if (mBillingUpdatesListener != null) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< :  -> ELSE "
                                )
                                mBillingUpdatesListener!!.onSkuDetailsResponse(
                                    ArrayList(
                                        mSkuDetailsList
                                    )
                                )
                            }
                        } else {
                            if (mBillingUpdatesListener != null) {
                                Log.i(
                                    TAG,
                                    " >>> onSkuDetailsResponse <<< : onSkuDetailsFailed -> "
                                )
                                mBillingUpdatesListener!!.onSkuDetailsFailed(
                                    billingResult,
                                    billingResult.debugMessage
                                )
                            }
                        }
                    }
                }
            }
        } else {
            isProcessRunning = false
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener!!.onSkuDetailsFailed(
                    null,
                    "skuList getting null or empty."
                )
            }
            hideProgressBar()
        }
    }

    /**
     * An empty or null token fails at once; a disconnected client schedules a reconnect with NONE,
     * so the consume is not repeated and the caller must call again. On success the listener
     * receives the same token that was passed in.
     */
    fun consumeAsync(isShowProgressBar: Boolean, purchaseToken: String?) {
        Log.i(TAG, " >>> consumeAsync <<< : purchaseToken : -> $purchaseToken")
        isProcessRunning = true
        if (isShowProgressBar) {
            showProgressBarWithoutHide()
        }
        if (!isBillingClientConnected()) {
            retryBillingServiceConnectionWithExponentialBackoff(
                isShowProgressBar,
                RetryComeFrom.NONE
            )
            return
        }
        if (purchaseToken != null && purchaseToken.isNotEmpty()) {
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            getBillingClient()!!.consumeAsync(params, object : ConsumeResponseListener {
                // Both outcomes hide progress and clear the running flag before notifying the
                // listener.
                override fun onConsumeResponse(billingResult: BillingResult, s: String) {
                    hideProgressBar()
                    isProcessRunning = false
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        if (mBillingUpdatesListener != null) {
                            mBillingUpdatesListener!!.onConsumeFinished(
                                purchaseToken,
                                billingResult.responseCode
                            )
                        }
                    } else if (mBillingUpdatesListener != null) {
                        mBillingUpdatesListener!!.onConsumeFailed(
                            getResponseDesc(billingResult.responseCode)
                        )
                    }
                }
            })
        } else {
            hideProgressBar()
            isProcessRunning = false
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener!!.onConsumeFailed("purchaseToken getting null or empty.")
            }
        }
    }

    /**
     * Does nothing when the params are null or the client is disconnected, and then the listener
     * is never called; startAcknowledgement checks the connection itself so its chain keeps
     * moving. When the call goes through, the listener must be non-null.
     */
    fun acknowledgePurchase(
        acknowledgePurchaseParams: AcknowledgePurchaseParams?,
        mAcknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener?
    ) {
        if (acknowledgePurchaseParams != null) {
            if (isBillingClientConnected()) {
                if (getBillingClient() != null) {
                    getBillingClient()!!.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        mAcknowledgePurchaseResponseListener!!
                    )  // Pass in a purchase tokenobtained from a Purchase object.
                }
            }
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     */
    private fun verifyPurchase(purchase: Purchase) {
        val signedData = purchase.originalJson
        val signature = purchase.signature
        if (!verifyValidSignature(signedData, signature)) {
            Log.i(
                TAG,
                "Got a purchase: $purchase; but signature is bad. Skipping..."
            )
            return
        }
        Log.i(TAG, "Got a verified purchase: $purchase")
    }
    /**
     * Checks if the purchase was signed correctly for the given purchase data.
     */
    private fun verifyValidSignature(
        signedData: String,
        signature: String
    ): Boolean {
        if (BASE_64_ENCODED_PUBLIC_KEY.contains("CONSTRUCT_YOUR")) {
            throw RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY")
        }
        try {
            return PurchaseSecurity.verifyPurchase(
                BASE_64_ENCODED_PUBLIC_KEY, signedData, signature
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }
    /**
     * Maps BillingResponseCode values to fixed messages; any code not listed, including -1 or
     * -100, gives "Unknown error". It logs at error level on every call, including for OK.
     */
    fun getResponseDesc(code: Int): String {
        Log.e(TAG, "getResponseDesc() : $code")
        var desc = "Unknown error"
        when (code) {
            BillingClient.BillingResponseCode.OK -> desc = "Success."
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                desc = "Billing API version is not supported for the type requested."
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> desc =
                "Invalid arguments provided to the API."
            BillingClient.BillingResponseCode.ERROR -> desc = "Fatal error during the API action."
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> desc =
                "Requested feature is not supported by Play Store on the current device."
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> desc =
                "Failure to purchase since item is already owned."
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> desc =
                "Failure to consume since item is not owned."
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                desc = "Requested product is not available for purchase."
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> desc =
                "Play Store service is not connected now-potentially transient state."
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> desc =
                "Network connection is down."
            BillingClient.BillingResponseCode.USER_CANCELED -> desc =
                "User pressed back or canceled a dialog."
        }
        return desc
    }
    /**
     * Restarts the billing connection and reports its result as the price change confirmation
     * result, then queries the purchases again.
     */
    fun launchPriceChangeConfirmationFlow(skuDetails: SkuDetails?) {
        // Not connected schedules a reconnect with QUERY_INVENTORY, so a successful reconnect
        // reruns queryInventory rather than this flow. Otherwise it restarts the connection and
        // passes the setup result to onPriceChangeConfirmationResult; both that path and the
        // failure path end by querying purchases again with progress shown.
        isProcessRunning = true
        if (!isBillingClientConnected()) {
            retryBillingServiceConnectionWithExponentialBackoff(
                true,
                RetryComeFrom.QUERY_INVENTORY
            )
            return
        }
        if (skuDetails != null && getBillingClient() != null && AppUtils.isValidContext(
                activity
            )
        ) {
            getBillingClient()!!.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Only recorded in Crashlytics; no retry is scheduled from this listener.
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("onBillingServiceDisconnected"))
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    isProcessRunning = false
                    if (mBillingUpdatesListener != null) {
                        mBillingUpdatesListener!!.onPriceChangeConfirmationResult(
                            billingResult,
                            skuDetails
                        )
                    }
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        Log.i(
                            TAG,
                            "onPriceChangeConfirmationResult: new Price Accepted."
                        )
                    } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
                        Log.i(
                            TAG,
                            "onPriceChangeConfirmationResult: new Price Canceled."
                        )
                    } else {
                        Log.i(
                            TAG,
                            "launchPriceChangeConfirmation: billingResult.getDebugMessage():  " + billingResult.debugMessage
                        )
                        Log.i(
                            TAG,
                            "onPriceChangeConfirmationResult: new Price Canceled due to other reason."
                        )
                    }
                    // Refreshes purchases whatever the result code, so the listener also gets
                    // onQueryPurchasesResponse or onQueryPurchasesFailed.
                    queryPurchases(true)
                }
            })
        } else {
            isProcessRunning = false
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener!!.onPriceChangeConfirmationFailed(
                    " skuDetails || getBillingClient || activity getting null"
                )
            }
            queryPurchases(true)
        }
    }
    /**
     * To get history of all purchases made by the user, regardless of whether or not these items
     * have been since consumed.
     *
     * Note: It is recommended to query and save purchase history in trusted and secure backend to
     * deliver the digital goods and services.
     */
    fun queryPurchaseHistoryAsync(
        itemType: String?,
        listener: PurchaseHistoryResponseListener
    ) {
        // Returns without calling the listener when disconnected, so callers get no answer in that
        // case; itemType must be non-null.
        if (!isBillingClientConnected()) {
            return
        }
        getBillingClient()!!.queryPurchaseHistoryAsync(
            itemType!!
        ) { billingResult, list ->
            listener.onPurchaseHistoryResponse(
                billingResult,
                list
            )
        }
    }

    /*
     * Shows a dialog for a purchase that is in "pending" state. Confirming it opens the Play Store
     * so that the user can complete the payment.
     */
    fun showPendingPaymentDialog(purchase: Purchase?) {
        // Does nothing, leaving the running flag untouched, when the activity is invalid. On OK it
        // uses the first non-empty SKU of the purchase: an auto-renewing purchase opens the Play
        // Store subscription page for that SKU and this package, any other opens the order
        // history. Every click clears the running flag.
        Log.i(TAG, "showPendingPaymentDialog: ")
        if (AppUtils.isValidContext(activity)) {
            isProcessRunning = true
            val dialog =
                ConfirmDialog.newInstance(pending_dialog_title, pending_dialog_msg, "OK", "CANCEL")
            dialog.setOnClickListener(object : OnDialogClickListener {
                override fun onDialogClick(dialog: DialogInterface?, which: Int, tag: Any?) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Log.i(TAG, "showPendingPaymentDialog > onDialogClick: OK")
                        var skuId = ""
                        if (purchase != null && purchase.skus != null && purchase.skus.size > 0) {
                            for (sku in purchase.skus) {
                                if (sku != null && sku.isNotEmpty()) {
                                    skuId = sku
                                    Log.i(TAG, "onDialogClick: skuId: $skuId")
                                    break
                                }
                            }
                        }
                        if (purchase != null && skuId.isNotEmpty() && AppUtils.isValidContext(
                                activity
                            )
                        ) {
                            if (purchase.isAutoRenewing) {
                                AppUtils.openBrowser(
                                    activity!!,
                                    "https://play.google.com/store/account/subscriptions?sku=${skuId}&package=" +
                                            activity!!.getPackageName()
                                )
                            } else {
                                AppUtils.openBrowser(
                                    activity!!,
                                    "https://play.google.com/store/account/orderhistory"
                                )
                                Log.i(
                                    TAG,
                                    "showPendingPaymentDialog > onDialogClick : purchase.isAutoRenewing = false "
                                )
                            }
                        } else {
                            Log.i(
                                TAG,
                                "showPendingPaymentDialog > onDialogClick : purchase==NULL && purchase.getSku()==NUll && purchase.getSku().isEmpty() "
                            )
                        }
                    } else {
                        // Only the non-positive button dismisses the dialog here.
                        dialog?.dismiss()
                    }
                    isProcessRunning = false
                }
            })
            ConfirmDialog.show(dialog, activity)
        }
    }

    /*
     * Shows a dialog about a price change. Confirming it launches the price change
     * confirmation flow.
     */
    fun showPriceChangedDialog(skuDetails: SkuDetails?) {
        // The running flag is set before the activity check, and any click on the single OK button
        // clears it and starts launchPriceChangeConfirmationFlow.
        Log.i(TAG, "showPriceChangedDialog: ")
        isProcessRunning = true
        val dialog =
            ConfirmDialog.newInstance(price_change_dialog_title, price_change_dialog_msg, "OK")
        dialog.setOnClickListener(object : OnDialogClickListener {
            override fun onDialogClick(di: DialogInterface?, which: Int, tag: Any?) {
                Log.i(TAG, "showPriceChangedDialog > onDialogClick: OK")
                isProcessRunning = false
                di?.dismiss()
                launchPriceChangeConfirmationFlow(skuDetails)
            }
        })
        if (AppUtils.isValidContext(activity)) {
            ConfirmDialog.show(dialog, activity)
        }
    }

    /**
     * Runs on the UI thread: creates a non-cancelable indeterminate spinner once, then reuses it,
     * refreshing the message and showing it again if it was dismissed.
     */
    fun showProgressBarWithoutHide() {
        Log.i(TAG, " >>> showProgressBarWithoutHide <<< :  -> ")
        if (AppUtils.isValidContext(activity)) {
            activity!!.runOnUiThread(Runnable {
                if (progress == null) {
                    Log.i(TAG, " >>> showProgressBarWithoutHide <<< : Create new -> ")
                    progress = ProgressDialog(activity, R.style.RoundedProgressDialog)
                    progress!!.setMessage(pleaseWaitMsg)
                    progress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    progress!!.isIndeterminate = true
                    progress!!.setCancelable(false)
                    progress!!.show()
                } else {
                    if (progress!!.isShowing) {
                        Log.i(
                            TAG,
                            "showProgressBarWithoutHide: progress.isShowing() "
                        )
                        progress!!.setMessage(pleaseWaitMsg)
                    } else {
                        if (!progress!!.isShowing) {
                            Log.i(
                                TAG,
                                "showProgressBarWithoutHide: progress.isShowing()= FALSE"
                            )
                            progress!!.setMessage(pleaseWaitMsg)
                            progress!!.show()
                        }
                    }
                }
            })
        }
    }

    /**
     * Dismisses but keeps the dialog object, so the next show reuses it; nothing happens when the
     * activity is invalid.
     */
    fun hideProgressBar() {
        Log.i(TAG, " >>> hideProgressBar <<< :  -> ")
        if (isValidContext(activity)) {
            activity!!.runOnUiThread(Runnable {
                if (progress != null) {
                    progress!!.dismiss()
                }
            })
        }
    }

    /**
     * Each check compares resource strings loaded in initBillingManager; queryInventory tests
     * INAPP first, then SUBS, then BOTH.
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
     * Returns the object to its idle state: flags cleared, delay back to 1000 ms, all lists nulled
     * and the listener removed, so queries skip their work until setBillingUpdatesListener runs
     * again. The billing client itself is kept.
     */
    fun resetViewTags() {
        Log.i(TAG, " >>> resetViewTags <<< :  -> ")
        // On the UI thread runOnUiThread runs inline, so the dialog is dismissed before the
        // reference is dropped on the next line.
        hideProgressBar()
        progress = null
        isProcessRunning = false
        isFromBtnRestore = false
        isPurchaseLaunch = false

        reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
        if (mSkuDetailsList != null) {
            mSkuDetailsList!!.clear()
            mSkuDetailsList = null
        }
        if (skuListInApp != null) {
            skuListInApp!!.clear()
            skuListInApp = null
        }
        if (skuListSubs != null) {
            skuListSubs!!.clear()
            skuListSubs = null
        }
        if (acknowledgePurchaseList != null) {
            acknowledgePurchaseList!!.clear()
            acknowledgePurchaseList = null
        }
        if (inAppPurchaseResultList != null) {
            inAppPurchaseResultList!!.clear()
            inAppPurchaseResultList = null
        }
        if (subsPurchaseResultList != null) {
            subsPurchaseResultList!!.clear()
            subsPurchaseResultList = null
        }
        if (finalePurchaseList != null) {
            finalePurchaseList!!.clear()
            finalePurchaseList = null
        }
        mBillingUpdatesListener = null
    }

    /**
     * Ends and forgets the client only when isReady is true; a client that is not ready stays
     * referenced.
     */
    fun destroyBillingClient() {
        Log.i(TAG, " destroyBillingClient : ")
        if (getBillingClient() != null) {
            if (getBillingClient()!!.isReady) {
                getBillingClient()!!.endConnection()
                billingClient = null
            }
        }
    }

    /**
     * Opens the URI only when the resolved activity is exported; otherwise it shows a toast, and
     * with an invalid activity it does nothing.
     */
    fun openBrowser(uriOfSocialMedia: Uri?) {
        if (AppUtils.isValidContext(activity)) {
            val intent = Intent(Intent.ACTION_VIEW, uriOfSocialMedia)
            val activityInfo: ActivityInfo? =
                intent.resolveActivityInfo(activity!!.packageManager, intent.flags)
            if (activityInfo != null && activityInfo.exported) {
                activity!!.startActivity(intent)
            } else {
                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Callback interface to get feedback from PurchaseBillingClient
     */
    interface BillingUpdatesListener {
        fun onBillingClientSetupFinished() {}
        /**
         * Called once the back-off delay exceeds its maximum, with the request that could not be
         * resumed.
         */
        fun onBillingClientRetryFailed(retryComeFrom: RetryComeFrom)

        /**
         * Receives the signature-filtered list with nulls removed, after any acknowledgements have
         * finished.
         */
        fun onQueryPurchasesResponse(purchaseList: List<Purchase>)
        fun onQueryPurchasesFailed(
            responseCode: Int,
            message: String?,
            callBackFrom: Int
        )

        fun onPurchaseFlowLaunchingFailed(purchase_restore_try_again: String)

        fun onConsumeFailed(message: String)
        fun onConsumeFinished(token: String, result: Int)
        /**
         * Called from launchPriceChangeConfirmationFlow with the result of the restarted
         * connection and the SKU details that were passed in.
         */
        fun onPriceChangeConfirmationResult(
            billingResult: BillingResult,
            skuDetail: SkuDetails
        )

        fun onPriceChangeConfirmationFailed(msg: String)

        fun onSkuDetailsResponse(skuDetailsList: List<SkuDetails>)
        /**
         * The BillingResult is null when the SKU list was empty or missing; otherwise it is the
         * failed query result.
         */
        fun onSkuDetailsFailed(responseCode: BillingResult?, message: String)
    }
}
