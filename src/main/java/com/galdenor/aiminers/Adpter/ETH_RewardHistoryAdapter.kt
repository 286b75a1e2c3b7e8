/*
 * Shows a paged list of referral reward rows, where a null entry is drawn as a loading spinner and
 * an entry whose id equals Constants.TYPE_REFRESH is drawn as a tappable load-more row. A scroll
 * listener, added in init to the RecyclerView passed in, asks the load-more listener for the next
 * page once the last visible row is within 40 rows of the end. It then blocks further requests
 * until setLoaded clears isLoading. The same listener switches the page-append listener's
 * back-to-top control on after row 60. The owner sets the listeners, the page counter and the
 * start flag, and calls setLoaded after each page arrives.
 */
package com.galdenor.aiminers.Adpter

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.Activity.ETH_RewardHistoryActivity
import com.galdenor.aiminers.Model.ReferHistory.ReferralHistory
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.Constants
import com.mirevex.dogcoin.cloude.server.Adapter.ETH_GlobalRankingAdapter
import java.text.SimpleDateFormat
import java.util.TimeZone

class ETH_RewardHistoryAdapter(
    var rewardHistoryActivity: ETH_RewardHistoryActivity,
    private val referralsHistoryList: ArrayList<ReferralHistory?>,
    var recyclerView : RecyclerView?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_REFRESH = 2

    /**
     * Starts true, so scrolling requests no page until the owner first calls setLoaded.
     */
    var isLoading = true
    var lastVisibleItem = 0
    var totalItemCount = 0
    var mOnLoadMoreListenerPoster: OnLoadMoreListener_Poster? = null
    private var startPaging = false
    fun setStartPaging(startPaging: Boolean) { this.startPaging = startPaging }
    var pageAppendListenerPoster: PageAppendListener_Poster? = null
    /**
     * Passed unchanged to both onLoadMore and onPageAppendClick; the adapter never advances it, so
     * the owner must update it through the setter after each page.
     */
    private var paginationCounter = 1
    fun setPaginationCounter(paginationCounter: Int) { this.paginationCounter = paginationCounter }

    companion object {
        const val TAG = "ETH_RewardHistoryAdapter"
    }

    /**
     * Scroll paging is wired only here, so the RecyclerView must already have its
     * LinearLayoutManager set before this adapter is built; with no layout manager the case is
     * only logged and no page is ever requested by scrolling.
     */
    init {
        recyclerView?.let {
            val layoutManager = it.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val visibleItemCount = layoutManager.childCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // Example: first visible position 50 plus 12 visible children gives 62,
                        // which is at least 60, so the back-to-top control is shown.
                        if (firstVisibleItemPosition + visibleItemCount >= 60) {
                            if (pageAppendListenerPoster != null) {
                                pageAppendListenerPoster!!.showBottomToTop(true)
                            }
                        } else {
                            if (pageAppendListenerPoster != null) {
                                pageAppendListenerPoster!!.showBottomToTop(false)
                            }
                        }
                        totalItemCount = layoutManager.itemCount
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        Log.i(
                            TAG, "onScrolled : totalItemCount : $totalItemCount"
                                    + " : lastVisibleItem : " + lastVisibleItem
                        )
                        // Example: with 100 items, a last visible position of 60 gives 100 <= 100
                        // and triggers a request, while 59 gives 100 <= 99 and does not.
                        if (!isLoading && totalItemCount <= lastVisibleItem + 40) {
                            Log.i(
                                TAG,
                                "onScrolled: getPaginationCounter() : $paginationCounter : getStartPaging() : $startPaging"
                            )
                            if (mOnLoadMoreListenerPoster != null) {
                                mOnLoadMoreListenerPoster!!.onLoadMore(
                                    paginationCounter,
                                    startPaging
                                )
                            }
                            // Set even when no load-more listener is registered, so paging stays
                            // paused until setLoaded is called.
                            isLoading = true
                        }
                    }
                })
            } else {
                Log.i(TAG, "recyclerView getting Null ")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to the loading layout.
        return if (viewType == VIEW_TYPE_ITEM) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.referral_item, parent, false)
            MyClass(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_loading, parent, false)
            LoadingViewHolder(view)
        } else if (viewType == VIEW_TYPE_REFRESH) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_refresh, parent, false)
            RefreshViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_loading, parent, false)
            LoadingViewHolder(view)
        }
    }
    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyClass) {
            // The non-null assertion holds because getItemViewType gives the item type only to
            // non-null rows.
            val jsonListObj: ReferralHistory = referralsHistoryList[position]!!
            Log.i(TAG, "onBindViewHolder: position $jsonListObj"
            )
            // One-based rank shown on the row, so position 0 reads "1.".
            holder.txtNumber.text = (position + 1).toString() +"."
            holder.txtName.text = jsonListObj.firstName + " " + jsonListObj.lastName
            // Both branches format the point the same way; on versions below O the only difference
            // is the smaller 13sp text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The point is scaled down by 100000000, so 250000000 becomes 2.5 and shows as "+
                // 2.50000000"; this runs outside the try below, so a null point throws here.
                val pt: Float = jsonListObj.point!!.toLong() / 100000000f
                // Uses the default locale, so the decimal separator follows the device language.
                val result = String.format("%.8f", pt)
                holder.txtPoint.text = "+ $result"
            } else {
                holder.txtPoint.textSize = 13f
                val pt: Float = jsonListObj.point!!.toLong() / 100000000f
                val result = String.format("%.8f", pt)
                holder.txtPoint.text = "+ $result"
            }

            // A createdAt string without milliseconds or the literal trailing Z fails to parse;
            // the exception is caught and the date and time views keep whatever text they already
            // had.
            try {
                val date = jsonListObj.createdAt
                val dateObj =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)
                // Formatted in the device's default time zone and locale, since this formatter
                // sets no zone.
                val dateTime = SimpleDateFormat("dd MMM yyyy").format(dateObj)
                val createdAt = jsonListObj.createdAt
                val dt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // Both the date and the time are read as UTC and shown in the device zone.
                dt.timeZone = TimeZone.getTimeZone("UTC")
                val date1 = dt.parse(createdAt)
                val sdf = SimpleDateFormat("hh:mm a")
                sdf.timeZone = TimeZone.getDefault()
                val gmtTime = sdf.format(date1)
                holder.txtDate.text = dateTime.toString()
                holder.txtTime.text = gmtTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is RefreshViewHolder) {
            Log.i(TAG, "onBindViewHolder: jsonListObj RefreshViewHolder : ")
            // The listener reads paginationCounter when tapped, not when bound, so it reports the
            // latest value set by the owner.
            holder.itemView.setOnClickListener {
                if (pageAppendListenerPoster != null) {
                    pageAppendListenerPoster!!.onPageAppendClick(
                        paginationCounter
                    )
                }
            }
        }
    }

    /**
     * Holds the five text views of one referral_item row, filled by onBindViewHolder.
     */
    inner class MyClass(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtNumber: TextView = itemView.findViewById(R.id.byRegionNumber)
        val txtName: TextView = itemView.findViewById(R.id.txtGlobalPosition)
        val txtTime: TextView = itemView.findViewById(R.id.miningTime)
        val txtPoint: TextView = itemView.findViewById(R.id.miningPoints)
        val txtDate: TextView = itemView.findViewById(R.id.miningDate)

    }

    // A null row is the loading row and an id -11 row the load-more button, as the activity adds them.
    override fun getItemViewType(position: Int): Int =
        if (referralsHistoryList[position] == null) VIEW_TYPE_LOADING else if (referralsHistoryList[position]!!.id == Constants.TYPE_REFRESH) VIEW_TYPE_REFRESH else VIEW_TYPE_ITEM

    override fun getItemCount(): Int {
        return referralsHistoryList.size
    }

    /**
     * Only updates the stored reference; the scroll listener added in init stays on the
     * RecyclerView given to the constructor.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        Log.i(TAG, "onAttachedToRecyclerView")
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun setPageAppendListener(pageAppendListenerPoster: PageAppendListener_Poster) {
        this.pageAppendListenerPoster = pageAppendListenerPoster
    }

    /**
     * Re-enables the scroll check in init so the next page can be requested.
     */
    fun setLoaded() {
        isLoading = false
    }

    fun setOnLoadMoreListener(onLoadMoreListenerPoster: OnLoadMoreListener_Poster?) {
        mOnLoadMoreListenerPoster = onLoadMoreListenerPoster
    }

    inner class LoadingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var loadMore: ProgressBar = itemView.findViewById(R.id.loadMore)

    }

    inner class RefreshViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var btnLoadMore: ImageView = itemView.findViewById(R.id.btnLoadMore)
    }
}
