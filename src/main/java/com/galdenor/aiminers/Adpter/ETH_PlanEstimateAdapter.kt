/*
 * Binds a list of PlansData to RecyclerView rows that show the plan name, the speed in GH/S and an
 * image loaded by Glide behind a spinner placeholder. A tap on a row goes to the optional listener
 * with the row's current position and plan. If the listener is null, taps do nothing.
 */
package com.galdenor.aiminers.Adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R

class ETH_PlanEstimateAdapter(
    var context: Context,
    var planList: ArrayList<PlansData>,
    private val listener: OnTextureForIndexChangeListener?
) : RecyclerView.Adapter<ETH_PlanEstimateAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPlanName: TextView = itemView.findViewById(R.id.tvPlanName)
        var tvSpeed: TextView = itemView.findViewById(R.id.tvSpeed)
        var imagePlanDetails: ImageView = itemView.findViewById(R.id.ivPlanImage)

    }

    /**
     * Callback for row taps. The plan passed in is read from planList at the position found at
     * click time.
     */
    interface OnTextureForIndexChangeListener {
        fun OnUserPlanSelect(position: Int, planItem: PlansData?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_plan_estimate, null)
        // The row was inflated without a parent, so it gets no layout params of its own. These are
        // set here so the row fills the parent in both width and height.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holderItem: ViewHolder, position: Int) {
        val purchasePlanData = planList[position]
        // A speed of 12 shows as 12 GH/S.
        holderItem.tvSpeed.text = purchasePlanData.speed + " GH/S"
        holderItem.tvPlanName.text = purchasePlanData.planName

        // Spinner shown while the plan image loads
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        // The spinner animates only after start() is called. Each bind builds a fresh spinner.
        circularProgressDrawable.start()

        Glide.with(context).load(purchasePlanData.imagePath).placeholder(circularProgressDrawable)
            .into(holderItem.imagePlanDetails)

        holderItem.itemView.setOnClickListener {
            // The position is read at click time, so rows added or removed after binding are still
            // reported correctly. A negative value means the holder no longer maps to an item, and
            // such clicks are dropped.
            val position = holderItem.adapterPosition
            if (listener != null && position >= 0) {
                listener.OnUserPlanSelect(position, planList[position])
            }

        }

    }

    override fun getItemCount(): Int {
        return planList.size
    }

}
