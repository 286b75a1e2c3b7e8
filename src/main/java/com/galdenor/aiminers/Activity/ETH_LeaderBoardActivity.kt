/*
 * Shows a leaderboard screen with two tabs: a paged global ranking of users and a list of
 * countries, of which at most 50 are shown. onCreate binds the views, shows a blocking progress
 * dialog, builds the ranking adapter and then starts both network loads. Paging works as a loop:
 * the adapter calls onLoadMore, which appends a null loading row and calls getAllSample, whose
 * callback strips that row, merges the new users and re-arms the adapter for the next page.
 * sampleJsonList is the list the ranking adapter renders. A null entry in it is a loading row, and
 * an item whose id is Constants.TYPE_REFRESH is a retry row. On failure a retry row is added, and
 * tapping it goes back through onPageAppendClick to onLoadMore.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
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

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.Adpter.ETH_UserByRegionAdapter
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.Country.CountriesResponse
import com.galdenor.aiminers.Model.Country.CountryList
import com.galdenor.aiminers.Model.LeaderBoard.GetAllUserResponse
import com.galdenor.aiminers.Model.LeaderBoard.GetAllUsersItem
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.RetrofitCalling
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.mirevex.dogcoin.cloude.server.Adapter.ETH_GlobalRankingAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the load-more listener so that ETH_GlobalRankingAdapter can ask this activity for the
 * next page when the user scrolls near the end.
 */
class ETH_LeaderBoardActivity : AppCompatActivity(), OnLoadMoreListener_Poster {

    companion object {
        /**
         * Launches the screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ETH_LeaderBoardActivity::class.java))
        }
    }

    private var btnBack: ImageView? = null
    private var hideView: LinearLayout? = null
    private var btnGlobalRanking: RelativeLayout? = null
    private var btnUserByRegion: RelativeLayout? = null

    private var imageCountry: TextView? = null
    private var imageGlobal: TextView? = null
    private var btnBottomTop: ImageView? = null
    private var recyclerViewRanking: RecyclerView? = null
    private var recyclerViewCountry: RecyclerView? = null
    private var mainProgress: ProgressDialog? = null
    private var rootView: RelativeLayout? = null
    /**
     * Backing list for globalRankingAdapter, passed by reference, so every add or remove here must
     * be followed by the matching notify call on that adapter. It can hold real users, null
     * loading rows and TYPE_REFRESH retry rows.
     */
    private val sampleJsonList = ArrayList<GetAllUsersItem?>()
    private val sampleJsonList1 = ArrayList<GetAllUsersItem?>()

    /**
     * Cleared by refreshView and set to true once the server reports no next page. addOfflineData
     * checks it so it acts at most once per refresh.
     */
    private var isOfflineAppend = false
    private var globalRankingAdapter: ETH_GlobalRankingAdapter? = null
    private var userByRegionAdapter: ETH_UserByRegionAdapter? = null
    private var TAG = "LeaderBoardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_leader_board)

        btnBack = findViewById(R.id.btnBack)
        btnBottomTop = findViewById(R.id.btnBottomTop)
        recyclerViewRanking = findViewById(R.id.recyclerViewUser)
        recyclerViewCountry = findViewById(R.id.recyclerViewCountry)
        rootView = findViewById(R.id.rootView)
        imageCountry = findViewById(R.id.imageCountry)
        imageGlobal = findViewById(R.id.imageGlobal)
        btnGlobalRanking = findViewById(R.id.btnGlobalRanking)
        btnUserByRegion = findViewById(R.id.btnUserByRegion)
        hideView = findViewById(R.id.hideView)


        btnBack!!.setOnClickListener(View.OnClickListener { onBackPressed() })
        // Scrolls only the global ranking list; the button is hidden when the country tab is
        // selected.
        btnBottomTop!!.setOnClickListener {
            recyclerViewRanking!!.scrollToPosition(0)
        }

        // The dialog stays up until getAllSample's callback calls HideDialog; the country request
        // never dismisses it. AddDataForGlobalRanking must run before refreshView so that
        // globalRankingAdapter exists when the ranking response arrives and dereferences it with
        // !!.
        ShowDialog(R.string.loading)
        AddDataForGlobalRanking()
        refreshView()
        getUserByRegion()


        // Switches to the country tab by swapping which container is visible and moving the
        // selected background and black text to this label.
        imageCountry!!.setOnClickListener {
            btnGlobalRanking!!.visibility = View.GONE
            btnUserByRegion!!.visibility = View.VISIBLE
            imageGlobal!!.background = null
            imageCountry!!.setBackgroundResource(R.drawable.img_leaderboard_sel)
            imageGlobal!!.setTextColor(resources.getColor(R.color.white))
            imageCountry!!.setTextColor(resources.getColor(R.color.black))
            btnBottomTop!!.visibility = View.GONE
        }

        // Switches back to the global tab. btnBottomTop is not made visible here; it reappears
        // only when the adapter calls showBottomToTop(true).
        imageGlobal!!.setOnClickListener {
            btnUserByRegion!!.visibility = View.GONE
            btnGlobalRanking!!.visibility = View.VISIBLE
            imageCountry!!.background = null
            imageGlobal!!.setTextColor(resources.getColor(R.color.black))
            imageCountry!!.setTextColor(resources.getColor(R.color.white))
            imageGlobal!!.setBackgroundResource(R.drawable.img_leaderboard_sel)
        }


        // Both the session instance and its appSettingApi are dereferenced with !!, so this throws
        // if settings were not loaded before this screen opened. When ads are off, the ad
        // container is removed from layout.
        if (SessionManager.getInstance()!!.appSettingApi!!.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS){
            FacebookAdsManagerAdsLib.loadBannerAds(
                this,
                findViewById<View>(R.id.bannerAdView) as FrameLayout,
                hideView!!
            )
        }else{
            hideView!!.visibility = View.GONE
        }
    }

    /**
     * countryListArrayList collects every country returned, and countryList holds the capped slice
     * that the adapter displays.
     */
    var countryListArrayList = ArrayList<CountriesResponse>()
    var countryList = ArrayList<CountriesResponse>()
    /**
     * Fetches countries asynchronously and builds the region adapter only once data arrives. A
     * null body or null data leaves the list empty without any message, and only a transport
     * failure shows the snackbar.
     */
    private fun getUserByRegion() {
        val userService: RetrofitCalling = UserRetrofitUtils.ApiCalling()!!
        val calling: Call<CountryList> = userService.country!!
        calling.enqueue(object : Callback<CountryList> {
            override fun onResponse(
                call: Call<CountryList>,
                response: Response<CountryList>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.data != null) {
                        // For example, 120 countries give subList(0, 50), while 30 countries give
                        // subList(0, 30). minOf keeps the end index within range.
                        countryListArrayList.addAll(response.body()!!.data!!)
                        // Show at most the first 50 countries
                        countryList.addAll(countryListArrayList.subList(0, minOf(50, countryListArrayList.size)))


                        val layoutManager = LinearLayoutManager(this@ETH_LeaderBoardActivity)
                        layoutManager.orientation = RecyclerView.VERTICAL
                        recyclerViewCountry!!.setLayoutManager(layoutManager)
                        userByRegionAdapter = ETH_UserByRegionAdapter(
                            this@ETH_LeaderBoardActivity,
                            countryList
                        )
                        recyclerViewCountry!!.adapter = userByRegionAdapter
                    }
                }
            }
            override fun onFailure(call: Call<CountryList>, t: Throwable) {
                showErrorSnackBar("Something went wrong please try again")
            }
        })
    }


    /**
     * Sets up the ranking RecyclerView over sampleJsonList and registers two callbacks: this
     * activity for scroll-triggered loading, and an anonymous listener for retry taps and the
     * scroll-to-top button.
     */
    private fun AddDataForGlobalRanking() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerViewRanking!!.layoutManager = layoutManager
        globalRankingAdapter = ETH_GlobalRankingAdapter(
            this,
            sampleJsonList,
            recyclerViewRanking
        )
        recyclerViewRanking!!.adapter = globalRankingAdapter
        globalRankingAdapter!!.setOnLoadMoreListener(this)
        globalRankingAdapter!!.setPageAppendListener(object : PageAppendListener_Poster {
            // Called when the retry row is tapped. The removal runs inside post, so the list
            // changes outside the RecyclerView's current layout pass. It assumes the last item is
            // the retry row, and then it requests the same page with isLoadMore set to true.
            override fun onPageAppendClick(page: Int) {
                Log.i("TAG", "ArrayList<GetAllUsersItem>ArrayList<GetAllUsersItem> $page")
                recyclerViewRanking!!.post {
                    try {
                        sampleJsonList.removeAt(sampleJsonList.size - 1)
                        globalRankingAdapter!!.notifyItemRemoved(sampleJsonList.size)
                        onLoadMore(page, true)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPageAppendClick() {
                // Nothing here
            }

            // Changes visibility only when it differs, because the adapter may call this on every
            // scroll step.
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

    override fun onPopularTagLoadMore(page: Int, isLoadMore: Boolean?) {
    }

    /**
     * Always posts the addition of a null loading row. Because posted runnables run in order, with
     * isLoadMore false the removal posted later cancels it out. With isLoadMore true, the row
     * stays until hidePageLoadView in the response callback removes it.
     */
    override fun onLoadMore(page: Int, isLoadMore: Boolean) {
        Log.i("TAG", "onScrolled : onLoadMore $page:$isLoadMore")
        recyclerViewRanking!!.post {
            try {
                sampleJsonList.add(null)
                globalRankingAdapter!!.notifyItemInserted(sampleJsonList.size - 1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (isLoadMore) {
            Log.i("TAG", "Load More -> ")
            getAllSample(page, false)
        } else {
            Log.i("TAG", "Do nothing")
            recyclerViewRanking!!.post {
                try {
                    sampleJsonList.removeAt(sampleJsonList.size - 1)
                    globalRankingAdapter!!.notifyItemRemoved(sampleJsonList.size)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Starts over from page 1. The list is emptied first so that getUniqueJsonList treats the
     * whole first page as new.
     */
    private fun refreshView() {
        sampleJsonList.clear()
        isOfflineAppend = false
        if (globalRankingAdapter != null) {
            globalRankingAdapter!!.notifyDataSetChanged()
        }
        getAllSample(1, false)
    }

    /**
     * Requests one page of 60 users. Paging is switched off for the duration of the request, so
     * further scrolling cannot start a second load; the callback turns it back on only when the
     * server reports a next page.
     */
    private fun getAllSample(page: Int, isShowProgress: Boolean) {
        hidePageAppendView()
        if (globalRankingAdapter != null) {
            globalRankingAdapter!!.setStartPaging(false)
        }
        val data: HashMap<String, String> = HashMap<String, String>()
        data["pageNumber"] = page.toString()
        data["item_count"] = "60"
        data["app_id"] = "5"
        val userService: RetrofitCalling = UserRetrofitUtils.ApiCalling()!!
        val calling: Call<GetAllUserResponse> = userService.getUser(data)
        calling.enqueue(object : Callback<GetAllUserResponse> {
            override fun onResponse(
                call: Call<GetAllUserResponse>,
                response: Response<GetAllUserResponse>
            ) {
                // Loading and retry rows are stripped first, so new users are inserted directly
                // after the last real user.
                hidePageLoadView()
                hidePageAppendView()
                // Responses that arrive after the activity is no longer usable only log a message
                // and show the snackbar; the list is left unchanged.
                if (AppUtils.isValidContext(this@ETH_LeaderBoardActivity)) {
                    if (response.body() != null) {
                        if (response.body()!!.data != null) {
                            // A null isNextPage is treated as a malformed response, even when
                            // users are present.
                            if (response.body()!!.data!!.isNextPage != null) {
                                // The !! on users means a response with a flag but no user list
                                // throws here. An empty list goes to appendOfflineData, which can
                                // still offer a retry row.
                                if ((response.body()!!.data!!.users!!.size) > 0) {
                                    globalRankingAdapter!!.setLoaded()
                                    // Keeps only users whose ids are not yet listed. For example,
                                    // if ids 1–60 are shown and page 2 returns ids 55–114, the 54
                                    // users 61–114 are inserted starting at position 60.
                                    val newFullList = getUniqueJsonList(
                                        response.body()!!.data!!.users as ArrayList<GetAllUsersItem>
                                    )
                                    if (page == 1) {
                                        if (newFullList.size > 0) {
                                            val insertStart = sampleJsonList!!.size
                                            sampleJsonList!!.addAll(newFullList)
                                            globalRankingAdapter!!.notifyItemRangeInserted(
                                                insertStart, newFullList.size
                                            )
                                        } else {
                                            Log.i("TAG", "Offline Page Load. ")
                                            appendOfflineData(
                                                page, response.body()!!.data!!.isNextPage!!
                                            )
                                        }
                                    } else {
                                        val insertStart = sampleJsonList!!.size
                                        sampleJsonList!!.addAll(newFullList)
                                        globalRankingAdapter!!.notifyItemRangeInserted(
                                            insertStart, newFullList.size
                                        )
                                    }
                                } else {
                                    appendOfflineData(page, response.body()!!.data!!.isNextPage!!)
                                }


                                // With a next page, the adapter's counter is set to page + 1 so
                                // that its next onLoadMore call asks for that page. Without one,
                                // paging stays off and isOfflineAppend marks the end of the list.
                                if (response.body()!!.data!!.isNextPage == true) {
                                    Log.i("TAG", "Has more data")
                                    globalRankingAdapter!!.setPaginationCounter(page + 1)
                                    globalRankingAdapter!!.setStartPaging(true)
                                } else {
                                    globalRankingAdapter!!.setStartPaging(false)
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
                // Runs after every branch of the response, so the first-load dialog always closes.
                HideDialog()
            }

            override fun onFailure(
                call: Call<GetAllUserResponse>,
                t: Throwable
            ) {
                HideDialog()
                hidePageLoadView()
                // Only later pages get a retry row. A failed first page leaves just the snackbar,
                // and the user must reopen the screen to try again.
                if (page > 1) {
                    showLoadMoreButton()
                }
                Log.i(TAG, "onResponse : onFailure: " + t.message)
                showErrorSnackBar("Something went wrong please try again")
            }
        })
    }


    /**
     * Removes the retry row whether it is the last item or the second to last, which happens when
     * a null loading row was appended after it. Only one retry row is removed per call.
     */
    private fun hidePageAppendView() {
        try {
            /*Remove Pagination View*/if (sampleJsonList!!.size > 0
                && sampleJsonList!![sampleJsonList!!.size - 1] != null
                && sampleJsonList!![sampleJsonList!!.size - 1]!!.id != null
                && sampleJsonList!![sampleJsonList!!.size - 1]!!.id!!.toInt() == Constants.TYPE_REFRESH
            ) {
                sampleJsonList!!.removeAt(sampleJsonList!!.size - 1)
                globalRankingAdapter!!.notifyItemRemoved(sampleJsonList!!.size)
            } else if (sampleJsonList!!.size > 1
                && sampleJsonList!![sampleJsonList!!.size - 2] != null
                && sampleJsonList!![sampleJsonList!!.size - 2]!!.id != null
                && sampleJsonList!![sampleJsonList!!.size - 2]!!.id!!.toInt() == Constants.TYPE_REFRESH
            ) {
                sampleJsonList!!.removeAt(sampleJsonList!!.size - 2)
                globalRankingAdapter!!.notifyItemRemoved(sampleJsonList!!.size)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes a trailing null loading row, if present; any other last item is left as it is.
     */
    private fun hidePageLoadView() {
        if (sampleJsonList!!.size > 0 && sampleJsonList!![sampleJsonList!!.size - 1] == null) {
            try {
                sampleJsonList!!.removeAt(sampleJsonList!!.size - 1)
                globalRankingAdapter!!.notifyItemRemoved(sampleJsonList!!.size)
                Log.i("TAG", "Remove Page Indicator.")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called when the server reports no further pages. The loading and retry rows are removed
     * first so that the list ends with real users.
     */
    private fun addOfflineData() {
        hidePageLoadView()
        hidePageAppendView()
        if (!isOfflineAppend) {
            val currentList = ArrayList<GetAllUsersItem>()
            if (currentList.size > 0) {
                sampleJsonList!!.addAll(currentList)
                globalRankingAdapter!!.notifyItemInserted(
                    globalRankingAdapter!!.itemCount
                )
                isOfflineAppend = true
            }
        }
    }

    /**
     * Compares each incoming id against every non-null entry already listed, so the cost grows
     * with both list sizes. Duplicates within newJsonList itself are not filtered. An empty
     * incoming list returns an empty result, and an empty current list returns a copy of all
     * incoming users.
     */
    private fun getUniqueJsonList(newJsonList: List<GetAllUsersItem>): ArrayList<GetAllUsersItem> {
        val currentList = ArrayList<GetAllUsersItem>()
        if (sampleJsonList!!.size == 0) {
            currentList.clear()
            currentList.addAll(newJsonList)
        } else if (newJsonList.size != 0) {
            for (model in newJsonList) {
                val newId = model.id!!
                var isExist = false
                for (datum in sampleJsonList!!) {
                    if (datum != null) {
                        if (datum.id!!.toInt() == newId) {
                            isExist = true
                        }
                    }
                }
                if (!isExist) {
                    currentList.add(model)
                }
            }
        }
        return currentList
    }

    /**
     * Handles a page that produced no users to insert. It clears the indicator rows and, if the
     * server says more pages exist, adds a retry row so the user can continue manually.
     */
    private fun appendOfflineData(page: Int, isNextPage: Boolean) {
        hidePageLoadView()
        hidePageAppendView()
        if (page == 1 && sampleJsonList!!.size == 0) {
            val currentList = ArrayList<GetAllUsersItem>()
            if (currentList.size > 0) {
                sampleJsonList!!.addAll(currentList)
                globalRankingAdapter!!.notifyItemInserted(
                    globalRankingAdapter!!.itemCount
                )
                isOfflineAppend = true
            }
        }
        if (isNextPage) {
            showLoadMoreButton()
        }
    }

    /**
     * setLoaded clears the adapter's loading state before the retry row is added. The condition
     * parses as size == 0 || (last != null && last.id != TYPE_REFRESH). A list ending in a user
     * therefore gets a retry row, while a list ending in a null loading row or an existing retry
     * row gets none.
     */
    private fun showLoadMoreButton() {
        globalRankingAdapter!!.setLoaded()
        recyclerViewRanking!!.post {
            try {
                if (sampleJsonList!!.size == 0 || sampleJsonList!![sampleJsonList!!.size - 1] != null
                    && sampleJsonList!![sampleJsonList!!.size - 1]!!.id != Constants.TYPE_REFRESH
                ) {
                    sampleJsonList!!.add(GetAllUsersItem(Constants.TYPE_REFRESH))
                    globalRankingAdapter!!.notifyItemInserted(sampleJsonList!!.size - 1)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a long red snackbar on the root view and hides the soft keyboard first, so the
     * keyboard does not cover the message.
     */
    private fun showErrorSnackBar(message: String) {
        val snackbar = Snackbar.make(
            rootView!!, message, Snackbar.LENGTH_LONG
        )
        snackbar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm =
            applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView!!.windowToken, 0)
        snackbar.show()
    }

    /**
     * Keeps one ProgressDialog per activity. It is created on first use and reused afterwards,
     * only updating the message and showing it again when hidden. It cannot be cancelled by the
     * user, so only HideDialog closes it.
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
                    } else if (!mainProgress!!.isShowing) {
                        mainProgress!!.setMessage(getString(msg))
                        mainProgress!!.show()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the dismissal to the main looper, so it runs on the UI thread whatever thread calls
     * it. It does nothing if the dialog was never created or is already hidden.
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
     * Closes the dialog when the activity is destroyed while a request is still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        HideDialog()
    }
}
