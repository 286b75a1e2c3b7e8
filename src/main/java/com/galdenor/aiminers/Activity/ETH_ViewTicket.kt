/*
 * Shows one support ticket's message thread and lets the user reply with text, a picked image, or
 * both. The ticket arrives as JSON in the launching intent; onCreate decodes it, fills the header
 * and status, then getQueryMessages loads the thread. Loading and sending both call
 * createUserMessageQuery and differ only by is_message ("0" to load, "1" to send) and the filled
 * description and photo. A picked image is compressed and held as Base64 text in imagePath until
 * goToNextScreen posts it. ShowDialog and HideDialog share one progress dialog across both
 * requests, and a "User not found." reply signs the user out and opens the login screen.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.galdenor.aiminers.Adpter.ETH_ViewMessagesAdsapter
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.User.UserQueryData.UserQueryQueryItem
import com.galdenor.aiminers.Model.User.UserQueryMessage.QueryMessageItem
import com.galdenor.aiminers.Model.User.UserQueryMessage.QueryMessageResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import java.io.ByteArrayOutputStream

import retrofit2.Call
import retrofit2.Response

/**
 * Implements the ad callback so that gotoNext can trigger a send.
 */
class ETH_ViewTicket : AppCompatActivity(), AllInterstitialAdCallBackAdsLib {
    private var mainProgress: ProgressDialog? = null
    private lateinit var rootView: RelativeLayout
    private lateinit var bottomLayout: RelativeLayout
    private lateinit var ImageSelectedView: RelativeLayout
    private lateinit var btnBack: ImageView
    private lateinit var hideView: LinearLayout
    private lateinit var selectedImage: ImageView
    private lateinit var cancelSelectedImage: ImageView
    private lateinit var txtTicketId: TextView
    private lateinit var txtCategory:TextView
    private lateinit var txtStatus:AppCompatButton
    private lateinit var inputMessage: EditText
    private lateinit var uploadPhotos: ImageView
    private lateinit var btnSend: ImageView
    private lateinit var recyclerViewForMessage: RecyclerView

    /**
     * Decoded from the intent's JSON in onCreate; it stays unassigned if the intent is null.
     */
    private lateinit var userQuerySelect: UserQueryQueryItem
    private lateinit var adpter: ETH_ViewMessagesAdsapter
    /**
     * Handed to the adapter on the first load; getQueryMessages appends to it with addAll.
     */
    var queryMessageList: ArrayList<QueryMessageItem> = ArrayList<QueryMessageItem>()

    val TAG:String = "ETH_ViewTicket"
    private lateinit var  gson: Gson

    /**
     * Stays 0 until onCreate reads queryId; it is sent as a string in both requests.
     */
    private var query_ID = 0
    private var userStatus:String?=null
    /**
     * Holds Base64 JPEG text, not a file path; an empty string means no image is attached, and it
     * is reset after each send or cancel.
     */
    private var imagePath: String? = null

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the image picker's result.
         */
        const val PICK_IMAGE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_view_ticket)
        gson= Gson()
        // Starts empty so that the empty checks in goToNextScreen treat it as no attachment.
        imagePath=""

        txtTicketId=findViewById(R.id.txtTicketId)
        txtCategory=findViewById(R.id.txtCategory)
        txtStatus=findViewById(R.id.txtStatus)
        inputMessage=findViewById(R.id.inputMessage)
        uploadPhotos=findViewById(R.id.uploadPhotos)
        btnSend=findViewById(R.id.btnSend)
        recyclerViewForMessage=findViewById(R.id.recyclerViewForMessage)
        rootView=findViewById(R.id.rootView)
        btnBack=findViewById(R.id.btnBack)
        ImageSelectedView=findViewById(R.id.ImageSelectedView)
        selectedImage=findViewById(R.id.selectedImage)
        cancelSelectedImage=findViewById(R.id.cancelSelectedImage)
        bottomLayout=findViewById(R.id.bottomLayout)
        hideView=findViewById(R.id.hideView)



        btnBack.setOnClickListener{
            finish()
        }

        var intent = intent
        if (intent != null) {
            var userQuerySelect1 = intent.getStringExtra("userQuerySelect")
            // The !! on queryId below throws if the JSON has no queryId.
            userQuerySelect = gson.fromJson(userQuerySelect1, UserQueryQueryItem::class.java)
            query_ID = userQuerySelect.queryId!!
            txtTicketId.setText("View Ticket - "+userQuerySelect.queryId)
            txtCategory.setText("Category : "+userQuerySelect.categoryName)

            // Status 0 shows Open in green, 1 shows Resolved in the app colour, and any other
            // value shows Closed in red.
            if (userQuerySelect.status==0){
                txtStatus.setTextColor(Color.GREEN)
                userStatus="Open"
            }else if (userQuerySelect.status==1){
                txtStatus.setTextColor(ContextCompat.getColor(this, R.color.app_color))
                userStatus="Resolved"
            }else{
                txtStatus.setTextColor(Color.RED)
                userStatus="Closed"
            }
            txtStatus.setText("Ticket "+userStatus)
            // The reply bar is hidden for every status other than 0, so only open tickets can take
            // new messages.
            if (userQuerySelect.status!=0){
                bottomLayout.visibility=View.GONE
            }

        }


        val sessionManager = SessionManager.getInstance()

        // Ads load only when the settings flag is true and the constant does not force them off;
        // otherwise the ad area is hidden. A failure while loading the interstitial is caught, so
        // the screen still opens.
        if (sessionManager!!.appSettingApi!!.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS)
        {
            try {
                AllInterstitialAdAdsLib.loadAllInterstitialAds(this, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            FacebookAdsManagerAdsLib.loadBannerAds(this, findViewById<FrameLayout>(R.id.bannerAdView), hideView)
        } else {
            hideView.visibility = View.GONE

        }




        // Drops the pending Base64 image and hides its preview.
        cancelSelectedImage.setOnClickListener{
            imagePath=""
            ImageSelectedView.visibility=View.GONE
        }
        // Hides the keyboard, then opens a chooser for any image type; the result comes back
        // through onActivityResult with PICK_IMAGE.
        uploadPhotos.setOnClickListener { v ->
            v?.let {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            val intent: Intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                PICK_IMAGE
            )

        }

        // Sends straight through goToNextScreen; showItemClickAd is not called here.
        btnSend.setOnClickListener{v ->
            v?.let {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            goToNextScreen()



        }
         // Runs after query_ID is set, so the load targets this ticket.
         getQueryMessages()
    }

    /**
     * Passes this activity to the ad library as its callback, whose gotoNext performs the send.
     */
    fun showItemClickAd()
    {
        AllInterstitialAdAdsLib.showItemClickAd(this, this)
    }

    override fun gotoNext()
    {
        goToNextScreen()
    }



    /**
     * Checks the input, posts the reply, then clears the attachment. The server answers with the
     * thread, which is then shown.
     */
    private fun goToNextScreen() {
        var input = inputMessage.text.toString()

        // Rejects the send only when both the trimmed text and the image are empty. For example, "
        // " with an image attached is sent, and the description keeps its spaces.
        if (input.trim()==""){
            if (imagePath?.trim()==""){
                showErrorSnackBar("Please Enter Details")
                return
            }

        }
        ShowDialog(R.string.loading)
        // These are the same fields as the load request; is_message "1" marks this one as a new
        // message.
        var params: MutableMap<String, String> = HashMap()
        params["app_id"] = "5"
        params["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey.toString()
        params["is_message"] = "1"
        params["query_id"] = query_ID.toString()
        params["description"] = input
        params["photo"] = imagePath ?: ""

        UserRetrofitUtils.ApiCalling()!!.createUserMessageQuery(params).enqueue(object : retrofit2.Callback<QueryMessageResponse> {
            override fun onResponse(call: Call<QueryMessageResponse>, response: Response<QueryMessageResponse>) {
                try {
                if (response.body()!=null){
                    // Exact text match. signOut ends the session, and finishAffinity closes this
                    // task's activities so that only the login screen stays open.
                    if (response.body()!!.message.equals("User not found.")){
                        FirebaseAuth.getInstance().signOut()
                        val Intent = Intent(this@ETH_ViewTicket, ETH_LoginUserActivity::class.java)
                        startActivity(Intent)
                        finishAffinity()
                    }
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The text box is cleared on every response and on failure, whatever the outcome.
                inputMessage.text.clear()

                if (response.body()!=null){
                    if (response.body()!!.data!=null){
                        // If data exists but its message list is null, nothing changes and no
                        // error is shown.
                        if (response.body()!!.data!!.message!=null){
                            try {
                                // Gives the returned list to the adapter's setData. Any exception
                                // is caught, including the one thrown when adpter was never
                                // assigned because the first load added no messages.
                                adpter.setData(response.body()!!.data!!.message!!)
                                recyclerViewForMessage.smoothScrollToPosition(adpter.itemCount)
                            }catch (e: Exception){
                                showErrorSnackBar("Something went wrong please try again")
                            }
                        }


                    }else{
                        showErrorSnackBar("Something went wrong please try again")
                    }
                }else{
                    showErrorSnackBar("Something went wrong please try again")

                }
                // The dialog is hidden on every response path.
                HideDialog()
            }

            override fun onFailure(call: Call<QueryMessageResponse>, t: Throwable) {
                inputMessage.text.clear()
                showErrorSnackBar("Something went wrong please try again")
                HideDialog()
            }
        })

        // Runs right after enqueue, before any reply arrives, so the preview and attachment clear
        // at once; params already holds the Base64 string.
        ImageSelectedView.visibility=View.GONE
        imagePath=""
    }


    /**
     * Reacts only to PICK_IMAGE with RESULT_OK; any other result leaves the state as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE) {
            Log.i(TAG, "onActivityResult : Enter")
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "Selected Image")
                var selectedImageUri: Uri? = null
                if (data != null) {
                    selectedImageUri = data.data
                }
                // The preview is made visible even when data is null and the URI stays null.
                ImageSelectedView.visibility = View.VISIBLE
                selectedImage.setImageURI(selectedImageUri)

                try {
                    // Decodes the full bitmap, re-encodes it as JPEG at quality 30 and stores it
                    // as Base64. DEFAULT mode wraps lines. If decoding fails, the preview stays
                    // visible but imagePath keeps its previous value.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImageUri)
                    val baos = ByteArrayOutputStream()
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                    val bArray = baos.toByteArray()
                    imagePath = Base64.encodeToString(bArray, Base64.DEFAULT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fetches the existing thread with is_message "0" and an empty description and photo.
     */
    private fun getQueryMessages() {
        ShowDialog(R.string.loading)
        var params: MutableMap<String, String> = HashMap()
        params["app_id"] = "5"
        params["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey.toString()
        params["is_message"] = "0"
        params["query_id"] = query_ID.toString()
        params["description"] = ""
        params["photo"] = ""

        UserRetrofitUtils.ApiCalling()!!.createUserMessageQuery(params).enqueue(object : retrofit2.Callback<QueryMessageResponse> {
            override fun onResponse(call: Call<QueryMessageResponse>, response: Response<QueryMessageResponse>) {
                try {
                    if (response.body()!=null){
                        if (response.body()!!.message.equals("User not found.")){
                            FirebaseAuth.getInstance().signOut()
                            val Intent = Intent(this@ETH_ViewTicket, ETH_LoginUserActivity::class.java)
                            startActivity(Intent)
                            finishAffinity()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Both the body and its data must be present to count as success. A null message
                // list adds nothing, but the call still returns without an error.
                if (response.body()!=null && response.body()!!.data!=null){
                    if (response.body()!!.data!!.message!=null){
                        // Appends rather than replaces, then builds a new adapter over the same
                        // list.
                        queryMessageList.addAll(response.body()!!.data!!.message!!)
                        setAdapterForMessageQuery()
                    }
                    HideDialog()
                    return
                }
                // Reached when the body or its data is null; response.message() gives the HTTP
                // status text for the log.
                Log.i(TAG, "getQueryMessages onResponse: " + response.message())
                showErrorSnackBar("Something went wrong please try again")
                HideDialog()
            }

            override fun onFailure(call: Call<QueryMessageResponse>, t: Throwable) {
                Log.i(TAG, "getQueryMessages onFailure: " + t.message)
                showErrorSnackBar("Something went wrong please try again")
                HideDialog()
            }
        })
    }


    /**
     * stackFromEnd starts the list at the bottom, so the latest messages are visible first. Each
     * call makes a new adapter bound to queryMessageList.
     */
    private fun setAdapterForMessageQuery(){
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = false
        recyclerViewForMessage.isNestedScrollingEnabled=false
        recyclerViewForMessage.layoutManager = linearLayoutManager
        adpter= ETH_ViewMessagesAdsapter(this,queryMessageList)
        recyclerViewForMessage.adapter = adpter
    }


    /**
     * Keeps a single dialog, created on first use and not cancelable. Later calls only update its
     * message and show it again if it is hidden. isValidContext decides whether it is shown at
     * all, and any error is caught.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(
                        this,
                        R.style.RoundedProgressDialog
                    )
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.isIndeterminate = true
                    mainProgress!!.setCancelable(false)
                    mainProgress!!.show()
                } else {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.setMessage(getString(msg))
                    } else {
                        if (!mainProgress!!.isShowing) {
                            mainProgress!!.setMessage(getString(msg))
                            mainProgress!!.show()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Posts to the main looper so it can be called from any thread; it dismisses only a dialog
     * that exists and is showing.
     */
    private fun HideDialog() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still showing when the activity is destroyed.
        HideDialog()
    }

    /**
     * Shows a long red snackbar with white text on rootView and hides the keyboard first.
     */
    private fun showErrorSnackBar(message: String) {
        val snackbar = Snackbar.make(rootView!!, message, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(applicationContext.resources.getColor(R.color.red))
        snackbar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        snackbar.show()
    }


}
