/*
 * Reads the plan from the "planItem" extra with Gson and fills the detail views from it. When Buy
 * Now is pressed, the same Gson instance turns the parsed plan back into JSON, so the purchase
 * screen gets the fields PlansData holds, not the raw incoming text. The terms and privacy links
 * both open ETH_PrivacyPolicyActivity and differ only in the "Flag" extra.
 */
package com.galdenor.aiminers.Activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.databinding.EthPlanDetailActivityBinding
import com.galdenor.aiminers.upi.UPIActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

/**
 * The ₹ plan detail. Shows the plan passed as "planItem" (Gson JSON of PlansData); Buy Now opens
 * UPIActivity with the same plan and the signed-in user's phone number.
 */
class ETH_PlanDetailActivity : AppCompatActivity() {
    private lateinit var binding: EthPlanDetailActivityBinding

    private val TAG = "ETH_PlanDetailActivity"
    private var gson: Gson? = null
    /**
     * Stays null when the extra is missing, because Gson returns null for a null string. The views
     * then keep their layout text, and Buy Now does nothing.
     */
    private var planItem: PlansData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EthPlanDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        gson = Gson()

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.tvTerm.setOnClickListener {
            val intent = Intent(this, ETH_PrivacyPolicyActivity::class.java)
            intent.putExtra("Flag", "Condition")
            startActivity(intent)
        }
        binding.tvPrivacy.setOnClickListener {
            val intent = Intent(this, ETH_PrivacyPolicyActivity::class.java)
            intent.putExtra("Flag", "Privacy")
            startActivity(intent)
        }
        binding.btnBuyNow.setOnClickListener {
            if (planItem != null) {
                val intent = Intent(this, UPIActivity::class.java)
                // Null when no Firebase user is signed in, and the extra is then put as null.
                intent.putExtra("phone", FirebaseAuth.getInstance().currentUser?.phoneNumber)
                intent.putExtra("planItem", gson!!.toJson(planItem, PlansData::class.java))
                startActivity(intent)
            }
        }

        val s = intent.getStringExtra("planItem")
        planItem = gson!!.fromJson(s, PlansData::class.java)
        Log.i(TAG, "onCreate: $s")

        planItem?.run {
            Glide.with(this@ETH_PlanDetailActivity).load(imagePath)
                .into(binding.PlanImage)
            binding.title.text = " " + planName
            binding.planName.text = "" + planName
            // Values are put into fixed templates: speed 10 gives "Speed : 10 GH/S", contract 30
            // gives "Validity : 30 Days" and price 499 gives "₹499".
            binding.txtSpeed.text = "Speed : $speed GH/S"
            binding.txtContract.text = "Validity : $contract Days"
            binding.txtWithdrawal.text = "Withdrawal : $minimumWithdraw"
            binding.txtPrice.text = "₹$price"
        }
    }
}
