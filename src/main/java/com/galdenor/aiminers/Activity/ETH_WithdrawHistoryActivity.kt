/*
 * Shows the signed-in user's withdrawal history as a paged RecyclerView list loaded over Retrofit.
 * A connectivity monitor drives loading: when it reports a connection, the screen builds the
 * adapter, clears the list and requests page 1; when it reports none, it shows an error snackbar.
 * Each response is de-duplicated by id and appended to sampleJsonList, which the adapter shares.
 * That list also carries marker rows: a null footer while a page loads, and a TYPE_REFRESH item
 * the user taps to fetch the next page. Paging flags on the adapter are set from each response's
 * isNextPage, and a progress dialog covers the request.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.Adpter.ETH_WithdrawHistoryAdapter
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.WithdrawalHistory.WithdrawHistory
import com.galdenor.aiminers.Model.WithdrawalHistory.WithdrawHistoryResponse
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.androidnetworkmanager.Tovuti
import com.galdenor.aiminers.network.RetrofitCalling
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnLoadMoreListener_Poster so the adapter can call back into onLoadMore when it wants
 * another page.
 */
class ETH_WithdrawHistoryActivity : AppCompatActivity(), OnLoadMoreListener_Poster {

    private var recyclerViewReward: RecyclerView? = null
    private var layoutRelative: RelativeLayout? = null
    private var mainProgress: ProgressDialog? = null
    private var rootView: RelativeLayout? = null

    var withdrawHistoryAdapter: ETH_WithdrawHistoryAdapter? = null
    /**
     * Backing list shared by reference with the adapter. A null entry is the loading footer, and
     * an entry whose id equals Constants.TYPE_REFRESH is the tap-to-load row, so code that
     * inspects the tail checks for both.
     */
    private val sampleJsonList = ArrayList<WithdrawHistory?>()
    private var hideView: LinearLayout? = null
    private var btnBack: ImageView? = null
    private var btnBottomTop: ImageView? = null
    var TAG = "ETH_WithdrawHistoryActivity"
    /**
     * Reset to false by refreshView and set to true once a response reports no next page;
     * addOfflineData acts only while it is false.
     */
    private var isOfflineAppend = false
    private var notFoundMessage: TextView? = null
    private var notFoundMessageLayout: View? = null
    /**
     * Adds the null loading footer through post, so the footer lands after this method returns.
     * With isLoadMore true, getAllSample runs, and its response's hidePageLoadView takes the
     * footer out again.
     */
    override fun onLoadMore(page: Int, isLoadMore: Boolean) {
        Log.i("TAG", "onScrolled : onLoadMore $page:$isLoadMore")
        recyclerViewReward!!.post {
            try {
                sampleJsonList.add(null)
                withdrawHistoryAdapter!!.notifyItemInserted(sampleJsonList.size - 1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (isLoadMore) {
            Log.i("TAG", "Load More -> ")
            getAllSample(page, false)
        } else {
            Log.i("TAG", "Do nothing")
            // Posted after the add above, so both runnables run in order on the view's queue and
            // the footer just added is the item removed here.
            recyclerViewReward!!.post(Runnable { // Remove footer view
                try {
                    sampleJsonList.removeAt(sampleJsonList.size - 1)
                    // After removal, size equals the old last index. For example, with 5 rows and
                    // the footer at index 4, removal leaves size 4, so position 4 is reported
                    // removed.
                    withdrawHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            })
        }
    }

    /**
     * Empty because this screen has no popular-tag paging; the interface still requires it.
     */
    override fun onPopularTagLoadMore(page: Int, isLoadMore: Boolean?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_withdraw_history)

        recyclerViewReward = findViewById(R.id.recyclerViewWithdrawHistory)
        layoutRelative = findViewById(R.id.layoutRelative)
        rootView = findViewById(R.id.rootView)
        notFoundMessageLayout = findViewById(R.id.notFoundMessageLayout)
        btnBack = findViewById(R.id.btnBack)
        btnBottomTop = findViewById(R.id.btnBottomTop)
        notFoundMessage = findViewById(R.id.notFoundMessage)
        hideView = findViewById(R.id.hideView)

        notFoundMessage!!.text = "No Withdrawal History Found"

        // onCreate requests no data itself; the first load happens only when the monitor reports a
        // connection.
        registerNetworkCallback()

        btnBack!!.setOnClickListener {
            finish()
        }

        // The banner loads only when the session's app settings allow ads and the constant does
        // not force them off; otherwise the ad container is hidden.
        if (SessionManager.getInstance()!!.appSettingApi!!.isShowAds!! &&
            !Constants.CONST_FORCE_DISABLE_ADS
        ) {
            FacebookAdsManagerAdsLib.loadBannerAds(
                this,
                findViewById(R.id.bannerAdView),
                hideView!!
            )
        } else {
            hideView!!.visibility = View.GONE
        }


    }


    fun registerNetworkCallback() {
        // Every callback that reports a connection rebuilds the adapter and reloads from page 1,
        // so the list starts over rather than continuing where it was.
        Tovuti.from(this).monitor { networkType, isConnected, isWifi ->
            if (!isConnected) {
                showErrorSnackBar("Please Turn On Your Internet Connection")
            } else {
                try {
                    AddDataForWithDrawalHistory()
                    refreshView()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    private fun AddDataForWithDrawalHistory() {
        ShowDialog(R.string.loading)
        // A fresh adapter over the same list replaces the previous one, which is why both
        // listeners are attached again below.
        withdrawHistoryAdapter =
            ETH_WithdrawHistoryAdapter(this, sampleJsonList, recyclerViewReward)

        recyclerViewReward!!.adapter = withdrawHistoryAdapter
        withdrawHistoryAdapter!!.setOnLoadMoreListener(this)
        withdrawHistoryAdapter!!.setPageAppendListener(object : PageAppendListener_Poster {
            override fun onPageAppendClick() {}

            // Handles a tap on the refresh row: it removes that row, which is the last item, then
            // calls onLoadMore for this page with load-more on, and onLoadMore adds the loading
            // footer and fetches.
            override fun onPageAppendClick(page: Int) {
                Log.i("TAG", "ArrayList<GetAllUsersItem>ArrayList<GetAllUsersItem> $page")
                recyclerViewReward!!.post {
                    try {
                        //Clear Old Item...
                        sampleJsonList.removeAt(sampleJsonList.size - 1)
                        withdrawHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)

                        onLoadMore(page, true)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            // Changes the scroll-to-top button's visibility only when it differs from the
            // requested state.
            override fun showBottomToTop(isShow: Boolean) {
                if (btnBottomTop != null) {
                    if (isShow) {
                        if (btnBottomTop!!.visibility != View.VISIBLE) {
                            btnBottomTop!!.visibility = View.VISIBLE
                        }
                    } else {
                        if (btnBottomTop!!.visibility != View.GONE) {
                            btnBottomTop!!.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    /**
     * Empties the list and the offline flag, and tells the adapter before requesting page 1, so
     * rows from an earlier load are not kept.
     */
    private fun refreshView() {
        sampleJsonList.clear()
        isOfflineAppend = false
        withdrawHistoryAdapter?.notifyDataSetChanged()
        getAllSample(1, false)
    }


    private fun getAllSample(page: Int, _isShowProgress: Boolean) {
        // Drops any leftover refresh row and stops adapter-triggered paging; the response turns
        // paging back on only if the server reports another page.
        hidePageAppendView()

        withdrawHistoryAdapter?.setStartPaging(false)

        val queryMap: MutableMap<String, String> = HashMap()
        // Uses the stored login's user key; the non-null assertions throw if no login or key is
        // held. Each page asks for 60 items.
        queryMap["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey!!
        queryMap["pageNumber"] = page.toString()
        queryMap["item_count"] = "60"
        queryMap["appId"] = "5"
        Log.i(TAG, "getAllSample : pageNumber :  $page")
        Log.i(TAG, "getAllSample : item_count :  60")
        Log.i(TAG, "getAllSample : APP_ID :  5")

        val calling: RetrofitCalling = UserRetrofitUtils.HistoryApi()!!
        val responseCall = calling.getWithdrawHistory(queryMap)

        // Retrofit on Android delivers these callbacks on the main thread, so the list and adapter
        // changes below happen on the UI thread.
        responseCall.enqueue(object : Callback<WithdrawHistoryResponse?> {
            override fun onResponse(
                call: Call<WithdrawHistoryResponse?>,
                response: Response<WithdrawHistoryResponse?>,
            ) {
                // Markers are cleared first so that new rows are appended directly after the last
                // real item.
                hidePageLoadView()
                hidePageAppendView()
                if (AppUtils.isValidContext(this@ETH_WithdrawHistoryActivity)) {
                    if (response.body() != null) {
                        if (response.body()!!.data != null) {
                            // Body, data and isNextPage must all be present; if any is missing,
                            // the user sees the generic error snackbar and nothing is added.
                            if (response.body()!!.data!!.isNextPage != null) {
                                if (response.body()!!.data!!.withdrawHistory!!.isNotEmpty()) {
                                    Log.i(
                                        TAG,
                                        "getWithdrawHistory onResponse : " + response.body()!!.data!!
                                            .withdrawHistory!!.size
                                    )

                                    Log.i(
                                        TAG,
                                        "getWithdrawHistory onResponse : " + response.body()!!
                                            .data!!.withdrawHistory
                                    )

                                    withdrawHistoryAdapter!!.setLoaded()
                                    // Filters out items whose ids are already on screen, so
                                    // repeated or overlapping pages add no duplicate rows.
                                    val newJsonList: List<WithdrawHistory> = getUniqueJsonList(
                                        response.body()!!
                                            .data!!.withdrawHistory!!
                                    )

                                    // On page 1, a batch that filters down to nothing goes to
                                    // appendOfflineData, which offers the refresh row when more
                                    // pages exist. On later pages, an empty filtered batch simply
                                    // inserts zero rows.
                                    if (page == 1) {
                                        if (newJsonList.isNotEmpty()) {
                                            // For example, with 60 rows shown and 60 new ones,
                                            // insertStart is 60 and positions 60 to 119 are
                                            // reported inserted.
                                            val insertStart = sampleJsonList.size
                                            sampleJsonList.addAll(newJsonList)
                                            withdrawHistoryAdapter!!
                                                .notifyItemRangeInserted(insertStart, newJsonList.size)
                                        } else {
                                            //Add Offline Data
                                            Log.i("TAG", "Offline Page Load. ")
                                            appendOfflineData(
                                                page,
                                                response.body()!!
                                                    .data!!
                                                    .isNextPage!!
                                            )
                                        }
                                    } else {
                                        val insertStart = sampleJsonList.size
                                        sampleJsonList.addAll(newJsonList)
                                        withdrawHistoryAdapter!!.notifyItemRangeInserted(
                                            insertStart, newJsonList.size
                                        )
                                    }
                                } else {
                                    //Add Offline Data
                                    appendOfflineData(page, response.body()!!.data!!.isNextPage!!)
                                }

                                // For example, page 2 with isNextPage true sets the adapter's
                                // pagination counter to 3 and re-enables paging.
                                if (response.body()!!.data!!.isNextPage!!) {
                                    Log.i("TAG", "Has more data")
                                    withdrawHistoryAdapter!!.setPaginationCounter(page + 1)
                                    withdrawHistoryAdapter!!.setStartPaging(true)
                                } else {
                                    //If No More Page Append
                                    withdrawHistoryAdapter!!.setStartPaging(false)

                                    // The last page has arrived: paging stays off, and the flag
                                    // then stops addOfflineData from acting again until
                                    // refreshView resets it.
                                    addOfflineData()
                                    isOfflineAppend = true
                                }

                            } else {
                                Log.i(TAG, " onResponse : isValidContext ")
                                showErrorSnackBar("Something went wrong please try again")
                            }
                        } else {
                            Log.i(TAG, " onResponse : isValidContext ")
                            showErrorSnackBar("Something went wrong please try again")
                        }
                    } else {
                        Log.i(TAG, " onResponse : isValidContext ")
                        showErrorSnackBar("Something went wrong please try again")
                    }
                } else {
                    Log.i(TAG, " onResponse : Full ")
                    showErrorSnackBar("Something went wrong please try again")
                }


                // The list is shown whenever it holds any entry, and marker rows count as entries;
                // an empty list shows the not-found message instead.
                if (sampleJsonList != null && sampleJsonList.size > 0) {
                    layoutRelative!!.visibility = View.VISIBLE
                    notFoundMessageLayout!!.visibility = View.GONE
                } else {
                    layoutRelative!!.visibility = View.GONE
                    notFoundMessageLayout!!.visibility = View.VISIBLE
                }

                HideDialog()
            }

            // A failed request hides the whole list and shows the not-found message, even if
            // earlier pages had already loaded.
            override fun onFailure(call: Call<WithdrawHistoryResponse?>, t: Throwable) {
                HideDialog()
                Log.i(TAG, "onResponse : onFailure: " + t.message)
                showErrorSnackBar("Something went wrong please try again")

                layoutRelative!!.visibility = View.GONE
                notFoundMessageLayout!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Looks for the refresh row at the tail, or one position earlier when a loading footer was
     * added after it. At most one row is removed per call, because the method returns after
     * removing the last item.
     */
    private fun hidePageAppendView() {
        try {
            if (sampleJsonList.size > 0) {
                if (sampleJsonList[sampleJsonList.size - 1] != null) {
                    if (sampleJsonList[sampleJsonList.size - 1]!!.id != null) {
                        if (sampleJsonList[sampleJsonList.size - 1]!!.id == Constants.TYPE_REFRESH) {
                            sampleJsonList.removeAt(sampleJsonList.size - 1)
                            withdrawHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
                            return
                        }
                    }
                }
            }

            if (sampleJsonList.size > 1) {
                if (sampleJsonList[sampleJsonList.size - 2] != null) {
                    if (sampleJsonList[sampleJsonList.size - 2]!!.id != null) {
                        if (sampleJsonList[sampleJsonList.size - 2]!!.id == Constants.TYPE_REFRESH) {
                            sampleJsonList.removeAt(sampleJsonList.size - 2)
                            withdrawHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes only a trailing null footer; a refresh row or a real item at the end is left in
     * place.
     */
    private fun hidePageLoadView() {
        if (sampleJsonList.size > 0) {
            if (sampleJsonList[sampleJsonList.size - 1] == null) {
                try {
                    sampleJsonList.removeAt(sampleJsonList.size - 1)
                    withdrawHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
                    Log.i("TAG", "Remove Page Indicator.")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun addOfflineData() {
        // Clears both kinds of marker row before the last-page handling below.
        hidePageLoadView()
        hidePageAppendView()

        if (!isOfflineAppend) {
            val responses = ArrayList<WithdrawHistory>()

            if (responses.isNotEmpty()) {
                sampleJsonList.addAll(responses)
                withdrawHistoryAdapter!!
                    .notifyItemInserted(withdrawHistoryAdapter!!.itemCount)
                isOfflineAppend = true
            }
        }
    }

    /**
     * Returns the new items whose ids are not already in the list, and null footer entries are
     * skipped during the check. When the list is empty, the batch passes through unchanged. For
     * example, local ids {3, 4} and incoming ids {4, 5} give {5}. Each incoming item is compared
     * against every local row.
     */
    private fun getUniqueJsonList(newJsonList: List<WithdrawHistory>): ArrayList<WithdrawHistory> {
        val filteredWithdrawHistory = ArrayList<WithdrawHistory>()
        if (sampleJsonList.size == 0) {
            filteredWithdrawHistory.clear()
            filteredWithdrawHistory.addAll(newJsonList)
        } else {
            if (newJsonList != null && newJsonList.isNotEmpty()) {
                for (withdrawHistory in newJsonList) {
                    var isFound = false
                    // Every incoming item must carry an id, because the assertion throws on null.
                    val newHistoryId: Int = withdrawHistory.id!!
                    for (historyLocal in sampleJsonList) {
                        if (historyLocal != null) {
                            if (historyLocal.id == newHistoryId) {
                                isFound = true
                            }
                        }
                    }

                    if (!isFound) {
                        filteredWithdrawHistory.add(withdrawHistory)
                    }
                }
            }
        }
        return filteredWithdrawHistory
    }

    /**
     * Runs when a response added nothing to show. It clears the marker rows and, when the server
     * reports more pages, offers the refresh row so the user can fetch the next page with a tap.
     */
    private fun appendOfflineData(page: Int, isNextPage: Boolean) {

        hidePageLoadView()
        hidePageAppendView()

        if (page == 1) {
            if (sampleJsonList == null || sampleJsonList.size == 0) {
                val responses = ArrayList<WithdrawHistory>()

                if (responses.isNotEmpty()) {
                    sampleJsonList.addAll(responses)
                    withdrawHistoryAdapter!!
                        .notifyItemInserted(withdrawHistoryAdapter!!.itemCount)
                    isOfflineAppend = true
                }
            }
        }

        if (isNextPage) {
            showLoadMoreButton()
        }
    }

    private fun showLoadMoreButton() {
        // Marks the adapter's current load as finished before the refresh row is offered.
        withdrawHistoryAdapter!!.setLoaded()
        recyclerViewReward!!.post {
            try {
                // Avoids stacking markers: when the tail is already a loading footer or a refresh
                // row, no second row is added.
                if (sampleJsonList.size != 0 && (sampleJsonList[sampleJsonList.size - 1] == null || sampleJsonList[sampleJsonList.size - 1]!!.id == Constants.TYPE_REFRESH)) {
                    return@post
                }
                // An item with id -11 marks the "load more" row
                sampleJsonList.add(WithdrawHistory(Constants.TYPE_REFRESH))
                withdrawHistoryAdapter!!.notifyItemInserted(sampleJsonList.size - 1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun showErrorSnackBar(message: String) {
        val snackbar = Snackbar.make(
            rootView!!,
            message,
            Snackbar.LENGTH_SHORT
        )
        // The snackbar is styled red with white text, and the soft keyboard for rootView's window
        // is hidden before it shows.
        snackbar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))

        val imgr =
            applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.hideSoftInputFromWindow(rootView!!.windowToken, 0)

        snackbar.show()
    }


    /**
     * Creates a single non-cancelable spinner on first use. Later calls update its message and
     * show it again if it was dismissed. Nothing happens while the activity's context is not
     * valid.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this, R.style.RoundedProgressDialog)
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
     * Dismissal is posted to the main looper, so the method can be called from any thread. The
     * dialog is dismissed only if it exists and is showing.
     */
    private fun HideDialog() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Stops the connectivity monitor started in registerNetworkCallback, so no further
        // callbacks trigger reloads for this activity.
        Tovuti.from(this).stop()
        super.onDestroy()
        HideDialog()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
