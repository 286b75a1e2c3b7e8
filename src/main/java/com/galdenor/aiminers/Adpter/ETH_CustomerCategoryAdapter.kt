/*
 * Shows a list of user support queries in a RecyclerView, one card per item inflated from the
 * customer_item layout. The hosting activity supplies the list and a listener, and setData swaps
 * in a new list and redraws everything. Each bind fills the card's text views from the item and
 * maps its numeric status to a label and colour. It also converts the UTC creation timestamp to a
 * local date and time, and wires a click that reports the tapped position and item to the
 * listener.
 */
package com.galdenor.aiminers.Adpter

import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.Activity.ETH_CustomerSupportActivity
import com.galdenor.aiminers.Model.User.UserQueryData.UserQueryQueryItem
import com.galdenor.aiminers.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The activity is kept only to resolve colour resources while binding. queryList is read by every
 * bind and click, so replace it through setData rather than changing it while the list is on
 * screen.
 */
class ETH_CustomerCategoryAdapter(
    val ethCustomersupportactivity: ETH_CustomerSupportActivity,
    var queryList: ArrayList<UserQueryQueryItem?>,
    private val listener: OnTextureIndexChangeListener

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "ETH_CustomerCategoryAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemLayoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.customer_item, null)

        return PlanViewHolder(itemLayoutView)
    }


    /**
     * Empties the current list object before pointing the field at the new one, then asks for a
     * full rebind because no per-item change is computed.
     */
    fun setData(queryList: ArrayList<UserQueryQueryItem?>) {
        this.queryList.clear()
        this.queryList = queryList
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return queryList.size
    }

    /**
     * Receives the adapter position and the item at that position when a card is tapped.
     */
    interface OnTextureIndexChangeListener {
        fun OnPlanSelect(position: Int, color: UserQueryQueryItem?)

    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Items and their queryId, categoryName, title and description are asserted non-null, so a
        // null in any of them throws during binding.
        val item = queryList.get(position)!!
        if (holder is PlanViewHolder) {
            holder.txtTicketId.text = item.queryId!!.toString()
            // Below API 26 the date text is shrunk to 11sp; on newer versions the layout's size
            // stays.
            if (Build.VERSION.SDK_INT < 26) {
                holder.txtDate.textSize = 11F
            }
            // Status 0 reads Open, status 1 reads Resolved in the app colour, and any other value
            // reads Closed.
            if (item.status == 0) {
                holder.txtStatus.setTextColor(-0xff0100)
                holder.txtStatus.text = "Open"
            } else if (item.status == 1) {
                val appColor = ContextCompat.getColor(ethCustomersupportactivity, R.color.app_color)
                holder.txtStatus.setTextColor(appColor)
                holder.txtStatus.text = "Resolved"
            } else {
                holder.txtStatus.setTextColor(-0x10000)
                holder.txtStatus.text = "Closed"
            }
            holder.txtCategory.text = item.categoryName!!.toString()
            holder.txtTitle.text = item.title!!.toString()
            holder.txtDescription.text = item.description!!.toString()


            try {
                // createdAt is parsed as UTC, but the date and time below are formatted in the
                // device's default zone. A 23:30Z timestamp on a UTC+2 device therefore shows the
                // next day's date and 01:30 AM.
                val dateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(item.createdAt)
                val date = SimpleDateFormat("dd-MM-yyyy").format(dateTime)
                val utcDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                val utcTime: Date = utcDateFormat.parse(item.createdAt)
                // Uses a 12-hour clock with an AM/PM marker in the device zone.
                val localTimeFormat = SimpleDateFormat("hh:mm a")
                localTimeFormat.setTimeZone(TimeZone.getDefault())
                val localTime: String = localTimeFormat.format(utcTime)

                holder.txtDate.text = "$date | $localTime"
            } catch (e: Exception) {
                TODO("Not yet implemented")
            }
            holder.itemView.setOnClickListener {
                Log.i(TAG, "onClick: selectedListItem IF")
                // adapterPosition is read at click time, not bind time, so the reported item
                // follows later insertions or moves. A negative value, meaning no position, is
                // filtered out below.
                val selectedListItem = holder.adapterPosition
                if (listener != null && selectedListItem >= 0) {
                    listener?.OnPlanSelect(selectedListItem, queryList[selectedListItem])
                }
            }
        }
    }

    /**
     * Looks up the six text views once per inflated card, so binding does not search the view tree
     * again.
     */
    inner class PlanViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {

        val txtTicketId: TextView
        val txtStatus: TextView
        val txtCategory: TextView
        val txtDate: TextView
        val txtTitle: TextView
        val txtDescription: TextView


        init {
            txtTicketId = itemLayoutView.findViewById<View>(R.id.txtTicketId) as TextView
            txtStatus = itemLayoutView.findViewById<View>(R.id.txtStatus) as TextView
            txtCategory = itemLayoutView.findViewById<View>(R.id.txtCategory) as TextView
            txtDate = itemLayoutView.findViewById<View>(R.id.txtDate) as TextView
            txtTitle = itemLayoutView.findViewById<View>(R.id.txtTitle) as TextView
            txtDescription = itemLayoutView.findViewById<View>(R.id.txtDescription) as TextView
        }
    }


}
