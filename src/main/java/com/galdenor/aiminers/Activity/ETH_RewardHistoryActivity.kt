/*
 * Shows the signed-in user's referral history as a paged RecyclerView list, with a centred
 * progress dialog, an empty-state view and an optional banner ad. The data path runs from onCreate
 * to AddDataForRewardHistory, which builds the adapter, then to refreshView, which requests page
 * 1. Further pages come from the adapter's callbacks through onLoadMore or onPageAppendClick into
 * getAllSample. The Retrofit callback removes placeholder rows, appends only items whose ids are
 * new and turns paging on or off from isNextPage. sampleJsonList is the shared state: besides real
 * rows it may hold a null loading row or one TYPE_REFRESH row, and every change to it is followed
 * by a matching adapter notify call.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.Adpter.ETH_RewardHistoryAdapter
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.ReferHistory.ReferralHistory
import com.galdenor.aiminers.Model.ReferHistory.ReferralHistoryResponse
import com.galdenor.aiminers.Model.appSetting.AppSettingData
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnLoadMoreListener_Poster so the adapter can call back into onLoadMore when the user
 * scrolls to the end of the list.
 */
class ETH_RewardHistoryActivity : AppCompatActivity(),OnLoadMoreListener_Poster {

    /**
     * Rows handed to the adapter. A null entry is the loading indicator and an entry whose id is
     * Constants.TYPE_REFRESH is the load-more button, so the size is not always the number of real
     * records.
     */
    private val sampleJsonList = ArrayList<ReferralHistory?>()
    var TAG = ETH_RewardHistoryActivity::class.java.simpleName

    private var hideView: LinearLayout? =null
    private var recyclerViewReward: RecyclerView? = null
    var rewardHistoryAdapter: ETH_RewardHistoryAdapter? = null
    private var rootView: RelativeLayout? = null
    private var layoutRelative: RelativeLayout? = null
    private var notFoundMessageLayout: View? = null
    private var notFoundMessage: TextView? = null
    private var btnBack: ImageView? = null
    private var btnBottomTop: ImageView? = null

    /**
     * Set once the server reports no next page and reset by refreshView. While it is true,
     * addOfflineData adds nothing.
     */
    private var isOfflineAppend = false

    /**
     * Created lazily by ShowDialog and reused for every later show or hide.
     */
    private var mainProgress: ProgressDialog? = null

    /**
     * Binds views, then builds the adapter before refreshView runs, because refreshView and the
     * network callback both dereference rewardHistoryAdapter with !!.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_reward_history)
        hideView = findViewById<LinearLayout>(R.id.hideView)
        recyclerViewReward = findViewById(R.id.recyclerviewReferHistory)
        layoutRelative = findViewById(R.id.layoutRelative)
        rootView = findViewById(R.id.rootView)
        notFoundMessageLayout = findViewById(R.id.notFoundMessageLayout)
        btnBack = findViewById(R.id.btnBack)
        btnBottomTop = findViewById(R.id.btnBottomTop)
        notFoundMessage = findViewById(R.id.notFoundMessage)
        notFoundMessage!!.text = "No Referral History Found"
        AddDataForRewardHistory()
        refreshView()
        // Expects SessionManager to already hold app settings with a non-null isShowAds, otherwise
        // these !! calls throw before the ad logic runs.
        val sessionManager: SessionManager = SessionManager.getInstance()!!
        val appSettingApi: AppSettingData = sessionManager.appSettingApi!!
        val isShowAdsBoolean = appSettingApi.isShowAds!!
        // Ads load only when the server setting allows them and the compile-time switch does not
        // force them off. In every other case the ad container is hidden.
        if (isShowAdsBoolean && !Constants.CONST_FORCE_DISABLE_ADS) {
            FacebookAdsManagerAdsLib.loadBannerAds(
                this,
                findViewById(R.id.bannerAdView) as FrameLayout,
                hideView!!
            )
        } else {
            hideView!!.visibility = View.GONE
        }

        btnBack!!.setOnClickListener {
            finish()
        }
    }

    /**
     * Shows the loading dialog, attaches the adapter to the shared list and registers this
     * activity and an anonymous PageAppendListener_Poster for paging events. The dialog is closed
     * by HideDialog at the end of either network callback.
     */
    private fun AddDataForRewardHistory() {
        ShowDialog(R.string.loading)
        rewardHistoryAdapter =
            ETH_RewardHistoryAdapter(
                this@ETH_RewardHistoryActivity,
                sampleJsonList,
                recyclerViewReward
            )
        recyclerViewReward!!.setAdapter(rewardHistoryAdapter)

        rewardHistoryAdapter!!.setOnLoadMoreListener(this)

        // Called by the adapter when the user taps the load-more row, with the page to fetch.
        rewardHistoryAdapter!!.setPageAppendListener(object : PageAppendListener_Poster {
            override fun onPageAppendClick(pageIndex: Int) {
                Log.i("TAG", "ArrayList<GetAllUsersItem>ArrayList<GetAllUsersItem> $pageIndex")
                // Inside one post, the tapped load-more row, which is the last entry, is removed
                // first. onLoadMore then appends a loading row and fetches, so the two rows are
                // never shown together.
                recyclerViewReward!!.post {
                    try {
                        sampleJsonList.removeAt(sampleJsonList.size - 1)
                        rewardHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)

                        onLoadMore(pageIndex, true)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            }

            override fun onPageAppendClick() {

            }

            // Toggles the scroll-to-top button, writing visibility only when it differs from the
            // current state.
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
     * Part of OnLoadMoreListener_Poster; it has no body in this screen.
     */
    override fun onPopularTagLoadMore(pageIndex: Int, actualSize: Boolean?) {
    }

    /**
     * Appends a null loading row, then either fetches the page or, when isLoadMore is false,
     * removes the last row again. Both changes are posted to the RecyclerView, so they run in the
     * order they were queued.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onLoadMore(page: Int, isLoadMore: Boolean) {
        Log.i("TAG", "onScrolled : onLoadMore " + page + ":" + isLoadMore)

        recyclerViewReward!!.post {
            try {
                // null entry shows the page loading indicator
                sampleJsonList.add(null)
                rewardHistoryAdapter!!.notifyItemInserted(sampleJsonList.size - 1)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        // getAllSample runs right away, before the posted null is added. The loading row is
        // removed later, when onResponse calls hidePageLoadView.
        if (isLoadMore) {
            Log.i("TAG", "Load More -> ");
            getAllSample(page, false)
        } else {
            Log.i("TAG", "Do nothing");
            recyclerViewReward!!.post {
                try {
                    sampleJsonList.removeAt(sampleJsonList.size - 1)
                    rewardHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

        }
    }

    /**
     * Empties the list and the offline flag, then fetches page 1. Because getUniqueJsonList copies
     * everything when the list is empty, the first page is never filtered.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun refreshView() {

        sampleJsonList.clear()
        isOfflineAppend = false

        rewardHistoryAdapter?.notifyDataSetChanged()
        getAllSample(1, false)
    }

    /**
     * Requests one page of referral history and merges it into sampleJsonList. Example: 60 rows
     * are loaded and page 2 returns 60 new ids, so the size becomes 120 and
     * notifyItemRangeInserted(60, 60) is sent.
     */
    private fun getAllSample(
        pageCount: Int,
        isRefresh: Boolean,
    ) {
        // Drops any load-more row, and paging is switched off until the response sets it again, so
        // only a response with isNextPage true re-enables loading.
        hidePageAppendView()
        rewardHistoryAdapter?.setStartPaging(false)

        val params = HashMap<String, String?>()
        val sessionManager: SessionManager = SessionManager.getInstance()!!
        // Requires a logged-in session; a missing loginApi throws here.
        val loginApi = sessionManager.loginApi!!
        params["user_key"] = loginApi.userKey
        params["pageNumber"] = pageCount.toString()
        // Page size is fixed at 60 items per request.
        params["item_count"] = 60.toString()
        params["appId"] = "5"

        Log.i(TAG, "getAllSample : pageNumber :  $pageCount")
        Log.i(TAG, "getAllSample : item_count :  " + 60.toString())
        Log.i(TAG, "getAllSample : APP_ID :  " + "5")
        val basics: Call<ReferralHistoryResponse?> = UserRetrofitUtils.HistoryApi()!!.getReferralHistory(params)
        basics.enqueue(object : Callback<ReferralHistoryResponse?> {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onResponse(
                call: Call<ReferralHistoryResponse?>,
                response: Response<ReferralHistoryResponse?>,
            ) {
                // Placeholder rows are cleared before merging, so real items are appended directly
                // after the previous real items.
                hidePageLoadView()
                hidePageAppendView()
                if (AppUtils.isValidContext(this@ETH_RewardHistoryActivity)) {
                    try {
                        // A "User not found." message signs out of Firebase, opens the login
                        // screen and finishes every activity in the task. The code below still
                        // runs on this response.
                        if (response.body() != null && response.body()!!.message.equals("User not found.")) {
                            FirebaseAuth.getInstance().signOut()
                            val intent = Intent(
                                this@ETH_RewardHistoryActivity,
                                ETH_LoginUserActivity::class.java
                            )
                            startActivity(intent)
                            finishAffinity()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Body, data and isNextPage must all be present; anything else is treated as
                    // an error and only shows a snackbar.
                    if (response.body() != null && response.body()!!.data != null && response.body()!!.data!!.isNextPage != null) {
                        // Expects referralsHistory to be non-null once isNextPage is present.
                        if (response.body()!!.data!!.referralsHistory!!.size > 0) {
                            rewardHistoryAdapter!!.setLoaded()
                            // Keeps only ids not already in the list, so a page that overlaps the
                            // previous one adds no duplicate rows.
                            var uniqueJsonList: ArrayList<ReferralHistory>? =
                                getUniqueJsonList(originalJsonList = response.body()?.data?.referralsHistory as ArrayList<ReferralHistory>)
                            // On page 1, a page whose items are all duplicates falls back to
                            // appendOfflineData, which can still show the load-more row.
                            if (pageCount == 1) {
                                if (uniqueJsonList!!.size > 0) {
                                    sampleJsonList.addAll(uniqueJsonList)
                                    // The inserted range starts at the old size. Example: 0 rows
                                    // plus 60 unique gives notifyItemRangeInserted(0, 60).
                                    rewardHistoryAdapter!!.notifyItemRangeInserted(sampleJsonList.size - uniqueJsonList.size, uniqueJsonList.size)
                                } else {
                                    Log.i("TAG", "Offline Page Load. ")
                                    appendOfflineData(pageCount, response.body()!!.data!!.isNextPage!!)
                                }
                            } else {
                                // On later pages the unique items are appended even when there are
                                // none, in which case the range count is zero.
                                sampleJsonList.addAll(uniqueJsonList!!)
                                rewardHistoryAdapter!!.notifyItemRangeInserted(sampleJsonList.size - uniqueJsonList.size, uniqueJsonList.size)
                            }
                        } else {
                            // An empty page still lets appendOfflineData add the load-more row
                            // when isNextPage is true.
                            appendOfflineData(pageCount, response.body()!!.data!!.isNextPage!!)
                        }
                        // The adapter is told the next page number. For example, after page 3 the
                        // counter becomes 4 and scroll paging resumes.
                        if (response.body()!!.data!!.isNextPage!!) {
                            Log.i("TAG", "Has more data")
                            rewardHistoryAdapter!!.setPaginationCounter(pageCount + 1)
                            rewardHistoryAdapter!!.setStartPaging(true)
                        } else {
                            // On the last page, paging stays off and isOfflineAppend is set.
                            // addOfflineData runs first, while the flag is still false.
                            rewardHistoryAdapter!!.setStartPaging(false)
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

                // The empty-state check counts every entry, placeholder rows included, so a lone
                // load-more row keeps the list visible.
                if (sampleJsonList.size > 0) {
                    layoutRelative!!.visibility = View.VISIBLE
                    notFoundMessageLayout!!.visibility = View.GONE
                } else {
                    layoutRelative!!.visibility = View.GONE
                    notFoundMessageLayout!!.visibility = View.VISIBLE
                }
                // The dialog is closed whether the response was valid or not, and whether or not
                // the context was still valid.
                HideDialog()
            }

            // On a network failure the list layout is hidden and the not-found message is shown,
            // whatever rows were loaded earlier.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onFailure(call: Call<ReferralHistoryResponse?>, t: Throwable) {
                HideDialog()
                showErrorSnackBar("Something went wrong please try again")
                layoutRelative!!.visibility = View.GONE
                notFoundMessageLayout!!.visibility = View.VISIBLE
            }
        })
    }

    // removes the "load more" entry (id -11) from the end of the list
    private fun hidePageAppendView() {
        // The load-more row may sit last, or second to last when a null loading row was appended
        // after it. Both positions are checked and at most one row is removed.
        try {
            if (sampleJsonList.size > 0 && sampleJsonList[sampleJsonList.size - 1] != null && sampleJsonList[sampleJsonList.size - 1]!!.id != null && sampleJsonList[sampleJsonList.size - 1]!!.id == Constants.TYPE_REFRESH) {
                sampleJsonList.removeAt(sampleJsonList.size - 1)
                rewardHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
                return
            } else if (sampleJsonList.size > 1 && sampleJsonList[sampleJsonList.size - 2] != null && sampleJsonList[sampleJsonList.size - 2]?.id != null && sampleJsonList[sampleJsonList.size - 2]?.id == Constants.TYPE_REFRESH) {
                sampleJsonList.removeAt(sampleJsonList.size - 2)
                rewardHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Removes the trailing null loading row if present. Only the last position is checked.
     */
    private fun hidePageLoadView() {
        if (sampleJsonList.size > 0 && sampleJsonList[sampleJsonList.size - 1] == null) {
            try {
                sampleJsonList.removeAt(sampleJsonList.size - 1)
                rewardHistoryAdapter!!.notifyItemRemoved(sampleJsonList.size)
                Log.i("TAG", "Remove Page Indicator.")
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

        }
    }

    /**
     * Runs only when there is no next page. It clears both placeholder rows before any further
     * change to the list.
     */
    private fun addOfflineData() {
        hidePageLoadView()
        hidePageAppendView()

        if (!isOfflineAppend) {
            val offlineList = ArrayList<ReferralHistory>()
            if (offlineList.size > 0) {
                sampleJsonList.addAll(offlineList)
                rewardHistoryAdapter!!.notifyItemInserted(rewardHistoryAdapter!!.itemCount)
                isOfflineAppend = true
            }
        }
    }

    /**
     * Returns the incoming items whose id is not already present. Example: the list holds ids 1, 2
     * and 3 and the page brings 3 and 4, so only 4 is returned.
     */
    private fun getUniqueJsonList(originalJsonList: List<ReferralHistory>): ArrayList<ReferralHistory>? {
        val uniqueJsonList = ArrayList<ReferralHistory>()

        // With an empty list every incoming item is taken as is, without reading any ids.
        if (sampleJsonList.size == 0) {
            uniqueJsonList.clear()
            uniqueJsonList.addAll(originalJsonList)

        } else if (originalJsonList.size != 0) {
            // A linear scan per incoming item that skips null loading rows. Each incoming item and
            // each non-null row is expected to carry a non-null id.
            for (i in 0 until originalJsonList.size) {
                val jsonProduct = originalJsonList[i]
                val intValue = jsonProduct.id!!
                var isAlreadyAvailable = false
                for (j in 0 until sampleJsonList.size) {
                    if (sampleJsonList[j] != null
                        && sampleJsonList[j]!!.id!! == intValue
                    ) {
                        isAlreadyAvailable = true
                    }
                }
                if (!isAlreadyAvailable) {
                    uniqueJsonList.add(jsonProduct)
                }
            }
        }
        return uniqueJsonList
    }

    /**
     * Handles a response that added no rows. It clears placeholder rows and, when the server
     * reports more pages, adds the load-more row so the user can request the next page by hand.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun appendOfflineData(
        pageCount: Int,
        isNextPageAvailable: Boolean,
    ) {
        hidePageLoadView()
        hidePageAppendView()

        if (pageCount == 1 && sampleJsonList.size == 0) {
            val offlineList = ArrayList<ReferralHistory>()
            if (offlineList.size > 0) {
                sampleJsonList.addAll(offlineList)
                rewardHistoryAdapter!!.notifyItemInserted(rewardHistoryAdapter!!.itemCount)
                isOfflineAppend = true
            }
        }

        if (isNextPageAvailable) {
            showLoadMoreButton()
        }
    }

    /**
     * Appends a single load-more row at the end, after marking the adapter's current load as
     * finished.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun showLoadMoreButton() {
        rewardHistoryAdapter!!.setLoaded()

        recyclerViewReward!!.post {
            try {
                // Nothing is added when the last row is already a loading row or a load-more row,
                // so repeated calls never stack buttons. An empty list passes this check and gets
                // the button.
                if (sampleJsonList.size != 0 && (sampleJsonList[sampleJsonList.size - 1] == null
                    || sampleJsonList[sampleJsonList.size - 1]!!.id == Constants.TYPE_REFRESH)
                ) {
                    return@post
                }
                // The placeholder is a ReferralHistory built only from the TYPE_REFRESH id, which
                // hidePageAppendView and getUniqueJsonList later recognise.
                val onlineUserItem = ReferralHistory(Constants.TYPE_REFRESH)
                sampleJsonList.add(onlineUserItem)
                rewardHistoryAdapter!!.notifyItemInserted(sampleJsonList.size - 1)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

        }
    }

    /**
     * Shows a short red snackbar on rootView and hides the soft keyboard for that window first, so
     * the keyboard does not cover the message.
     */
    private fun showErrorSnackBar(message: String) {
        val snackbar = Snackbar.make(
            rootView!!,
            message,
            Snackbar.LENGTH_SHORT
        )
        snackbar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))
        (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            rootView!!.windowToken,
            0
        )
        snackbar.show()

    }

    /**
     * Shows one non-cancellable spinner dialog with the given string resource. A later call only
     * updates the message and shows the dialog again if it was dismissed.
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
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Posts the dismissal to the main looper so it can be called from any thread. It does nothing
     * if no dialog was created or it is already hidden.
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

    /**
     * Dismisses a still-visible progress dialog as the activity is destroyed. The dismissal is
     * posted, so it runs after this method returns.
     */
    override fun onDestroy() {
        super.onDestroy()
        HideDialog()
    }

}
