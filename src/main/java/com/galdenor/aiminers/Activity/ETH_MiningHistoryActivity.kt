/*
 * Shows the signed-in user's mining history as a paged list and reloads it from page 1 each time
 * the network monitor reports a connection. Rows live in one list shared with the adapter: real
 * entries, a null entry that marks a page being loaded, and an entry whose id is
 * Constants.TYPE_REFRESH that acts as a load-more row. getAllSample asks the server for one page
 * of 60 items, strips those marker rows, adds only entries whose ids are not already listed, and
 * then either enables paging for the next page or stops paging. A spinner dialog covers the first
 * load, and a red snackbar reports errors.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.Intent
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

import com.galdenor.aiminers.Adpter.ETH_MiningHistoryAdapter
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.MiningHistory.DailyMiningHistory
import com.galdenor.aiminers.Model.MiningHistory.MiningHistoryResponse
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.androidnetworkmanager.Tovuti
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ETH_MiningHistoryActivity : AppCompatActivity(), OnLoadMoreListener_Poster {

    /**
     * Rows backing the RecyclerView; the same list object is handed to the adapter, so every add
     * or remove here must be followed by a matching notify call on the adapter.
     */
    private val sampleJsonList = ArrayList<DailyMiningHistory?>()
    private var recyclerViewReward: RecyclerView? = null
    private var layoutRelative: RelativeLayout? = null
    private var rootView: RelativeLayout? = null
    private var totalDogePoints: TextView? = null
    /**
     * Recreated on every reconnect by AddDataForMiningHistory; code below dereferences it with !!
     * and assumes that has already run.
     */
    var historyAdapter: ETH_MiningHistoryAdapter? = null
    /**
     * Cleared by refreshView and set once the server reports no next page.
     */
    private var isOfflineAppend = false
    private var notFoundMessageLayout: View? = null
    private var notFoundMessage: TextView? = null
    var TAG : String = ETH_MiningHistoryActivity::class.java.simpleName
    private var btnBack: ImageView? = null
    private var btnBottomTop: ImageView? = null
    /**
     * Created lazily by ShowDialog and then reused for later loads.
     */
    private var mainProgress: ProgressDialog? = null

    private var hideView : LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_mining_history)
        recyclerViewReward = findViewById(R.id.recyclerViewMiningHistory)
        layoutRelative = findViewById(R.id.layoutRelative)
        rootView = findViewById(R.id.rootView)
        totalDogePoints = findViewById(R.id.totalDogePoints)
        notFoundMessageLayout = findViewById(R.id.notFoundMessageLayout)
        btnBack = findViewById(R.id.btnBack)
        btnBottomTop = findViewById(R.id.btnBottomTop)
        notFoundMessage = findViewById(R.id.notFoundMessage)
        notFoundMessage!!.text = "No Mining History Found"
        hideView = findViewById(R.id.hideView)
        btnBack!!.setOnClickListener { finish() }
        // Loading starts only from the network callback, not directly from onCreate.
        registerNetworkCallback()

        // The !! calls throw if the session or its app settings have not been loaded before this
        // screen opens.
        var showAds = SessionManager.getInstance()!!.appSettingApi!!.isShowAds!!
        if(showAds && !Constants.CONST_FORCE_DISABLE_ADS){
            FacebookAdsManagerAdsLib.loadBannerAds(this, findViewById(R.id.bannerAdView), hideView!!)
        } else {
            hideView!!.visibility = View.GONE
        }
    }

     /**
      * Each time the monitor reports a connection, a new adapter is built and the list is reloaded
      * from page 1; losing the connection only shows a snackbar.
      */
     fun registerNetworkCallback() {
        val activity = this
        Tovuti.from(this).monitor { _: Int, isConnected: Boolean, _: Boolean ->
            if (!isConnected) {
                activity.showErrorSnackBar("Please Turn On Your Internet Connection")
            } else {
                try {
                    // The adapter must exist before refreshView runs, because getAllSample and its
                    // callback use historyAdapter with !!.
                    activity.AddDataForMiningHistory()
                    activity.refreshView()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the loading dialog, which getAllSample's callback later dismisses, and wires a new
     * adapter to the shared list with this activity as its load-more listener.
     */
    private fun AddDataForMiningHistory() {
        ShowDialog(R.string.loading)
        historyAdapter = ETH_MiningHistoryAdapter(this, sampleJsonList, recyclerViewReward)
        recyclerViewReward!!.setAdapter(historyAdapter)
        historyAdapter!!.setOnLoadMoreListener(this)
        val activity = this@ETH_MiningHistoryActivity
        historyAdapter!!.setPageAppendListener(object : PageAppendListener_Poster {
            override fun onPageAppendClick() {
            }

            // Removes the last row, which is taken to be the load-more row that was tapped, and
            // then fetches the given page; both steps run in a posted Runnable so they happen
            // after the current layout pass.
            override fun onPageAppendClick(page: Int) {
                Log.i("TAG","ArrayList<GetAllUsersItem>ArrayList<GetAllUsersItem> "+page)
                recyclerViewReward!!.post(Runnable {
                    try {
                        sampleJsonList.removeAt(sampleJsonList.size - 1)
                        historyAdapter!!.notifyItemRemoved(sampleJsonList.size)
                        onLoadMore(page, true)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                })
            }

            // Changes visibility only when it differs from the current state, so repeated scroll
            // events don't keep resetting it.
            override fun showBottomToTop(isShow: Boolean) {
                if (activity.btnBottomTop != null) {
                    if (isShow) {
                        if (activity.btnBottomTop!!.visibility != View.VISIBLE) activity.btnBottomTop!!.visibility =
                            View.VISIBLE
                    } else {
                        if (activity.btnBottomTop!!.visibility != View.GONE) activity.btnBottomTop!!.visibility =
                            View.GONE
                    }
                }
            }
        })
    }



    /**
     * Appends a null row as the loading indicator in a posted Runnable, so it lands after the
     * synchronous call to getAllSample below and is removed again by hidePageLoadView when the
     * response arrives.
     */
    override fun onLoadMore(page: Int, isLoadMore: Boolean,) {
        Log.i("TAG", "onScrolled : onLoadMore $page:$isLoadMore")
        recyclerViewReward!!.post(Runnable {
            try {
                sampleJsonList.add(null)
                historyAdapter!!.notifyItemInserted(sampleJsonList.size - 1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        })
        // With isLoadMore false no request is made, so a second posted Runnable removes the
        // placeholder that the first one adds, leaving the list as it was.
        if (isLoadMore) {
            Log.i("TAG", "Load More -> ")
            getAllSample(page, false)
        } else {
            Log.i("TAG", "Do nothing")
            recyclerViewReward!!.post(Runnable {
                try {
                    sampleJsonList.removeAt(sampleJsonList.size - 1)
                    historyAdapter!!.notifyItemRemoved(sampleJsonList.size)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            })
        }
    }



    /**
     * Restarts from page 1 with an empty list.
     */
    private fun refreshView() {
        sampleJsonList.clear()
        isOfflineAppend = false
        if (historyAdapter != null) historyAdapter!!.notifyDataSetChanged()
        getAllSample(1, false)
    }

    /**
     * The isShowProgress argument is not read; the dialog is controlled by ShowDialog and
     * HideDialog.
     */
    private fun getAllSample(page: Int, isShowProgress: Boolean) {
        // Drops any load-more row before the request so it can't be tapped twice.
        hidePageAppendView()
        // Paging is turned off while a request is in flight and is turned back on in onResponse
        // only if the server reports a next page.
        if (historyAdapter != null) historyAdapter!!.setStartPaging(false)
        val params = HashMap<String, String?>()
        params["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey
        params["pageNumber"] = page.toString()
        params["item_count"] = "60"
        params["appId"] = "5"
        Log.i(TAG, "getAllSample : pageNumber :  $page")
        Log.i(TAG, "getAllSample : item_count :  60")
        Log.i(TAG, "getAllSample : APP_ID :  5")
        val calling = UserRetrofitUtils.MiningHistoryApi()!!
        // The callback runs on the main thread, so it can change the list and views directly.
        calling.getMiningHistory(params).enqueue(object : Callback<MiningHistoryResponse?> {
            override fun onResponse(call: Call<MiningHistoryResponse?>, response: Response<MiningHistoryResponse?>) {
               // Clears both marker rows, the null loading row and the load-more row, before new
               // data is added.
               hidePageLoadView()
                hidePageAppendView()
                if (AppUtils.isValidContext(this@ETH_MiningHistoryActivity)) {
                    try {
                        // This exact server message signs the user out of Firebase and replaces
                        // the whole task with the login screen.
                        if (response.body() != null && response.body()!!.message == "User not found.") {
                            FirebaseAuth.getInstance().signOut()
                            val intent = Intent(this@ETH_MiningHistoryActivity, ETH_LoginUserActivity::class.java)
                            startActivity(intent)
                            finishAffinity()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // A response counts as usable only when it has data with a non-null
                    // isNextPage; anything else is treated as an error.
                    if (response.body() != null && response.body()!!.data != null && response.body()!!.data!!.isNextPage != null) {
                        if (response.body()!!.data!!.dailyMiningHistory!!.size > 0) {
                            historyAdapter!!.setLoaded()
                            // Filters out ids already shown, so a page that overlaps earlier
                            // results doesn't add duplicate rows.
                            val newJsonList = getUniqueJsonList(response.body()!!.data!!.dailyMiningHistory!!)
                            if (page == 1) {
                                if (newJsonList != null && newJsonList.size > 0) {
                                    val insertStart = sampleJsonList.size
                                    sampleJsonList.addAll(newJsonList)
                                    historyAdapter!!.notifyItemRangeInserted(insertStart, newJsonList.size)
                                } else {
                                    Log.i("TAG", "Offline Page Load.")
                                    appendOfflineData(page, response.body()!!.data!!.isNextPage!!)
                                }
                            } else {
                                val insertStart = sampleJsonList.size
                                sampleJsonList.addAll(newJsonList)
                                historyAdapter!!.notifyItemRangeInserted(insertStart, newJsonList.size)
                            }
                        } else {
                            // An empty page adds no rows, and the load-more row is shown only if
                            // the server says more pages exist.
                            appendOfflineData(page, response.body()!!.data!!.isNextPage!!)
                        }
                        // For example, after page 3 with isNextPage true, the adapter's counter is
                        // set to 4 and paging resumes; with false, paging stays off for the rest
                        // of this load.
                        if (response.body()!!.data!!.isNextPage!!) {
                            Log.i("TAG", "Has more data")
                            historyAdapter!!.setPaginationCounter(page + 1)
                            historyAdapter!!.setStartPaging(true)
                        } else {
                            historyAdapter!!.setStartPaging(false)
                            addOfflineData()
                            isOfflineAppend = true
                        }
                    } else {
                        Log.i(TAG, " onResponse : isValidContext ")
                        showErrorSnackBar("Something went wrong please try again")
                    }
                } else {
                    Log.i(TAG, " onResponse : Full ")
                    showErrorSnackBar("Something went wrong please try again")
                }

                // The outcome is decided only by whether the shared list holds any row, so a list
                // left with only a marker row still counts as having data.
                if (sampleJsonList != null && sampleJsonList.size > 0) {
                    // Shows the points value with eight decimals, e.g. 0.5 is displayed as
                    // 0.50000000.
                    val formattedValue = String.format("%.8f", Constants.CURRENT_POINT)
                    totalDogePoints!!.text = formattedValue
                    layoutRelative!!.visibility = View.VISIBLE
                    notFoundMessageLayout!!.visibility = View.GONE
                } else {
                    layoutRelative!!.visibility = View.GONE
                    notFoundMessageLayout!!.visibility = View.VISIBLE
                }
                HideDialog()
            }

            // A network failure always ends on the not-found view, even if earlier pages are
            // already in the list.
            override fun onFailure(call: Call<MiningHistoryResponse?>, t: Throwable) {
                HideDialog()
                showErrorSnackBar("Something went wrong please try again")
                layoutRelative!!.visibility = View.GONE
                notFoundMessageLayout!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Left empty; this screen pages only through onLoadMore.
     */
    override fun onPopularTagLoadMore(page: Int, isLoadMore: Boolean?) {
    }

    /**
     * The load-more row may be last, or second to last when a null loading row was appended after
     * it, so both positions are checked; at most one row is removed per call.
     */
    private fun hidePageAppendView() {
        try {
            if (sampleJsonList.size > 0 && sampleJsonList[sampleJsonList.size - 1] != null &&
                sampleJsonList[sampleJsonList.size - 1]!!.id != null &&
                sampleJsonList[sampleJsonList.size - 1]!!.id == Constants.TYPE_REFRESH
            ) {
                sampleJsonList.removeAt(sampleJsonList.size - 1)
                historyAdapter!!.notifyItemRemoved(sampleJsonList.size)
                return
            }
            if (sampleJsonList.size > 1 && sampleJsonList[sampleJsonList.size - 2] != null &&
                sampleJsonList[sampleJsonList.size - 2]!!.id != null &&
                sampleJsonList[sampleJsonList.size - 2]!!.id == Constants.TYPE_REFRESH
            ) {
                sampleJsonList.removeAt(sampleJsonList.size - 2)
                historyAdapter!!.notifyItemRemoved(sampleJsonList.size)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the trailing null row that onLoadMore appended as the page-loading indicator; it
     * does nothing if the last row is real data.
     */
    private fun hidePageLoadView() {
        if (sampleJsonList.size > 0 && sampleJsonList[sampleJsonList.size - 1] == null) {
            try {
                sampleJsonList.removeAt(sampleJsonList.size - 1)
                historyAdapter!!.notifyItemRemoved(sampleJsonList.size)
                Log.i("TAG", "Remove Page Indicator.")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs when the server reports no next page; the isOfflineAppend guard means its rows can be
     * added at most once per refresh.
     */
    private fun addOfflineData() {
        hidePageLoadView()
        hidePageAppendView()
        if (!isOfflineAppend) {
            val offlineList = java.util.ArrayList<DailyMiningHistory>()
            if (offlineList.size > 0) {
                sampleJsonList.addAll(offlineList)
                historyAdapter!!.notifyItemInserted(historyAdapter!!.getItemCount())
                isOfflineAppend = true
            }
        }
    }

    /**
     * Keeps only new items whose id matches no non-null row already shown, e.g. existing ids 1 and
     * 2 with incoming ids 2 and 3 give a result holding only id 3. Every id must be non-null
     * because of the !! calls, and the check compares each new item with each existing row.
     */
    private fun getUniqueJsonList(newJsonList: List<DailyMiningHistory>): ArrayList<DailyMiningHistory> {
        val result = ArrayList<DailyMiningHistory>()
        // With nothing shown yet, the whole page is copied without comparison.
        if (sampleJsonList.size == 0) {
            result.clear()
            result.addAll(newJsonList)
        } else if (newJsonList.size != 0) {
            for (dataList in newJsonList) {
                val newId = dataList.id!!
                var isExist = false
                for (userDataList in sampleJsonList) {
                    if (userDataList != null && userDataList.id!! == newId) {
                        isExist = true
                    }
                }
                if (!isExist) {
                    result.add(dataList)
                }
            }
        }
        return result
    }

    /**
     * Handles a page that added no rows: it clears the marker rows and, if more pages exist,
     * offers a load-more row instead of relying on scroll paging.
     */
    private fun appendOfflineData(page: Int, isNextPage: Boolean) {
        hidePageLoadView()
        hidePageAppendView()
        if (page == 1 && sampleJsonList.size == 0) {
            val offlineList = java.util.ArrayList<DailyMiningHistory>()
            if (offlineList.size > 0) {
                sampleJsonList.addAll(offlineList)
                historyAdapter!!.notifyItemInserted(historyAdapter!!.getItemCount())
                isOfflineAppend = true
            }
        }
        if (isNextPage) {
            showLoadMoreButton()
        }
    }

    /**
     * Marks the adapter as no longer loading and appends a single load-more row in a posted
     * Runnable.
     */
    private fun showLoadMoreButton() {
        historyAdapter!!.setLoaded()
        // The row is added when the list is empty or its last row is a real entry; it is not added
        // after a null loading row or after an existing load-more row, so at most one is shown.
        recyclerViewReward!!.post(Runnable {
            try {
                // An item with id -11 is shown as the load-more button
                if (sampleJsonList.size == 0 || sampleJsonList[sampleJsonList.size - 1] != null &&
                    sampleJsonList[sampleJsonList.size - 1]!!.id != Constants.TYPE_REFRESH
                ) {
                    sampleJsonList.add(DailyMiningHistory(Constants.TYPE_REFRESH))
                    historyAdapter!!.notifyItemInserted(sampleJsonList.size - 1)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Shows a short red snackbar on the root view and hides the soft keyboard first, so the
     * keyboard doesn't hide the message.
     */
    private fun showErrorSnackBar(message: String) {
        val snackBar = Snackbar.make(rootView!!, message, Snackbar.LENGTH_SHORT)
        snackBar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackBar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView!!.windowToken, 0)
        snackBar.show()
    }
    /**
     * Does nothing once the activity context is no longer valid; later calls reuse the same dialog
     * and only update its message.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this@ETH_MiningHistoryActivity)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this, R.style.RoundedProgressDialog)
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.isIndeterminate = true
                    // Not cancelable, so the user can't dismiss it while the first page is
                    // loading.
                    mainProgress!!.setCancelable(false)
                    mainProgress!!.show()
                } else if (mainProgress!!.isShowing) {
                    mainProgress!!.setMessage(getString(msg))
                } else if (!mainProgress!!.isShowing) {
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.show()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the dismissal to the main looper, so it runs on the main thread whichever thread calls
     * it, after work already queued there.
     */
    private fun HideDialog() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) mainProgress!!.dismiss()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops network monitoring first, so no reconnect starts a new load while the activity is
     * being destroyed.
     */
    override fun onDestroy() {
        Tovuti.from(this).stop()
        super.onDestroy()
        // The dismissal is posted and runs after super.onDestroy has returned.
        HideDialog()
    }
}
