/*
 * Fetches the signed-in user's payment history once, when the screen is created, and shows it in a
 * RecyclerView. onCreate binds the views and gives paymentHistoryList to PaymentHistoryAdapter.
 * Only then does it call getPaymentHistory, so the adapter exists before any reply can arrive. The
 * reply refills that list in place and notifies the adapter, and showListOrNotFound then picks
 * either the list or the not-found layout. One progress dialog covers the load: ShowDialog opens
 * it before the request, and HideDialog closes it after either callback or on destroy.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdenor.aiminers.Adpter.PaymentHistoryAdapter
import com.galdenor.aiminers.Model.PaymentHistory.PaymentHistoryDataItem
import com.galdenor.aiminers.Model.PaymentHistory.PaymentHistoryResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.RetrofitCalling
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's crypto payment requests (crypto_payment_history), each shown by PaymentHistoryAdapter
 * as pending, successful or rejected. An empty list shows the not-found message.
 */
class ETH_PaymentHistoryActivity : AppCompatActivity() {

    private var recyclerViewPaymentHistory: RecyclerView? = null
    private var rootView: RelativeLayout? = null
    private var btnBack: ImageView? = null
    private var notFoundMessage: TextView? = null
    private var notFoundMessageLayout: View? = null
    private var mainProgress: ProgressDialog? = null

    var paymentHistoryAdapter: PaymentHistoryAdapter? = null
    /**
     * Changed only in onResponse. Its size alone decides, in showListOrNotFound, whether the
     * RecyclerView or the not-found layout is visible.
     */
    private val paymentHistoryList = ArrayList<PaymentHistoryDataItem>()
    var TAG = "ETH_PaymentHistoryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_payment_history)

        recyclerViewPaymentHistory = findViewById(R.id.recyclerViewPaymentHistory)
        rootView = findViewById(R.id.rootView)
        btnBack = findViewById(R.id.btnBack)
        notFoundMessageLayout = findViewById(R.id.notFoundMessageLayout)
        notFoundMessage = findViewById(R.id.notFoundMessage)

        notFoundMessage!!.text = "No Payment History Found"

        btnBack!!.setOnClickListener {
            finish()
        }

        // The adapter gets paymentHistoryList itself. getPaymentHistory later clears and refills
        // that list and then calls notifyDataSetChanged.
        paymentHistoryAdapter = PaymentHistoryAdapter(this, paymentHistoryList)
        recyclerViewPaymentHistory!!.layoutManager = LinearLayoutManager(this)
        recyclerViewPaymentHistory!!.adapter = paymentHistoryAdapter

        getPaymentHistory()
    }

    private fun getPaymentHistory() {
        ShowDialog(R.string.loading)

        val calling: RetrofitCalling = UserRetrofitUtils.ApiCalling()
        // The body holds app_id, fixed at "5", and the stored login's user key. SessionManager
        // must hold a login with a user key, since each step is force-unwrapped.
        val responseCall = calling.paymentHistory(
            hashMapOf(
                "app_id" to "5",
                "user_key" to SessionManager.getInstance()!!.loginApi!!.userKey!!
            )
        )

        responseCall.enqueue(object : Callback<PaymentHistoryResponse?> {
            override fun onResponse(
                call: Call<PaymentHistoryResponse?>,
                response: Response<PaymentHistoryResponse?>,
            ) {
                if (AppUtils.isValidContext(this@ETH_PaymentHistoryActivity)) {
                    // A reply with no body, or a body without data, counts as an error: the
                    // snackbar shows and the list keeps what it held. On a first load that means
                    // an empty list and the not-found layout.
                    if (response.body() != null && response.body()!!.data != null) {
                        Log.i(TAG, "paymentHistory onResponse : " + response.body()!!.data!!.size)
                        // Clearing before addAll replaces the rows instead of appending. A reply
                        // whose data is an empty array still empties the list, so the not-found
                        // layout appears.
                        paymentHistoryList.clear()
                        paymentHistoryList.addAll(response.body()!!.data!!)
                        paymentHistoryAdapter!!.notifyDataSetChanged()
                    } else {
                        showErrorSnackBar("Something went wrong please try again")
                    }
                    showListOrNotFound()
                }
                HideDialog()
            }

            override fun onFailure(call: Call<PaymentHistoryResponse?>, t: Throwable) {
                // A network error, or a body that cannot be converted, ends here. The list is left
                // unchanged, so any rows shown earlier stay visible.
                HideDialog()
                Log.i(TAG, "onResponse : onFailure: " + t.message)
                showErrorSnackBar("Something went wrong please try again")
                showListOrNotFound()
            }
        })
    }

    /**
     * With 3 rows the RecyclerView shows and the message hides; with 0 it is the reverse. The two
     * views are always set to opposite visibilities.
     */
    private fun showListOrNotFound() {
        if (paymentHistoryList.size > 0) {
            recyclerViewPaymentHistory!!.visibility = View.VISIBLE
            notFoundMessageLayout!!.visibility = View.GONE
        } else {
            recyclerViewPaymentHistory!!.visibility = View.GONE
            notFoundMessageLayout!!.visibility = View.VISIBLE
        }
    }

    private fun showErrorSnackBar(message: String) {
        val snackbar = Snackbar.make(rootView!!, message, Snackbar.LENGTH_SHORT)
        snackbar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))
        snackbar.show()
    }

    /**
     * One dialog is reused; it cannot be cancelled, so only HideDialog closes it.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this, R.style.RoundedProgressDialog)
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.isIndeterminate = true
                    mainProgress!!.setCancelable(false)
                }
                mainProgress!!.setMessage(getString(msg))
                // A second ShowDialog while the dialog is up only swaps its message, so repeated
                // calls never stack dialogs.
                if (!mainProgress!!.isShowing) {
                    mainProgress!!.show()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun HideDialog() {
        // Dismissal is posted to the main looper, so it runs after the current main-thread work
        // whichever thread calls HideDialog. A dialog never created or already closed is left
        // alone.
        Handler(Looper.getMainLooper()).post {
            try {
                if (mainProgress != null && mainProgress!!.isShowing) {
                    mainProgress!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog still showing when the activity goes away, for example while the request
        // is still pending.
        HideDialog()
    }
}
