/*
 * Shows the subscription plans stored in the session as a horizontal list and opens a detail
 * screen for the plan the user taps. onCreate calls initPlanDetails, which builds the adapter with
 * a listener. The listener's OnPlanSelect stores the tapped plan in plansData and calls
 * goToNextScreen. That method serializes the plan with Gson and passes it as the "planItem" extra.
 */
package com.galdenor.aiminers.Activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.Adpter.ETH_PlanDetailsAdapter
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.SessionManager
import com.google.gson.Gson

class ETH_UpgradePlanListActivity : AppCompatActivity() {

    private lateinit var btnBack: ImageView
    private var recyclerViewPlan: RecyclerView? = null
    private var ETHPlanDetailsAdapter: ETH_PlanDetailsAdapter? = null
    /**
     * The plan picked most recently; it stays null until the first tap, and goToNextScreen does
     * nothing while it is null.
     */
    private var plansData: PlansData? = null
    private lateinit var gson: Gson

    companion object {
        private const val TAG = "PlanDetailsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eth_upgrade_plan_getway_activity)

        gson = Gson()
        btnBack = findViewById(R.id.btnBack)
        recyclerViewPlan = findViewById(R.id.recyclerViewPlan)

        btnBack.setOnClickListener {
            finish()
        }
        initPlanDetails()
    }


    /**
     * Copies the session plan list into a new ArrayList so the adapter gets its own list. If the
     * RecyclerView is not found, no adapter is attached.
     */
    private fun initPlanDetails() {
        val planList = ArrayList<PlansData>()
        planList.addAll(SessionManager.getInstance()!!.planDetails)
        if (planList.toString().isNotEmpty()) {

            recyclerViewPlan?.let {

                ETHPlanDetailsAdapter = ETH_PlanDetailsAdapter(this@ETH_UpgradePlanListActivity,
                    planList, object : ETH_PlanDetailsAdapter.OnTextureIndexChangeListener {
                        override fun OnPlanSelect(position: Int, data: PlansData) {
                            plansData = data
                            goToNextScreen()
                        }
                    }, false
                )
                val mLayoutManager = LinearLayoutManager(this@ETH_UpgradePlanListActivity)
                // Plans scroll side by side instead of stacking vertically.
                mLayoutManager.orientation = RecyclerView.HORIZONTAL
                it.layoutManager = mLayoutManager
                it.adapter = ETHPlanDetailsAdapter
            }
        }
    }

    private fun goToNextScreen() {
        if (plansData != null) {
            Log.i(TAG, "OnPlanSelect: planItem : $plansData")
            val intent = Intent(this@ETH_UpgradePlanListActivity, ETH_PlanDetailActivity::class.java)
            // The class is passed explicitly so Gson serializes the plan as PlansData; the detail
            // screen reads the JSON under the key "planItem".
            intent.putExtra("planItem", gson.toJson(plansData, PlansData::class.java))
            startActivity(intent)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause Call.")
    }

}
