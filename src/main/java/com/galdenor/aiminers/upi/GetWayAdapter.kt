/*
 * Shows app entries in a RecyclerView, each row with an icon, a name and a selected or unselected
 * background. The selected row is tracked by app name in selectedPosition, which starts at the
 * first entry. A tap reports the row's package and name to the listener, stores that name as
 * selected and rebinds every row so only matching rows show the selected background.
 */
package com.galdenor.aiminers.upi

import android.content.ContentValues
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.R

class GetWayAdapter(
    private val upiAppAddList: ArrayList<PackageResponseClass>,
    private val upiActivity: UPIActivity,
    private val listener: OnTextureForIndexChangeListener

) :
    RecyclerView.Adapter<GetWayAdapter.myclass>() {
    /**
     * The list must hold at least one entry, since get(0) throws on an empty list when the adapter
     * is built. Two entries with the same name would both show as selected.
     */
    var selectedPosition:String?=upiAppAddList.get(0).appName
    interface OnTextureForIndexChangeListener {
        fun OnUserPlanSelect(packageName: String?, appName: String?)

    }
    inner class myclass(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        var selectBackground: ImageView? = itemView.findViewById(R.id.selectBackground)
        var imageApp: ImageView? = itemView.findViewById(R.id.imageApp)
        var nameApp: TextView? = itemView.findViewById(R.id.nameApp)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): myclass {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.upi_recycler_item, parent, false)
        return myclass(view)
    }

    override fun onBindViewHolder(holder: myclass, position: Int) {
        val prc: PackageResponseClass = upiAppAddList[position]


        // Throws if the entry's appName is null.
        if(selectedPosition==prc.appName!!){

            holder.selectBackground!!.setImageResource(R.drawable.upi_selected)

        }else{
            holder.selectBackground!!.setImageResource(R.drawable.upi_unselected)

        }


        holder. imageApp!!.setImageDrawable(prc.appIcon)
        holder. nameApp!!.setText(prc.appName)
        holder.itemView.setOnClickListener(View.OnClickListener{

            // adapterPosition is negative when the holder is no longer bound to a position, so the
            // index check drops taps on such rows.
            val index = holder.adapterPosition
            val listener = listener
            if (listener != null && index >= 0) {
                listener.OnUserPlanSelect(prc.packageName,prc.appName)
                Log.i(ContentValues.TAG, "onClick:789 ")
                // The full refresh redraws the previously selected row as unselected, not just the
                // tapped row as selected.
                selectedPosition=prc.appName
               notifyDataSetChanged()


            }

        })





    }

    override fun getItemCount(): Int {

        return upiAppAddList.size


    }
}
