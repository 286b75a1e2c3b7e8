/*
 * Shows a list of daily mining records in a RecyclerView, where a null entry becomes a loading
 * spinner row and an entry with the refresh id becomes a tap-to-load-more row. The constructor
 * adds a scroll listener to the given RecyclerView. That listener toggles a back-to-top control
 * through PageAppendListener_Poster and asks OnLoadMoreListener_Poster for the next page when
 * scrolling nears the end of the list. After each request it sets isLoading, so the host must call
 * setLoaded before another request can fire. setPaginationCounter and setStartPaging supply the
 * values passed with each request. Each record row shows its UTC timestamp as a local date and
 * time, and its mining amount to eight decimals.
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

import com.galdenor.aiminers.Activity.ETH_MiningHistoryActivity
import com.galdenor.aiminers.Model.MiningHistory.DailyMiningHistory
import com.galdenor.aiminers.Paging_InterFace.OnLoadMoreListener_Poster
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.Constants
import com.mirevex.dogcoin.cloude.server.Adapter.ETH_GlobalRankingAdapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone


class ETH_MiningHistoryAdapter(
    miningHistoryActivity: ETH_MiningHistoryActivity,
    private val miningDataList: ArrayList<DailyMiningHistory?>,
    recyclerView: RecyclerView?
):  RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; record rows
     * use 0.
     */
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_REFRESH = 2
    private var VIEW_TYPE_ITEM = 0


    internal var pageAppendListenerPoster: PageAppendListener_Poster? = null
    /**
     * Page number passed unchanged to both onLoadMore and onPageAppendClick; only
     * setPaginationCounter changes it.
     */
    private var paginationCounter = 1
    fun setPaginationCounter(paginationCounter: Int) { this.paginationCounter = paginationCounter }
    private var startPaging = false
    fun setStartPaging(startPaging: Boolean) { this.startPaging = startPaging }


    var miningHistoryActivity: ETH_MiningHistoryActivity
    var recyclerView: RecyclerView?


    /**
     * parameters for lazy loading
     */
    internal var totalItemCount = 0
    internal var lastVisibleItem = 0
    /**
     * Starts true, so no load-more request fires until setLoaded is called once. The scroll
     * listener sets it back to true after every request, so each page triggers at most one
     * onLoadMore call.
     */
    internal var isLoading = true
    internal var mOnLoadMoreListenerPoster: OnLoadMoreListener_Poster? = null

    /**
     * Holds the date, time and amount text views of one mining record row.
     */
    inner class MyClass(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtDate: TextView = itemView.findViewById(R.id.miningDate)
        val txtTime: TextView = itemView.findViewById(R.id.miningTime)
        val txtPoints: TextView = itemView.findViewById(R.id.miningPoints)
    }

    init {
        this.miningHistoryActivity = miningHistoryActivity
        this.recyclerView = recyclerView

        if (this.recyclerView != null) {

            // With no RecyclerView, or one with no layout manager yet, no scroll listener is added
            // and scrolling never triggers paging or the back-to-top control.
            val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager?

            if (layoutManager != null) {
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)


                        val visibleItemCount = layoutManager.getChildCount()
                        val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPosition()

                        // Shows the back-to-top control once the visible window reaches row 60.
                        // For example, with the first visible row at 55 and 6 rows on screen, 55 +
                        // 6 = 61, so it shows.
                        if (firstVisibleItemPositions + visibleItemCount >= 60) {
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
                        Log.i(TAG, "onScrolled : totalItemCount : $totalItemCount : lastVisibleItem : $lastVisibleItem")

                        // Requests the next page when the last visible row is within 40 rows of
                        // the end. For example, with 100 rows and the last visible row at 60, 100
                        // <= 60 + 40, so the request fires.
                        if (!isLoading && totalItemCount <= (lastVisibleItem + 40)) {
                            Log.i(
                                TAG,
                                "onScrolled: getPaginationCounter() : " + paginationCounter + " : getStartPaging() : " + startPaging
                            )

                            if (mOnLoadMoreListenerPoster != null) {
                                mOnLoadMoreListenerPoster!!.onLoadMore(paginationCounter, startPaging)
                            }

                            isLoading = true
                        }
                    }
                })
            } else {
                Log.i(TAG, "recyclerView getting Null ")
            }

        }

    }

    /**
     * inner class for Loading view holder
     */
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var loadMore: ProgressBar

        init {
            loadMore = itemView.findViewById(R.id.loadMore)
        }
    }


    inner class RefreshViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var btnLoadMore: ImageView

        init {
            btnLoadMore = itemView.findViewById(R.id.btnLoadMore)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == VIEW_TYPE_ITEM) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mining_item, parent, false)
            return MyClass(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.paging_view_loading, parent, false)
            return LoadingViewHolder(view)
        } else if (viewType == VIEW_TYPE_REFRESH) {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.paging_view_refresh, parent, false)
            return RefreshViewHolder(view)
        }

        // Any view type other than the three codes also gets a loading row.
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.paging_view_loading, parent, false)
        return LoadingViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyClass) {

            // Only non-null rows reach here, because getItemViewType maps null entries to the
            // loading type; the !! relies on that.
            val obj = miningDataList.get(position)!!



            // If parsing fails, date stays null and formatting it throws, so this catch leaves
            // txtDate showing whatever it held before.
            try {
                // The string is parsed as UTC, like the time below, and the 'Z' is matched only
                // as a literal.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                inputFormat.timeZone = TimeZone.getTimeZone("UTC");
                var date: Date? = null
                try {
                    date = inputFormat.parse(obj.date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // No zone is set on this output format, so the day is rendered in the device's
                // default zone.
                val outputFormat = SimpleDateFormat("dd MMM yyyy")
                val strDate = outputFormat.format(date)
                holder.txtDate.text = strDate

            } catch (execption: Exception) {
                execption.printStackTrace()
            }

            try {
                val inputFormat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                inputFormat1.timeZone = TimeZone.getTimeZone("UTC");
                var date1: Date? = null
                try {
                    date1 = inputFormat1.parse(obj.date)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                // Formats the same parsed instant as 12-hour clock time with an AM/PM marker in
                // the device zone.
                val outputFormat1 = SimpleDateFormat("hh:mm a")
                outputFormat1.timeZone = TimeZone.getDefault();
                val strTime = outputFormat1.format(date1)
                holder.txtTime.text = strTime
            } catch (e1x: Exception) {
                e1x.printStackTrace()
            }

            try {
                // Both branches write the same text; below API 26 the amount text is also set to
                // 15sp.
                if (Build.VERSION.SDK_INT >= 26) {
                    // A null amount turns into the text null, and it shows as 0.00000000, as does
                    // an amount whose text is 0. Other amounts get a plus prefix and eight
                    // decimals, so 0.5 reads + 0.50000000, with the decimal mark taken from the
                    // default locale.
                    if (obj.mining.toString() == null || obj.mining.toString() == "null" || obj.mining.toString() == "0") {
                        holder.txtPoints.text = "0.00000000"
                    } else {
                        val value = String.format("%.8f", obj.mining)
                        holder.txtPoints.text = " + " + value
                    }
                } else {
                    holder.txtPoints.textSize = 15.0f
                    if (obj.mining.toString() == null || obj.mining.toString() == "null" || obj.mining.toString() == "0") {
                        holder.txtPoints.text = "0.00000000"
                    } else {
                        val value = String.format("%.8f", obj.mining)
                        holder.txtPoints.text = " + " + value
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if (holder is RefreshViewHolder) {
            Log.i(TAG, "onBindViewHolder: jsonListObj RefreshViewHolder : ")
            // Tapping the load-more row reports the current paginationCounter to the page-append
            // listener.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (pageAppendListenerPoster != null) {
                        pageAppendListenerPoster!!.onPageAppendClick(paginationCounter)
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {

        // A null row is the loading row and an id -11 row the load-more button, as the activity adds them.
        return if (miningDataList[position] == null) VIEW_TYPE_LOADING else if (miningDataList[position]!!.id == Constants.TYPE_REFRESH) VIEW_TYPE_REFRESH else VIEW_TYPE_ITEM
    }


    override fun getItemCount(): Int {
        return miningDataList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only the stored reference changes here; the scroll listener stays on the RecyclerView
        // given to the constructor.
        this.recyclerView = recyclerView
        Log.i(TAG,"onAttachedToRecyclerView")

        super.onAttachedToRecyclerView(recyclerView)
    }

    fun setPageAppendListener(pageAppendListenerPoster: PageAppendListener_Poster) {
        this.pageAppendListenerPoster = pageAppendListenerPoster
    }

    /**
     * Re-arms the scroll listener, so the next scroll near the end of the list can request another
     * page.
     */
    fun setLoaded() {

        isLoading = false
    }

    fun setOnLoadMoreListener(mOnLoadMoreListenerPoster: OnLoadMoreListener_Poster?) {
        this.mOnLoadMoreListenerPoster = mOnLoadMoreListenerPoster
    }

    companion object {
        /**
         * Logger log
         */
        val TAG = "ETH_MiningHistoryAdapter"
    }
}
