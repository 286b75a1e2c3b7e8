/*
 * Shows purchasable plans as RecyclerView cards with the name, price, speed, validity, withdrawal
 * limit and an image loaded by Glide. The price comes from priceInApp when isInAppPurchase is
 * true. Otherwise it comes from price with a rupee sign in front. The card whose id equals
 * currentPlan gets the a_ drawables and a Manage label, and every other card gets the b_ drawables
 * and Buy Now. Pressing the button passes the card's position and plan to the listener.
 */
package com.galdenor.aiminers.Adpter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R

class ETH_PlanInAppDetailsAdapter(
    var context: Context,
    list: ArrayList<PlansData>,
    private val listener: OnTextureIndexChangeListener,
    private val isInAppPurchase: Boolean,
    private val currentPlan: Int
) : RecyclerView.Adapter<ETH_PlanInAppDetailsAdapter.PlanViewHolder>() {
    /**
     * This field starts as an empty list, but init replaces it with the constructor's own list
     * object. The caller and the adapter therefore share one ArrayList, and rows update only after
     * a notify call.
     */
    private var ETHPlanItemList: ArrayList<PlansData> = ArrayList()

    companion object {
        private const val TAG = "ETH_PlanInAppDetailsAdapter"
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {

        // The layout is inflated with a null parent, so layout params from the item's root element
        // are not applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.plan_purchase_item_in_app, null)
        return PlanViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: PlanViewHolder, position: Int) {
        Log.i(TAG, "onBindViewHolder: position "+ position)
        val purchasePlanData = ETHPlanItemList[position]
        viewHolder.txtPlanName.text = purchasePlanData.planName
        if(isInAppPurchase){
            Log.i(TAG, "onBindViewHolder : priceIAP : " +purchasePlanData.priceInApp)
            viewHolder.txtPrice.text = purchasePlanData.priceInApp.toString()
        }else{
            // A price of 499 displays as ₹499.
            viewHolder.txtPrice.text = '₹'.toString() + purchasePlanData.price
        }


        viewHolder.txtSpeed.text = "Speed : "+purchasePlanData.speed + " GH/S"
        viewHolder.txtContract.text = "Validity : "+ purchasePlanData.contract + " Days"
        viewHolder.txtWithdrawal.text =  "Withdrawal : "+ purchasePlanData.minimumWithdraw
        // Highlight the plan the user is currently on
        if(purchasePlanData.id == currentPlan){
            // Both branches set the label and all three backgrounds. This matters because a
            // recycled holder keeps whatever its previous bind set.
            viewHolder.btnBuyNow.text = "Manage"
            viewHolder.btnBuyNow.setBackgroundResource(R.drawable.a_plan_btn)
            viewHolder.layMain.setBackgroundResource(R.drawable.a_plan_bg)
            viewHolder.txtPlanName.setBackgroundResource(R.drawable.a_plan_name)
        }else{
            viewHolder.btnBuyNow.text = "Buy Now"
            viewHolder.btnBuyNow.setBackgroundResource(R.drawable.b_plan_btn)
            viewHolder.layMain.setBackgroundResource(R.drawable.b_plan_bg)
            viewHolder.txtPlanName.setBackgroundResource(R.drawable.b_plan_name)

        }
        Glide.with(context).load(purchasePlanData.imagePath).into(viewHolder.imgPlan)
        viewHolder.btnBuyNow.setOnClickListener{
            Log.i(TAG, "onClick: selectedListItem IF")

            // The position is read at click time. Clicks on a holder with no adapter position (-1)
            // are ignored.
            val position = viewHolder.adapterPosition
            if (listener != null && position >= 0) {
                val selectedListItem = ETHPlanItemList[position]
                listener.OnPlanSelect(position, selectedListItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return ETHPlanItemList.size
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * runs after the empty ArrayList is created and replaces it.
     */
    init {
        ETHPlanItemList = list
    }

    inner class PlanViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        val imgPlan: ImageView = itemLayoutView.findViewById(R.id.PlanImage)
        val txtPrice: TextView = itemLayoutView.findViewById(R.id.txtPlanPrice)
        val txtPlanName: TextView = itemLayoutView.findViewById(R.id.txtPlanName)
        val txtSpeed: TextView = itemLayoutView.findViewById(R.id.txtPlanSpeed)
        val txtWithdrawal: TextView = itemLayoutView.findViewById(R.id.txtPlanWithdrawal)
        val txtContract: TextView = itemLayoutView.findViewById(R.id.txtPlanVaildity)
        val layMain: RelativeLayout = itemLayoutView.findViewById(R.id.layMain)
        val btnBuyNow: TextView = itemLayoutView.findViewById(R.id.btnBuyNow)

    }

    /**
     * Receives the pressed card's position, and its second argument is the plan at that position.
     */
    interface OnTextureIndexChangeListener {
        fun OnPlanSelect(position: Int, color: PlansData)
    }
}
