/*
 * Runs a support-ticket screen. On creation it loads the user's existing tickets and the ticket
 * categories from the server, filling a ticket list and a category spinner. The user can then
 * write a title and description, attach a picked image as Base64 JPEG text, and submit a new
 * ticket, or tap an existing ticket to open it in a detail screen. goToNextScreen does the submit
 * or the open, chosen by selectionType: the submit button sets it to 1 and the list callback sets
 * it to 2. Loading and submitting each have their own progress dialog, shown and hidden in pairs.
 */
package com.galdenor.aiminers.Activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrera.ads.interstitialAds.AllInterstitialAdAdsLib
import com.jalrera.ads.interstitialAds.AllInterstitialAdCallBackAdsLib
import com.galdenor.aiminers.Adpter.ETH_CustomerCategoryAdapter
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.Model.User.UserQueryCreate.UserQueryCreateResponse
import com.galdenor.aiminers.Model.User.UserQueryData.UserQueryCategoryItem
import com.galdenor.aiminers.Model.User.UserQueryData.UserQueryQueryItem
import com.galdenor.aiminers.Model.User.UserQueryData.UserQueryResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the ticket adapter's selection callback (OnPlanSelect) and the interstitial ad
 * callback (gotoNext), and both end in goToNextScreen.
 */
class ETH_CustomerSupportActivity : AppCompatActivity(),ETH_CustomerCategoryAdapter.OnTextureIndexChangeListener,
    AllInterstitialAdCallBackAdsLib {
    /**
     * Spinner dialog for the initial load. ShowDialog creates it on first use and reuses it
     * afterwards.
     */
    private var mainProgress: ProgressDialog? = null
    /**
     * Separate spinner dialog for ticket submission, handled only by ShowDialog1 and HideDialog1,
     * so it is shown and hidden apart from the load dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Ticket last passed in by OnPlanSelect. Branch 2 of goToNextScreen turns it into JSON.
     */
    private var userQuerySelect: UserQueryQueryItem? = null
    private var gson: Gson? = null
    private var txtList: TextView? = null
    private var txtTitle: EditText? = null
    private var txtMaxLength: TextView? = null
    private var txtDescription: EditText? = null
    private var spinnerCategory: Spinner? = null
    /**
     * Mode read by goToNextScreen: 1 submits the form and 2 opens userQuerySelect. It starts at 1,
     * so gotoNext before any ticket is tapped submits the form.
     */
    private var selectionType: Int = 1
    private var recyclerViewForTicketList: RecyclerView? = null
    /**
     * Assigned only in setCustomerCategoryAdapter. The submit callback checks isInitialized
     * because the initial load may never have built the adapter.
     */
    private lateinit var customerCategoryAdapter: ETH_CustomerCategoryAdapter
    private var btnSubmit: LinearLayout? = null
    /**
     * Set only by the spinner listener. While it is null, the toString in the submit map yields
     * the text "null".
     */
    private var categoryId: Int? = null
    /**
     * Holds the Base64 text of the picked image, not a file path. An empty string or null means no
     * attachment, and the submit sends "" for the photo in that case.
     */
    private var imagePath: String? = null
    private var btnUpload: ConstraintLayout? = null
    private var imageLayout: RelativeLayout? = null
    /**
     * Current description length, shown as "<Count>/400".
     */
    private var Count = 0
    private var selectedImage: ImageView? = null
    private var closeDialog: ImageView? = null
    private var btnBack: ImageView? = null
    private var hideView: LinearLayout? = null
    private var TAG = this.javaClass.simpleName
    private var rootView: RelativeLayout? = null
    /**
     * Backing list for the spinner's ArrayAdapter. getUserQuery clears and refills it.
     */
    var categoryList = ArrayList<UserQueryCategoryItem?>()
    /**
     * Backing list handed to the ticket adapter. getUserQuery refills it in reversed server order.
     */
    var queryList = ArrayList<UserQueryQueryItem?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eth_customer_support)

        // Every view must be looked up before the listeners below, because they dereference these
        // fields with !!.
        txtTitle = findViewById(R.id.txtTitle)
        txtDescription = findViewById(R.id.txtDescription)
        btnUpload = findViewById(R.id.btnUpload)
        btnSubmit = findViewById(R.id.btnSubmit)
        txtList = findViewById(R.id.txtList)
        recyclerViewForTicketList = findViewById(R.id.recyclerViewForTicketList)
        btnBack = findViewById(R.id.btnBack)
        spinnerCategory = findViewById(R.id.spinnerCategory)
        rootView=findViewById(R.id.rootView)
        txtMaxLength = findViewById(R.id.txtMaxLength)
        imageLayout = findViewById(R.id.imageLayout)
        selectedImage = findViewById(R.id.selectedImage)
        closeDialog = findViewById(R.id.closeDialog)
        hideView = findViewById(R.id.hideView)
        gson=Gson()

        // Removes the attachment: hides the preview, brings back the upload button and empties
        // imagePath, so the next submit sends an empty photo.
        closeDialog!!.setOnClickListener {
            imageLayout!!.visibility = View.GONE
            btnUpload!!.visibility = View.VISIBLE
            imagePath = ""
        }
        btnBack!!.setOnClickListener {
            finish()
        }
        // Resets the mode to submit, because an earlier ticket tap may have left selectionType at
        // 2.
        btnSubmit!!.setOnClickListener {
            selectionType = 1
            goToNextScreen()
        }

        // Opens the image picker with request code 1, the code onActivityResult matches.
        btnUpload!!.setOnClickListener {
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            photoPickerIntent.type = "image/*"
            startActivityForResult(photoPickerIntent, 1)
        }
        txtDescription!!.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Only displays the count and enforces no limit itself. For example, a 57-character
            // description shows "57/400".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Count = s!!.length
                txtMaxLength!!.setText("$Count/" + 400)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        // The banner loads only when the server settings allow ads and the constant does not force
        // them off; otherwise the ad container is hidden. The !! chain throws if the settings are
        // absent.
        if (SessionManager.getInstance()!!.appSettingApi!!.isShowAds!! &&
            !Constants.CONST_FORCE_DISABLE_ADS
        ) {
            FacebookAdsManagerAdsLib.loadBannerAds(this,findViewById(R.id.bannerAdView),hideView!!)
        }else{
            hideView!!.visibility=View.GONE
        }

        // Called after all views are wired, because its callback fills the spinner and the ticket
        // list.
        getUserQuery()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request code 1 with RESULT_OK is handled. A cancelled pick keeps any
        // earlier attachment.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val imageUri = data?.data
            try {
                // Any failure here, such as a null URI or an image that cannot be decoded, is
                // caught and printed. imagePath then keeps its previous value.
                val image = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)

                // The picked image is sent to the server as a Base64-encoded JPEG.
                val out = ByteArrayOutputStream()
                // JPEG quality 30 on the 0–100 scale keeps the uploaded text small.
                image.compress(Bitmap.CompressFormat.JPEG, 30, out)


                // Base64.DEFAULT wraps the output with line breaks, and that wrapped text is what
                // goes into the photo field.
                imagePath = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
                imagePath?.let {
                    imageLayout!!.visibility=View.VISIBLE
                    btnUpload!!.visibility=View.GONE
                    // The preview is loaded from the original URI, not from the compressed JPEG
                    // that is actually sent.
                    selectedImage!!.setImageURI(imageUri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the user's tickets and the category list. It shows mainProgress first, and every
     * response and failure path hides it again.
     */
    private fun getUserQuery() {
        ShowDialog(R.string.loading)
        var map: HashMap<String, String> = HashMap()
        map["app_id"] = "5"
        map["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey!!
        UserRetrofitUtils.ApiCalling()!!.getUserQueryResponse(map).enqueue(object :
            Callback<UserQueryResponse> {
            override fun onResponse(
                call: Call<UserQueryResponse>,
                response: Response<UserQueryResponse>
            ) {

                try {

                    // This exact server message signs the user out and returns to the login
                    // screen, clearing the task with finishAffinity. Execution still continues
                    // into the data handling below.
                    if(response.body() != null && response.body()!!.message=="User not found."){
                        FirebaseAuth.getInstance().signOut()
                        val i=Intent(this@ETH_CustomerSupportActivity,
                            ETH_LoginUserActivity::class.java)
                        startActivity(i)
                        finishAffinity()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                // Both the body and its data are required; otherwise the user sees the generic
                // error snackbar.
                if (response.body() != null && response.body()!!.data != null
                ) {

                    categoryList.clear()
                    queryList.clear()
                    response.body()!!.data!!.query?.let { queryList.addAll(it) }
                    // Reversed after copying, so the list shows the server's order backwards. For
                    // example, server [A, B, C] is displayed as [C, B, A].
                    queryList.reverse()
                    Log.i(TAG, "onResponse: $queryList")
                    response.body()!!.data!!.category?.let { categoryList.addAll(it) }

                    // The adapter is built whenever the query list is present, even when it is
                    // empty. setCustomerCategoryAdapter then leaves the list hidden.
                    if (response.body()!!.data!!.query !=null){

                        setCustomerCategoryAdapter()

                    }

                    // The spinner is set up only when categories came back, so categoryId stays
                    // null otherwise.
                    if (response.body()!!.data!!.category != null) {
                        setCategorySppiner()

                    }

                    HideDialog()
                } else {
                    Log.i(TAG, "getUserQuery onResponse : " + response.message())
                    showErrorSnackBar("Something went wrong please try again")

                    HideDialog()
                }
            }

            override fun onFailure(call: Call<UserQueryResponse>, t: Throwable) {
                Log.i(TAG, "getUserQuery onFailure : " + t.message)
                showErrorSnackBar("Something went wrong please try again")

                HideDialog()
            }

        })
    }

    /**
     * The ArrayAdapter shows each item's toString. The listener is attached even when no adapter
     * was set, through spinnerCategory!!.
     */
    private fun setCategorySppiner() {
        if (spinnerCategory != null) {
            val adapter =
                ArrayAdapter(this, R.layout.sppiner_item, categoryList)
            adapter.setDropDownViewResource(R.layout.sppiner_item1)
            spinnerCategory!!.adapter = adapter
        }

        spinnerCategory!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position indexes the same categoryList the adapter displays. The !! throws if
                // that entry is null.
                categoryId = categoryList[position]!!.id

                Log.i(TAG, " onItemSelected : category :" + categoryList[position]!!.name)
            }

        }

    }

    /**
     * Builds a fresh vertical adapter over the shared queryList each time it is called. The list
     * and its label are made visible only when there is at least one ticket; otherwise they keep
     * their layout visibility.
     */
    private fun setCustomerCategoryAdapter() {
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        (mLayoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
        recyclerViewForTicketList!!.layoutManager = mLayoutManager

        customerCategoryAdapter = ETH_CustomerCategoryAdapter(this, queryList, this)
        recyclerViewForTicketList!!.adapter = customerCategoryAdapter

        if (queryList.size != 0) {
            txtList!!.visibility = View.VISIBLE
            recyclerViewForTicketList!!.visibility = View.VISIBLE
        }

    }

    /**
     * Acts on selectionType: 1 validates and submits the form, 2 opens the selected ticket. Any
     * other value does nothing.
     */
    private fun goToNextScreen() {
        when (selectionType) {
            1 -> {
                // Hides the keyboard from whichever view has focus before validating.
                val view = currentFocus
                if (view != null) {
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                var title = txtTitle!!.text.toString()
                var description = txtDescription!!.text.toString()
                // A title or description made only of whitespace is rejected. When both pass, the
                // untrimmed text is sent.
                if (title.trim().toString()==""){
                    showErrorSnackBar("Please Enter title ")
                    return
                }
                if (description.trim().toString()==""){
                    showErrorSnackBar("Please Enter Description ")
                    return
                }
                // Uses the submission dialog, not the load dialog, so each is hidden by its own
                // callback.
                ShowDialog1(R.string.loading)
                var map: HashMap<String, String> = HashMap()
                map["app_id"] = "5"
                map["user_key"] = SessionManager.getInstance()!!.loginApi!!.userKey!!
                map["title"] = txtTitle!!.text.toString()
                map["description"] = txtDescription!!.text.toString()
                // Null when no spinner selection has happened yet, which sends the text "null".
                map["category_id"] = categoryId.toString()
                map["photo"] = imagePath ?: ""
                UserRetrofitUtils.ApiCalling()!!.createUserQuery(map).enqueue(object :
                    Callback<UserQueryCreateResponse> {
                    override fun onResponse(
                        call: Call<UserQueryCreateResponse>,
                        response: Response<UserQueryCreateResponse>
                    ) {
                        // Success needs both a body and its data. The form and attachment are then
                        // reset, and the returned data is passed to the adapter.
                        if (response.body() != null && response.body()!!.data != null
                        ) {
                            Toast.makeText(this@ETH_CustomerSupportActivity,"Your Ticket Created",Toast.LENGTH_SHORT).show()
                            txtTitle!!.text.clear()
                            txtDescription!!.text.clear()
                            imagePath = ""
                            imageLayout!!.visibility = View.GONE
                            btnUpload!!.visibility = View.VISIBLE
                            // The initial load may not have built the adapter, for example when
                            // the server returned no query list, so the first successful submit
                            // builds it.
                            if (!::customerCategoryAdapter.isInitialized) {
                                setCustomerCategoryAdapter()
                            }
                            customerCategoryAdapter.setData(response.body()!!.data!!)
                            // Shows the list and its label if they were still hidden from an empty
                            // initial load.
                            if (recyclerViewForTicketList!!.visibility==View.GONE){
                                recyclerViewForTicketList!!.visibility=View.VISIBLE
                                txtList!!.visibility=View.VISIBLE
                            }

                            HideDialog1()

                        }else{
                            // A missing body or data still clears the form and the attachment, the
                            // same as the network failure path below.
                            txtTitle!!.text.clear()
                            txtDescription!!.text.clear()
                            imagePath = ""
                            imageLayout!!.visibility = View.GONE
                            btnUpload!!.visibility = View.VISIBLE
                            Log.i(TAG, "goToNextScreen onResponse: $response")
                            showErrorSnackBar("Something went wrong please try again")

                            HideDialog1()
                        }
                    }

                    override fun onFailure(call: Call<UserQueryCreateResponse?>, t: Throwable) {
                        Log.i(TAG, "goToNextScreen onFailure : " + t.message)
                        showErrorSnackBar("Something went wrong please try again")
                        txtTitle!!.text.clear()
                        txtDescription!!.text.clear()
                        imagePath = ""
                        imageLayout!!.visibility = View.GONE
                        btnUpload!!.visibility = View.VISIBLE

                        HideDialog1()
                    }

                })

            }
            2 -> {
                // Does nothing when no ticket has been selected. Otherwise it passes the ticket as
                // JSON under the extra key "userQuerySelect".
                if (userQuerySelect != null) {
                    val eachQueryString = gson!!.toJson(userQuerySelect, UserQueryQueryItem::class.java)
                    val intent = Intent(this, ETH_ViewTicket::class.java)
                    intent.putExtra("userQuerySelect", eachQueryString)
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * Shows the load dialog only when AppUtils.isValidContext accepts this activity. The dialog
     * cannot be cancelled by the user. A second call only updates the message and re-shows it if
     * hidden. Any throwable is printed and swallowed.
     */
    fun ShowDialog(msg: Int) {
        try {
            if (AppUtils.isValidContext(this)){
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this, R.style.RoundedProgressDialog)
                    mainProgress!!.setMessage(getString(msg))
                    mainProgress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    mainProgress!!.isIndeterminate = true
                    mainProgress!!.setCancelable(false)
                    mainProgress!!.show()
                } else {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.setMessage(getString(msg))
                    } else if (!mainProgress!!.isShowing) {
                        mainProgress!!.setMessage(getString(msg))
                        mainProgress!!.show()
                    }
                }
            }
        }catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
    /**
     * Same logic as ShowDialog, but for the submission dialog.
     */
    fun ShowDialog1(msg: Int) {
        try {
            if (AppUtils.isValidContext(this)){
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(this, R.style.RoundedProgressDialog)
                    progressDialog!!.setMessage(getString(msg))
                    progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    progressDialog!!.isIndeterminate = true
                    progressDialog!!.setCancelable(false)
                    progressDialog!!.show()
                } else {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.setMessage(getString(msg))
                    } else if (!progressDialog!!.isShowing) {
                        progressDialog!!.setMessage(getString(msg))
                        progressDialog!!.show()
                    }
                }
            }
        }catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
    /**
     * Posts the dismissal to the main looper, so it runs on the UI thread queue whatever thread
     * calls it. A null or already hidden dialog is left alone.
     */
    private fun HideDialog1() {
        val handler = Handler(this.mainLooper)
        handler.post(Runnable {
            try {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
    /**
     * Same posted dismissal as HideDialog1, but for the load dialog.
     */
    private fun HideDialog() {
        val handler = Handler(this.mainLooper)
        handler.post(Runnable {
            try {
                if (mainProgress != null) {
                    if (mainProgress!!.isShowing) {
                        mainProgress!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    companion object {
        /**
         * These values match the branches of goToNextScreen; MESSAGE_SCREEN is what OnPlanSelect
         * sets.
         */
        private const val CREATE_QUERY = 1
        private const val MESSAGE_SCREEN = 2
    }

    /**
     * Dismisses the load dialog when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        HideDialog()
    }

    /**
     * Adapter callback for a tapped ticket: it stores the item, switches to mode 2 and opens the
     * detail screen at once.
     */
    override fun OnPlanSelect(position: Int, color: UserQueryQueryItem?) {

        userQuerySelect = color
        selectionType = MESSAGE_SCREEN
        goToNextScreen()
    }

    /**
     * Shows an interstitial with this activity as the callback, so gotoNext later runs whichever
     * action selectionType holds.
     */
    fun showItemClickAd() {
        AllInterstitialAdAdsLib.showItemClickAd(this,this)
    }
    /**
     * Shows a long red snackbar on rootView and hides the keyboard first, so the message is not
     * covered.
     */
    private fun showErrorSnackBar(message: String) {
        val snackBar = Snackbar.make(rootView!!, message, Snackbar.LENGTH_LONG)
        snackBar.setBackgroundTint(applicationContext.resources.getColor(R.color.red));
        snackBar.setTextColor(applicationContext.resources.getColor(R.color.white))
        val imm: InputMethodManager = applicationContext.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView!!.windowToken, 0)
        snackBar.show()

    }

    /**
     * Ad library callback: it resumes the action selected by the current selectionType.
     */
    override fun gotoNext() {
        goToNextScreen()
    }
}
