/*
 * Shows withdrawal history in a RecyclerView, where a null entry draws a loading spinner, an entry
 * whose id equals Constants.TYPE_REFRESH draws a tap-to-load row, and every other entry draws a
 * dated amount row. A scroll listener added at construction drives two callbacks:
 * pageAppendListenerPoster toggles a bottom-to-top control, and mOnLoadMoreListenerPoster is asked
 * for the next page near the end of the list. The host owns paging: it sets paginationCounter and
 * startPaging, appends to the list it passed in, and calls setLoaded to allow the next request.
 */
package com.galdenor.aiminers.Adpter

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

import com.galdenor.aiminers.Activity.ETH_WithdrawHistoryActivity
import com.galdenor.aiminers.Model.WithdrawalHistory.WithdrawHistory
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.Constants
import com.mirevex.dogcoin.cloude.server.Adapter.ETH_GlobalRankingAdapter

import java.text.SimpleDateFormat
import java.util.TimeZone

class ETH_WithdrawHistoryAdapter(
    var withdrawHistoryActivity: ETH_WithdrawHistoryActivity,
    private val withdrawHistoryList: List<WithdrawHistory?>,
    var recyclerView: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private var VIEW_TYPE_ITEM = 0
    /**
     * Refreshed from the layout manager on each scroll and read only by the load-more check.
     */
    var totalItemCount = 0
    var lastVisibleItem = 0
    var mOnLoadMoreListenerPoster: OnLoadMoreListener_Poster? = null
    var pageAppendListenerPoster: PageAppendListener_Poster? = null
    /**
     * Starts true, so no load-more request fires until the host first calls setLoaded.
     */
    var isLoading = true
    /**
     * Page number passed unchanged to onLoadMore and onPageAppendClick; the adapter never advances
     * it.
     */
    private var paginationCounter = 1
    fun setPaginationCounter(paginationCounter: Int) { this.paginationCounter = paginationCounter }
    private var startPaging = false
    fun setStartPaging(startPaging: Boolean) { this.startPaging = startPaging }
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_REFRESH = 2
    fun setPageAppendListener(pageAppendListenerPoster: PageAppendListener_Poster) {
        this.pageAppendListenerPoster = pageAppendListenerPoster
    }

    /**
     * The listener is installed only if recyclerView is non-null here; a non-linear layout manager
     * makes the cast throw, and a null one only logs.
     */
    init {
        if (this.recyclerView != null) {

            val layoutManager = this.recyclerView!!.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                this.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val visibleItemCount = layoutManager!!.childCount
                        // Index just past the visible range, e.g. first visible 55 with 8 children
                        // gives 63, which is at least 60 and shows the control.
                        val lastItemPos =
                            layoutManager!!.findFirstVisibleItemPosition() + visibleItemCount

                        if (lastItemPos >= 60) {
                            if (pageAppendListenerPoster != null) {
                                pageAppendListenerPoster!!.showBottomToTop(true)
                            }
                        } else {
                            if (pageAppendListenerPoster != null) {
                                pageAppendListenerPoster!!.showBottomToTop(false)
                            }
                        }
                        totalItemCount = layoutManager.getItemCount()
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        Log.i(
                            TAG,
                            "onScrolled : totalItemCount : $totalItemCount : lastVisibleItem : $lastVisibleItem"
                        )

                        // Fires within 40 items of the end, e.g. 100 items with last visible 60
                        // gives 100 <= 100 and requests a page, while last visible 59 does not.
                        if (!isLoading && totalItemCount <= lastVisibleItem + 40) {
                            Log.i(TAG, "onScrolled: getPaginationCounter() : $paginationCounter : getStartPaging() : $startPaging")
                            if (mOnLoadMoreListenerPoster != null) {
                                mOnLoadMoreListenerPoster!!.onLoadMore(
                                    paginationCounter,
                                    startPaging
                                )
                            }
                            // Set even without a listener, so later scrolls send no repeat request
                            // until setLoaded is called.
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
        if (viewType == VIEW_TYPE_ITEM) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.withdraw_history_item, parent, false)
            return MyClass(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_loading, parent, false)
            return LoadingViewHolder(view)
        } else if (viewType == VIEW_TYPE_REFRESH) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_refresh, parent, false)
            return RefreshViewHolder(view)
        }
        // Any unrecognised view type falls back to the loading row.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.paging_view_loading, parent, false)
        return LoadingViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is MyClass) {
            val history: WithdrawHistory? = withdrawHistoryList[position]
            try {
                // createdAt is parsed as a UTC timestamp with milliseconds and a literal Z suffix;
                // the day and the 12-hour time are both formatted in the device's default zone.
                val dt = history!!.createdAt
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(dt)
                val sdfs = SimpleDateFormat("dd MMM yyyy")
                val createdAt = sdfs.format(date)
                val createdAt1 = history.createdAt
                val sdft = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                sdft.timeZone = TimeZone.getTimeZone("UTC")
                val getTimeDate = sdft.parse(createdAt1)
                val sdfmt = SimpleDateFormat("hh:mm a")
                sdfmt.timeZone = TimeZone.getDefault()
                val formattedTime = sdfmt.format(getTimeDate)
                viewHolder.txtDate.setText(createdAt.toString() + "")
                viewHolder.txtTime.setText(formattedTime)
            } catch (e: Exception) {
                // A null history or a parse failure is caught and printed here, leaving the date
                // and time views unchanged for this bind.
                e.printStackTrace()
            }
            // Item rows need a non-null entry and amount; these assertions throw outside the try
            // block otherwise.
            viewHolder.txtPoints.setText(
                " + " + history!!.amount!!
            )
            // In both branches the shown text ends as the bare amount; only below Android O is the
            // size set to 15 sp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewHolder.txtPoints.setText(
                    history.amount
                )
                viewHolder.txtPoints.setText(
                    history.amount
                )
            } else {
                viewHolder.txtPoints.setTextSize(15f)
                viewHolder.txtPoints.setText(
                    history.amount
                )
            }
        } else if (viewHolder is RefreshViewHolder) {
            Log.i(TAG, "onBindViewHolder: jsonListObj RefreshViewHolder : ")
            // The click listener is set again on each bind and sends the current paginationCounter
            // when tapped.
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (pageAppendListenerPoster != null) {
                        pageAppendListenerPoster!!.onPageAppendClick(paginationCounter)
                    }
                }
            })
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only stores the reference; no scroll listener is added for a view attached after
        // construction.
        this.recyclerView = recyclerView
        Log.i(TAG, "onAttachedToRecyclerView")
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Call after appending a page so the scroll listener can request the next one.
     */
    fun setLoaded() {
        isLoading = false
    }

    fun setOnLoadMoreListener(mOnLoadMoreListenerPoster: OnLoadMoreListener_Poster?) {
        this.mOnLoadMoreListenerPoster = mOnLoadMoreListenerPoster
    }

    override fun getItemCount(): Int {
        return withdrawHistoryList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry means loading, and an id equal to Constants.TYPE_REFRESH means refresh;
        // anything else is an ordinary item.
        return if (withdrawHistoryList[position] == null) VIEW_TYPE_LOADING else if (withdrawHistoryList[position]!!.id == Constants.TYPE_REFRESH) VIEW_TYPE_REFRESH else VIEW_TYPE_ITEM
    }

    /**
     * Holds the date, time and amount views filled in onBindViewHolder.
     */
    inner class MyClass(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDate: TextView = itemView.findViewById(R.id.miningDate)
        val txtTime: TextView = itemView.findViewById(R.id.txtTimeWithdraw)
        val txtPoints: TextView = itemView.findViewById(R.id.miningPoints)
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var loadMore: ProgressBar

        init {
            loadMore = itemView.findViewById(R.id.loadMore)
        }
    }

    inner class RefreshViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnLoadMore: ImageView

        init {
            btnLoadMore = itemView.findViewById(R.id.btnLoadMore)
        }
    }

    companion object {
        /**
         * Log tag used by the scroll listener and binding code.
         */
        val TAG: String = "ETH_WithdrawHistoryAdapter"
    }
}
