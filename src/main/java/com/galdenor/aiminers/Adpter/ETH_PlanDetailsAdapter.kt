/*
 * Shows purchasable mining plans as rows giving name, rupee price, speed, validity and minimum
 * withdrawal, with an image loaded by Glide. Tapping a row reports its current position and
 * PlansData to the OnTextureIndexChangeListener passed to the constructor. The list passed in is
 * kept by reference, so changes the caller makes to it appear once the adapter is notified.
 */
package com.galdenor.aiminers.Adpter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R

class ETH_PlanDetailsAdapter(
    context: Context,
    list: ArrayList<PlansData>,
    listener: OnTextureIndexChangeListener,
    isInAppPurchase: Boolean
) :  RecyclerView.Adapter<ETH_PlanDetailsAdapter.PlanViewHolder>() {
    var context: Context

    private var ETHPlanItemList: ArrayList<PlansData>

    private val listener: OnTextureIndexChangeListener

    private val isInAppPurchase:Boolean
    /**
     * Callback for a tapped plan row; the parameter named color carries that row's PlansData.
     */
    interface OnTextureIndexChangeListener {
        fun OnPlanSelect(position: Int, color: PlansData)
    }


    inner class PlanViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtPlanName: TextView = itemLayoutView.findViewById(R.id.txtPlanName)
        val txtPlanPrice: TextView = itemLayoutView.findViewById(R.id.txtPlanPrice)
        val txtSpeed: TextView = itemLayoutView.findViewById(R.id.txtPlanSpeed)
        val txtWithdrawal: TextView = itemLayoutView.findViewById(R.id.txtPlanWithdrawal)
        val txtContract: TextView = itemLayoutView.findViewById(R.id.txtPlanVaildity)
        val PlanImage: ImageView = itemLayoutView.findViewById(R.id.PlanImage)
        var viewHolderListener: OnTextureIndexChangeListener? = null

    }

    init {
        this.ETHPlanItemList = ArrayList()
        this.context = context
        this.ETHPlanItemList = list
        this.listener = listener
        this.isInAppPurchase = isInAppPurchase
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        // The row is inflated with no parent, so its root's layout_ attributes are not resolved
        // against the RecyclerView.
        val itemLayoutView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.plan_purchase_item_in_app, null)
        val viewHolder = PlanViewHolder(itemLayoutView)


        return viewHolder
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        Log.i(TAG, "onBindViewHolder: position "+position)

        val name: PlansData = ETHPlanItemList.get(position) as PlansData
        holder.txtPlanName.setText(name.planName)
        val string = "₹" + name.price
        holder.txtPlanPrice.setText(string)


        // Speed gets a GH/S suffix and contract a Days suffix, so a contract of 30 reads Validity
        // : 30 Days.
        val Speed = name.speed + " GH/S"
        holder.txtSpeed.setText("Speed : "+Speed)
        val Contract = "Validity : "+name.contract + " Days"
        holder.txtContract.setText(Contract)


        val string2 = ""+name.minimumWithdraw
        holder.txtWithdrawal.setText("Withdrawal : "+string2)

        // Glide is bound to the constructor's context rather than to the row view.
        Glide.with(context).load(name.imagePath).into(holder.PlanImage)
        holder.itemView.setOnClickListener(View.OnClickListener {
            Log.i(TAG, "onClick: selectedListItem IF")
            // Reads the position at tap time instead of the bound position, so a row that has
            // moved since binding reports its current index. NO_POSITION (-1) is skipped.
            val adapterPosition: Int = holder.adapterPosition
            if (listener != null && adapterPosition >= 0) {
                listener.OnPlanSelect(adapterPosition, ETHPlanItemList!!.get(adapterPosition))
            }
        })
    }


    override fun getItemCount(): Int {

        return ETHPlanItemList.size
    }

    companion object {
        /**
         * Logger log
         */
        private val TAG = ETH_PlanDetailsAdapter::class.java.getSimpleName()
    }
}
