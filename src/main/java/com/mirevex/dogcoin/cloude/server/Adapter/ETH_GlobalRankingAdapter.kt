/*
 * Feeds a leaderboard list into a RecyclerView with three row kinds: a ranked user row, a spinner
 * row for each null entry, and a tappable refresh row for each entry whose id equals
 * Constants.TYPE_REFRESH. A scroll listener installed at construction reads the
 * LinearLayoutManager on every scroll, toggles a scroll-to-top button through the page-append
 * listener and asks the load-more listener for another page near the end of the list. isLoading
 * gates those requests: it starts true, is set true after each request, and only setLoaded clears
 * it. The owner must therefore call setLoaded after each page it appends, and keep the counter and
 * start flag current through their setters.
 */
package com.mirevex.dogcoin.cloude.server.Adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.Activity.ETH_LeaderBoardActivity
import com.galdenor.aiminers.Model.LeaderBoard.GetAllUsersItem
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.Constants

/**
 * The scroll listener is added only if recyclerView is non-null at construction and already has a
 * layout manager; a view supplied later through onAttachedToRecyclerView gets no listener.
 */
class ETH_GlobalRankingAdapter     (var leaderboardActivity: ETH_LeaderBoardActivity,
                                                          var users: ArrayList<GetAllUsersItem?> =
                                                              ArrayList<GetAllUsersItem?>(),
                                                          var recyclerView: RecyclerView?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder to pick the layout.
     */
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_REFRESH = 2


    var TAG: String? = "ETH_GlobalRankingAdapter"

    /**
     * Passed unchanged to onLoadMore and onPageAppendClick; the adapter never advances it, so the
     * owner must update it through the setter.
     */
    private var paginationCounter = 1
    fun setPaginationCounter(paginationCounter: Int) { this.paginationCounter = paginationCounter }

    private var startPaging: Boolean = false

    fun setStartPaging(startPaging: Boolean) { this.startPaging = startPaging }

    private var mOnLoadMoreListenerPoster: OnLoadMoreListener_Poster? = null
    private var pageAppendListenerPoster: PageAppendListener_Poster? = null

    /**
     * Starting true means no page is requested until the owner first calls setLoaded.
     */
    internal var isLoading: Boolean = true

    internal var lastVisibleItem: Int = 0
    internal var totalItemCount: Int = 0


    init {

        if (recyclerView != null) {
            val linearLayoutManager =
                recyclerView!!.layoutManager as LinearLayoutManager?
            if (linearLayoutManager != null) {
                recyclerView!!.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int
                        ) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Example: with 10 rows on screen and the first visible at position
                            // 50, the sum is 60, so the button is shown.
                            val visibleItemCount =
                                linearLayoutManager.childCount
                            val firstVisibleItemPosition =
                                linearLayoutManager.findFirstVisibleItemPosition()
                            // Offer the scroll-to-top button once the user has scrolled past 60 items
                            if (visibleItemCount + firstVisibleItemPosition >= 60) {
                                pageAppendListenerPoster?.showBottomToTop(true)
                            } else {
                                pageAppendListenerPoster?.showBottomToTop(false)
                            }
                            // Example: with 100 items and the last visible at position 60, 100 <=
                            // 60 + 40 holds, so a request fires if isLoading is false.
                            totalItemCount = linearLayoutManager.itemCount
                            lastVisibleItem =
                                linearLayoutManager.findLastVisibleItemPosition()


                            Log.i(
                                TAG,
                                ("onScrolled : totalItemCount : " + totalItemCount + " : lastVisibleItem : " + lastVisibleItem)
                            )
                            // Request the next page when within 40 items of the end
                            if (!isLoading && totalItemCount <= (lastVisibleItem + 40)) {
                                Log.i(
                                    TAG, ("onScrolled: getPaginationCounter() : " + paginationCounter + " : getStartPaging() : " + startPaging)
                                )
                                if (mOnLoadMoreListenerPoster != null) {
                                    mOnLoadMoreListenerPoster!!.onLoadMore(
                                        paginationCounter,
                                        startPaging
                                    )
                                }
                                // Set at once so the scroll events that follow, before the page
                                // arrives, do not request the same page again.
                                isLoading = true
                            }
                        }
                    })
            } else {
                // Reached only when no layout manager is set; in that case no scroll listener
                // exists and paging never triggers.
                Log.i(TAG, "recyclerView getting Null ")
            }
        }
    }


    /**
     * Any view type other than the three known codes falls back to the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM) {
            val v1: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_leader_board, parent, false)
            vh = ItemHolder(v1)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val v2: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_loading, parent, false)
            vh = LoadingViewHolder(v2)
        } else if (viewType == VIEW_TYPE_REFRESH) {
            val v2: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_refresh, parent, false)
            vh = RefreshViewHolder(v2)
        } else {
            val v2: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_loading, parent, false)
            vh = LoadingViewHolder(v2)
        }
        return vh
    }

    /**
     * Only stores the reference; no scroll listener is added here.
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
     * Re-arms the load-more check in the scroll listener; it takes effect on the next scroll
     * event.
     */
    fun setLoaded() {
        isLoading = false

    }


    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener_Poster?) {
        this.mOnLoadMoreListenerPoster = onLoadMoreListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.i(TAG, "onBindViewHolder: position : $position")

        if (holder is ItemHolder) {
            // Item rows are only created for non-null entries, because getItemViewType maps null
            // to the loading type; the !! below relies on that.
            val item = users[position]
            val globalNumber = position + 1
            // Missing names fall back to fixed strings, whose first letters are then shown.
            var globalName = item!!.firstName ?: "EED"
            var globalLastName = item.lastName ?: "RDP"

            // Only the first letter of each name is kept; an empty name gives an empty string.
            // Example: "Anna" and "Berg" display as "AB*******".
            var length = globalName.take(1)

            var length1 = globalLastName.take(1)

            var fullName = length+length1
            var globalPoints = item.mining

            Log.i(TAG, "onBindViewHolder :  globalName :" + globalName)

            holder.globalNumber.text = globalNumber.toString() + "."
            holder.globalName.text = fullName + "*******"

            // A null value or exactly "0" shows 0.00000000; any other string, such as "0.0", is
            // shown as received.
            if (item.mining != null && item.mining != "0") {
                holder.globalPoints.text = globalPoints
            } else {
                holder.globalPoints.text = "0.00000000"
            }
        } else if (holder is RefreshViewHolder) {
            Log.i(TAG, "onBindViewHolder: jsonListObj RefreshViewHolder : ")

            // The listener is replaced on each bind and reads paginationCounter at click time, not
            // at bind time.
            holder.itemView.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    if (pageAppendListenerPoster != null) {
                        pageAppendListenerPoster?.onPageAppendClick(paginationCounter)
                    }
                }
            })
        }
    }

    /**
     * The count includes the loading and refresh placeholder entries, not just users.
     */
    override fun getItemCount(): Int {
        return users.size
    }

    override fun getItemViewType(position: Int): Int {
        // The null check comes first, so the !! dereferences in the next branch only see non-null
        // entries.
        return if (users[position] == null) {
            VIEW_TYPE_LOADING
        } else if (users[position] != null && users[position]!!.id != null && users[position]!!.id == Constants.TYPE_REFRESH) {
            VIEW_TYPE_REFRESH
        } else {
            VIEW_TYPE_ITEM
        }
    }


    /**
     * Views are looked up once when the holder is created and reused each time it is rebound.
     */
    inner class ItemHolder(itemView: View) :
        RecyclerView.ViewHolder(
            itemView!!
        ) {
        val globalNumber: TextView = itemView.findViewById(R.id.txtCountNo)
        val globalName: TextView = itemView.findViewById(R.id.txtName)
        val globalPoints: TextView = itemView.findViewById(R.id.txtPoints)
    }


    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var loadMore: ProgressBar = view.findViewById(R.id.loadMore)
    }

    inner class RefreshViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var btnLoadMore: ImageView = view.findViewById(R.id.btnLoadMore)
    }
}
