package com.galdenor.aiminers.upi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.Dialog.PurchaseSuccessDialog
import com.galdenor.aiminers.Model.addPlan.PlanAddResponse
import com.galdenor.aiminers.Model.getcurrentplan.GetPlanResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.RealTimeDatabase.PaymentData
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the UPI app result through onActivityResult and dispatches it through the
 * PaymentStatusListener methods it implements.
 */
class UPIActivity : AppCompatActivity(), View.OnClickListener, PaymentStatusListener {
    /**
     * onCreate replaces this default with the session email.
     */
    private var emailId: String? = "payer@mail.example"
    /**
     * onCreate replaces this default with the "phone" extra, which becomes null when the extra is
     * absent.
     */
    private var phoneNo: String? = "5550100000"
    /**
     * onCreate replaces this default with the plan price when a plan is parsed.
     */
    private var amount: String? = "899"
    /**
     * One reference per outcome path: success, fail and pending. All three are assigned in
     * onCreate and written by the matching addPaymentData method.
     */
    private var databaseReference_UPI: DatabaseReference? = null
    private var databaseReference_UPI_Fail: DatabaseReference? = null
    private var databaseReference_UPI_Pending: DatabaseReference? = null
    private var gson: Gson? = null
    private var back: ImageView? = null
    private var btnPayNow: Button? = null
    /**
     * Parsed from the "planItem" extra. payUPI, onActivityResult and SetCurrentPlan read it with
     * !!, so they need that extra to have parsed to a plan.
     */
    private var planItemInu: PlansData? = null
    private var txtAmountTop: TextView? = null
    private var txtAmountBottom: TextView? = null
    private var layUpiOption: LinearLayout? = null
    /**
     * Package of the UPI app used for the payment intent. It starts as the first app found and
     * changes when the user picks a row in the adapter.
     */
    var paymentPackageName: String? = null
    var app_name: String? = null

    /**
     * Request code that lets onActivityResult match the UPI app's result to the launch in payUPI.
     */
    private val PAYMENT_REQUEST = 4400
    var upiAppAddList: ArrayList<PackageResponseClass> =
        ArrayList() // this is list of getting all the upi packages...
    var upiDemoAdapter: GetWayAdapter? = null
    private var recyclerViewForUpi: RecyclerView? = null
    /**
     * One record shared by every outcome handler. Each handler overwrites response,
     * paymentResponse, paymentGatWay, id and date before writing it.
     */
    private var paymentData: PaymentData? = null

    /**
     * Each counter mirrors the childrenCount of its Firebase path and becomes the "(n)" prefix of
     * new keys. It stays 0 until that listener first fires.
     */
    private var count_success_UPI: Long = 0
    private var count_pending_UPI: Long = 0
    private var count_Fail_UPI: Long = 0

    companion object {
        var TAG = "UPIActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upi_activity)
        back = findViewById(R.id.btnBack)
        btnPayNow = findViewById(R.id.btnPayNow)
        txtAmountTop = findViewById(R.id.txtAmountTop)
        txtAmountBottom = findViewById(R.id.txtAmountBottom)
        layUpiOption = findViewById(R.id.layUpiOption)
        recyclerViewForUpi = findViewById(R.id.recyclerViewForUpi)
        back!!.setOnClickListener(this)
        btnPayNow!!.setOnClickListener(this)
        // Reading the property runs its getter, which creates and caches the Gson instance.
        gsonInstance
        paymentData = PaymentData()
        // Throws if no login response is held in the session, so the screen needs a logged-in
        // user.
        emailId = SessionManager.getInstance()!!.loginApi!!.email

        val intent = intent
        if (intent != null) {
            phoneNo = intent.getStringExtra("phone")
            val plan = intent.getStringExtra("planItem")
            // When the extra is missing, Gson.fromJson receives null and returns null, so the
            // block below is skipped and paymentData keeps only the email.
            planItemInu = gsonInstance.fromJson(
                plan, PlansData::class.java
            )
            Log.i(TAG, "onCreate: planItemInu : $planItemInu")
            if (planItemInu != null) {
                txtAmountTop!!.text = "₹" + planItemInu!!.price
                txtAmountBottom!!.text = "₹" + planItemInu!!.price
                amount = planItemInu!!.price.toString()


                // Copies the plan and the app settings into the record so that every stored entry
                // carries them. Each !! on a setting makes onCreate throw if that setting is null.
                paymentData!!.email = emailId
                paymentData!!.paymentAmount = planItemInu!!.price.toString()
                paymentData!!.paymentType = planItemInu!!.planName
                paymentData!!.payuOld = SessionManager.getInstance()!!.appSettingApi!!.payuOld!!
                paymentData!!.payuNew = SessionManager.getInstance()!!.appSettingApi!!.payuNew!!
                paymentData!!.payuOldSoltKey =
                    SessionManager.getInstance()!!.appSettingApi!!.payuOldSoltKey
                paymentData!!.phoneNo = phoneNo
                paymentData!!.razorMerchantKey =
                    SessionManager.getInstance()!!.appSettingApi!!.razorMerchantKey
                paymentData!!.razorpayEnable = SessionManager.getInstance()!!.appSettingApi!!.razorPay!!
                paymentData!!.upi = SessionManager.getInstance()!!.appSettingApi!!.upi!!
                paymentData!!.upiMerchant =
                    SessionManager.getInstance()!!.appSettingApi!!.upiMerchant!!
                paymentData!!.paytm = SessionManager.getInstance()!!.appSettingApi!!.paytm!!
                paymentData!!.cashFree = SessionManager.getInstance()!!.appSettingApi!!.cashFree!!
                paymentData!!.cashMerchantKey =
                    SessionManager.getInstance()!!.appSettingApi!!.cashMerchantKey!!
                paymentData!!.inAppPurchase =
                    SessionManager.getInstance()!!.appSettingApi!!.inAppPurchase!!
                paymentData!!.outsideIndia =
                    SessionManager.getInstance()!!.appSettingApi!!.outsideIndia!!
                paymentData!!.payuNewSoltKey =
                    SessionManager.getInstance()!!.appSettingApi!!.payuNewSoltKey!!
                paymentData!!.upiApi = SessionManager.getInstance()!!.appSettingApi!!.upiApi!!
                paymentData!!.showAllWorld =
                    SessionManager.getInstance()!!.appSettingApi!!.showAllWorld!!
            }
        }

        // Registered for the life of the activity. Every change under payments_success refreshes
        // count_success_UPI, so the next success key is numbered by the number of entries already
        // stored.
        databaseReference_UPI = FirebaseDatabase.getInstance().getReference("payments_success")
        databaseReference_UPI!!.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.i(TAG, "onDataChange: " + snapshot.childrenCount)
                count_success_UPI = snapshot.childrenCount
            }

            override fun onCancelled(error: DatabaseError) {
                Log.i(TAG, "onCancelled: $error")
            }
        })

        databaseReference_UPI_Pending =
            FirebaseDatabase.getInstance().getReference("payments_Pending")
        databaseReference_UPI_Pending!!.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.i(TAG, "onDataChange: " + snapshot.childrenCount)
                count_pending_UPI = snapshot.childrenCount
            }

            override fun onCancelled(error: DatabaseError) {
                Log.i(TAG, "onCancelled: $error")
            }
        })

        databaseReference_UPI_Fail =
            FirebaseDatabase.getInstance().getReference("paymentsData_fail")
        databaseReference_UPI_Fail!!.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                Log.i(TAG, "onDataChange: " + snapshot.childrenCount)
                count_Fail_UPI = snapshot.childrenCount
            }

            override fun onCancelled(error: DatabaseError) {
                Log.i(TAG, "onCancelled: $error")
            }
        })

        // getting all the upi related packages...
        try {
            val pm = applicationContext.packageManager
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_DEFAULT)
            mainIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            mainIntent.action = Intent.ACTION_VIEW
            val uri = Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .build()
            mainIntent.data = uri

            // Retrieve all activities that can match the given intent
            val pkgAppsList =
                applicationContext.packageManager.queryIntentActivities(mainIntent, 0)

            // Make sure to pass through ALL apps that handle this intent
            for (resInfo in pkgAppsList) {
                // One entry per resolved activity, so an app that exposes several matching
                // activities appears more than once.
                val currentApp = PackageResponseClass(
                    resInfo.activityInfo.packageName,
                    resInfo.loadLabel(pm).toString(),
                    resInfo.loadIcon(
                        pm
                    )
                )
                upiAppAddList.add(currentApp)
                Log.d("TAG", "packageName : " + resInfo.activityInfo.packageName)
                Log.d("TAG", "AppName : " + resInfo.loadLabel(pm))
                Log.d("TAG", "AppIcon :  " + resInfo.loadIcon(pm))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no UPI apps found, paymentPackageName stays null. setPackage(null) in payUPI then
        // leaves the intent open to any app, and resolveActivity decides whether the "No UPI
        // found" toast shows.
        if (upiAppAddList.size != 0 && upiAppAddList != null) {
            // Preselects the first app so Pay Now works without the user choosing a row.
            paymentPackageName = upiAppAddList[0].packageName!!
            app_name = upiAppAddList[0].appName!!
            layUpiOption!!.visibility = View.VISIBLE
            val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
            (mLayoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
            recyclerViewForUpi!!.layoutManager = mLayoutManager
            upiDemoAdapter =
                GetWayAdapter(upiAppAddList, this, object : GetWayAdapter.OnTextureForIndexChangeListener {
                    // Called when the user selects a row. Only the package and label are stored,
                    // and the next payUPI call uses them.
                    override fun OnUserPlanSelect(packageName: String?, appName: String?) {
                        paymentPackageName = packageName
                        app_name = appName
                    }
                })
            recyclerViewForUpi!!.adapter = upiDemoAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, " >>> onResume <<< : isProcessRunning -> TRUE")
    }

    /**
     * The dialog is shown only when AppUtils.isValidContext accepts this activity, so a result
     * that arrives while the activity is finishing shows no dialog.
     */
    private fun showPurchaseSuccessfullDialog() {
        if (AppUtils.isValidContext(this)) {
            val newFragment = PurchaseSuccessDialog()
            newFragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen
            )
            newFragment.show(supportFragmentManager, PurchaseSuccessDialog::class.java.name)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "Destroying helper.")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> finish()
            R.id.btnPayNow -> payUPI()
        }
    }

    private fun payUPI() {
        // One value serves as both tid and tr, for example "TID" followed by the current epoch
        // milliseconds, so every press of Pay Now gets a new reference.
        val transactionId = "TID" + System.currentTimeMillis()
        // The login email is sent as the payee name (pn), and the merchant setting below is sent
        // as the payee address (pa).
        val upiID = SessionManager.getInstance()!!.loginApi!!.email!!
        Log.i(TAG, "payUPI: $upiID")
        val realMerchantId: String? = SessionManager.getInstance()!!.appSettingApi!!.upiMerchant

        Log.i(TAG, "payUPI: ")
        // Query keys follow the UPI deep-link format: pa payee address, pn payee name, tid
        // transaction id, mc merchant code (sent empty), tr reference, tn note, am amount and cu
        // currency.
        val uri = Uri.parse("upi://pay")
            .buildUpon()
            .appendQueryParameter("pa", realMerchantId)
            .appendQueryParameter("pn", upiID)
            .appendQueryParameter("tid", transactionId)
            .appendQueryParameter("mc", "")
            .appendQueryParameter("tr", transactionId)
            .appendQueryParameter("tn", "description")
            .appendQueryParameter("am", planItemInu!!.price.toString())
            .appendQueryParameter("cu", "INR")
            .build()
        Log.i(TAG, "payUPI: uri : $uri")
        val upiPayIntent = Intent(Intent.ACTION_VIEW)
        upiPayIntent.data = uri
        upiPayIntent.setPackage(paymentPackageName)
        // will always show a dialogue to user to choose an app
        val chooser = Intent.createChooser(upiPayIntent, "Pay using")
        // check if intent resolves
        if (null != upiPayIntent.resolveActivity(getPackageManager())) {
            startActivityForResult(chooser, PAYMENT_REQUEST)
        } else {
            Toast.makeText(
                this,
                "No UPI found",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Three cases end in cancel: no result Intent, no "response" extra, or a parsed status other
     * than SUCCESS or SUBMITTED.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PAYMENT_REQUEST) {
            if (data != null) {
                val response: String? = data.getStringExtra("response")
                Log.i(
                    TAG,
                    "onActivityResult: response : $response"
                )
                if (response == null) {
                    onTransactionCancelled()
                    Log.d(TAG, "Payment Response is null")
                } else {
                    // The expected amount is taken again from the plan and passed to
                    // UPIConstant.result together with the raw response string.
                    val paidAmount: String = planItemInu!!.price.toString()
                    val paymentCancelled: TransactionDetails? =
                        UPIConstant.result(response, paidAmount)
                    // Only SUCCESS and SUBMITTED reach onTransactionCompleted. A FAILURE status or
                    // a null parse goes through onTransactionCancelled and is stored with
                    // "Cancel", so this path never calls onTransactionFailed.
                    if (paymentCancelled != null && (paymentCancelled!!.transactionStatus === TransactionStatus.SUCCESS || paymentCancelled!!.transactionStatus === TransactionStatus.SUBMITTED)) {
                        onTransactionCompleted(paymentCancelled)
                    } else {
                        onTransactionCancelled()
                    }
                    Log.i(
                        TAG,
                        "onActivityResult: transactionDetails : $paymentCancelled"
                    )
                }
            } else {
                Log.e(TAG, "Intent Data is null. User cancelled")
                onTransactionCancelled()
            }
        }
    }

    /**
     * Routes on status. SUCCESS goes to the success handler, FAILURE to the failed handler and
     * SUBMITTED to the pending handler, and any other status writes nothing.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        Log.e("TransactionDetails", transactionDetails.toString())
        when (transactionDetails.transactionStatus) {
            TransactionStatus.SUCCESS -> onTransactionSuccess(transactionDetails.toString())
            TransactionStatus.FAILURE -> onTransactionFailed(transactionDetails.toString())
            TransactionStatus.SUBMITTED -> onTransactionSubmitted(transactionDetails.toString())
            else -> {

            }
        }
    }

    /**
     * A cancel is written to the fail path, so it is stored only when both
     * isShowPurchaseEntryInFirebase and isShowFailPurchase are true. The toast shows either way.
     */
    override fun onTransactionCancelled() {
        paymentData!!.response = "Cancel"
        paymentData!!.paymentResponse = "Cancel"
        paymentData!!.paymentGatWay = "UPI"
        addPaymentData_fail(paymentData)
        try {
            Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SetCurrentPlan only enqueues a request, so the Firebase record and the dialog happen before
     * the server answers, and whether the server accepts the plan does not stop them.
     */
    private fun onTransactionSuccess(status: String) {
        SetCurrentPlan()
        try {
            // The whole TransactionDetails text goes into response, and the fixed outcome label
            // goes into paymentResponse.
            paymentData!!.response = status
        } catch (e: Exception) {
            paymentData!!.response = "Success"
        }
        paymentData!!.paymentResponse = "Success"
        paymentData!!.paymentGatWay = "UPI"
        addPaymentData_UPI(paymentData)
        showPurchaseSuccessfullDialog()
    }

    /**
     * A submitted payment is not final, so the plan is not activated here. Only a pending record
     * is written.
     */
    private fun onTransactionSubmitted(status: String) {
        try {
            paymentData!!.response = status
        } catch (e: Exception) {
            paymentData!!.response = "Pending | Submitted"
        }
        paymentData!!.paymentResponse = "Pending | Submitted"
        paymentData!!.paymentGatWay = "UPI"
        addPaymentData_UPI_Pending(paymentData)
    }

    private fun onTransactionFailed(status: String) {
        try {
            paymentData!!.response = status
        } catch (e: Exception) {
            paymentData!!.response = "Fail"
        }
        paymentData!!.paymentResponse = "Fail"
        paymentData!!.paymentGatWay = "UPI"
        addPaymentData_fail(paymentData)
    }

    /**
     * Builds the key from the current count and the record. For example, with count 3, amount
     * "899" and gateway UPI, the key reads "(3) Success Rs : 899 : " followed by the plan name, "
     * : UPI : " and a dd-MM-yyyy HH:mm:ss timestamp.
     */
    private fun addPaymentData_UPI(paymentData: PaymentData?) {
        try {
            // Writing depends on the isShowPurchaseEntryInFirebase setting. A missing setting
            // throws here, the catch below swallows it, and nothing is written.
            if (SessionManager.getInstance()!!.appSettingApi!!.isShowPurchaseEntryInFirebase!!) {
                val currentDateTimeString =
                    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
                val date = "($count_success_UPI) " + paymentData!!.paymentResponse + " Rs : " +
                        (paymentData.paymentAmount) + " : " + paymentData.paymentType + " : " +
                        paymentData.paymentGatWay + " : " + currentDateTimeString
                paymentData.id = date
                paymentData.date = currentDateTimeString
                // setValue replaces whatever is stored under the key. Two writes in the same
                // second with the same count and fields get the same key, so the later one
                // replaces the earlier.
                databaseReference_UPI!!.child(date).setValue(paymentData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs two settings, isShowPurchaseEntryInFirebase and isShowFailPurchase, and shares this
     * path and its counter between failed and cancelled payments.
     */
    private fun addPaymentData_fail(paymentData: PaymentData?) {
        try {
            if (SessionManager.getInstance()!!.appSettingApi!!.isShowPurchaseEntryInFirebase!!) {
                if (SessionManager.getInstance()!!.appSettingApi!!.isShowFailPurchase!!) {
                    val currentDateTimeString =
                        SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
                    val date = "($count_Fail_UPI) " + paymentData!!.paymentResponse + " Rs : " +
                            (paymentData.paymentAmount) + " : " + paymentData.paymentType + " : " +
                            paymentData.paymentGatWay + " : " + currentDateTimeString
                    paymentData.id = date
                    paymentData.date = currentDateTimeString
                    databaseReference_UPI_Fail!!.child(date).setValue(paymentData)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addPaymentData_UPI_Pending(paymentData: PaymentData?) {
        try {
            if (SessionManager.getInstance()!!.appSettingApi!!.isShowPurchaseEntryInFirebase!!) {
                val currentDateTimeString =
                    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
                // The pending counter comes from payments_Pending, so pending keys are numbered
                // apart from success and fail keys.
                val date = "($count_pending_UPI) " + paymentData!!.paymentResponse + " Rs : " +
                        (paymentData.paymentAmount) + " : " + paymentData.paymentType + " : " +
                        paymentData.paymentGatWay + " : " + currentDateTimeString
                paymentData.id = date
                paymentData.date = currentDateTimeString
                databaseReference_UPI_Pending!!.child(date).setValue(paymentData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the appId, planId and userKey fields to setCurrentPlan. A body-less response or a
     * network failure is dropped without feedback.
     */
    private fun SetCurrentPlan() {
        val map = HashMap<String?, String?>()
        map["appId"] = "5"
        map["planId"] = planItemInu!!.id.toString()
        map["userId"] = SessionManager.getInstance()!!.loginApi!!.userKey
        val plansCall = UserRetrofitUtils.callPlanApi()!!
        val call = plansCall.setCurrentPlan(map)!!
        call.enqueue(object : Callback<PlanAddResponse?> {
            override fun onResponse(call: Call<PlanAddResponse?>, response: Response<PlanAddResponse?>) {
                if (response.body() != null) {
                    // Updates the local plan state right away, then asks the server for the stored
                    // plan so that showCurrentPlan can overwrite it with what the server reports.
                    Constants.CURRENT_PLAN_SHOW = planItemInu!!.planName!!
                    Constants.CURRENT_PLAN = planItemInu!!.id
                    getCurrentPlanApi()
                }
            }

            override fun onFailure(call: Call<PlanAddResponse?>, t: Throwable) {
            }
        })
    }

    /**
     * Reads back the plan recorded for this user and passes its planId on only when both the body
     * and its data are present.
     */
    private fun getCurrentPlanApi() {
        val map = HashMap<String?, String?>()
        map["appId"] = "5"
        map["userId"] = SessionManager.getInstance()!!.loginApi!!.userKey
        val plansCall = UserRetrofitUtils.callPlanApi()!!
        val currentPlan = plansCall.getCurrentPlan(map)!!
        currentPlan.enqueue(object : Callback<GetPlanResponse?> {
            override fun onResponse(
                call: Call<GetPlanResponse?>,
                response: Response<GetPlanResponse?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.data != null) {
                        showCurrentPlan(response.body()!!.data!!.planId)
                    }
                }
            }

            override fun onFailure(call: Call<GetPlanResponse?>, t: Throwable) {
            }
        })
    }

    /**
     * Scans the session's plan list for the id the server returned. On a match it sets the display
     * name and id in Constants. A null planId, an empty list or no match leaves the values set by
     * SetCurrentPlan.
     */
    private fun showCurrentPlan(planId: Int?) {
        if (SessionManager.getInstance()!!.allPlan != null) {
            if (SessionManager.getInstance()!!.allPlan!!.isNotEmpty()) {
                for (i in 0 until SessionManager.getInstance()!!.allPlan!!.size) {
                    val planid = SessionManager.getInstance()!!.allPlan!![i].id
                    if (planId != null) {
                        if (planid == planId) {
                            Constants.CURRENT_PLAN_SHOW =
                                SessionManager.getInstance()!!.allPlan!![i].planName.toString()
                            Constants.CURRENT_PLAN = SessionManager.getInstance()!!.allPlan!![i].id
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the Gson instance on first access and returns the cached one afterwards.
     */
    private val gsonInstance: Gson
        get() {
            if (gson == null) {
                gson = Gson()
            }
            return gson!!
        }
}
