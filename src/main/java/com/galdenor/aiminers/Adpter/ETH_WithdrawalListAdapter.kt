/*
 * Shows ItemWinnerList entries in a RecyclerView, one item_withdrawal row each, with its three
 * text views filled from an entry's name, amount and title. setData swaps in a new list and
 * redraws everything, and the row count follows mList.
 */
package com.galdenor.aiminers.Adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.Pojo.ItemWinnerList
import com.galdenor.aiminers.R

import java.util.ArrayList

class ETH_WithdrawalListAdapter : RecyclerView.Adapter<ETH_WithdrawalListAdapter.ButtonsViewHolder>() {
    var mList: ArrayList<ItemWinnerList> = ArrayList()
    private var onItemClickListener: ItemClickListener? = null

    /**
     * Keeps the caller's list reference instead of a copy, then redraws every row.
     */
    fun setData(mList: ArrayList<ItemWinnerList>) {
        this.mList = mList
        notifyDataSetChanged()
    }

    /**
     * Stores the listener; no code in this adapter calls it.
     */
    fun setItemClickListener(clickListener: ItemClickListener?) {
        onItemClickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonsViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_withdrawal, parent, false)
        return ButtonsViewHolder(v)
    }

    override fun onBindViewHolder(holder: ButtonsViewHolder, position: Int) {
        // txt1, txt2 and txt3 take the entry's name, amount and title in that order.
        holder.txt1.text = mList[position].winner_name
        holder.txt2.text = mList[position].winner_amount
        holder.txt3.text = mList[position].winner_title
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    inner class ButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txt1: TextView = itemView.findViewById(R.id.txt1)
        var txt2: TextView = itemView.findViewById(R.id.txt2)
        var txt3: TextView = itemView.findViewById(R.id.txt3)
    }
}
