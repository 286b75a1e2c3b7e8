/*
 * Lets a user pay for a plan in crypto. On start it reads a JSON plan from the launching intent,
 * shows its price, and fetches the network, wallet address and QR image from the server; if that
 * fetch fails, the screen closes. The user picks a screenshot, which onActivityResult stores in
 * imagePath as Base64 JPEG text, and enters a transaction id. Submit checks both, swaps the button
 * for the loader and calls sendCryptoRequest, whose callbacks show a pending or failed dialog and
 * then restore the button. Only getCryptoPrice uses the shared progress dialog, through ShowDialog
 * and HideDialog.
 */
package com.galdenor.aiminers.Activity

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.galdenor.aiminers.Dialog.BottomSheetdialogForVideo
import com.galdenor.aiminers.Dialog.Purchase_Failed_Fragment
import com.galdenor.aiminers.Dialog.Purchase_Pending_Fragment
import com.galdenor.aiminers.Model.Crypto.CryptoResponse
import com.galdenor.aiminers.Model.CryptoSend.CryptoSendResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.databinding.CryptoPaymentActivityBinding
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ETH_CryptoPaymentActivity : AppCompatActivity() {
    private lateinit var binding: CryptoPaymentActivityBinding
    /**
     * Created on first use by ShowDialog and reused after that; HideDialog only dismisses it and
     * never clears it.
     */
    private var mainProgress: ProgressDialog? = null
    /**
     * Set once in onCreate; the network callbacks check it before showing a result dialog.
     */
    private  var fm: FragmentManager?=null
    private var hideView: LinearLayout? = null
    /**
     * Holds Base64 image text, not a file path. An empty value means no screenshot, so submit
     * refuses; the close button sets it back to empty.
     */
    private var imagePath=""
    /**
     * Parsed from the "planItem" extra; sendCryptoRequest dereferences it with !!, so it must be
     * non-null by the time the user submits.
     */
    private var planItem: PlansData? = null
    private var gson: Gson? = null
    private var myClip: ClipData? = null
    private var myClipboard: ClipboardManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= CryptoPaymentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fm= supportFragmentManager
        // The loader animation starts once here; after that the code only shows or hides it
        // through its visibility.
        binding.loader.loop(true)
        binding.loader.setAnimation(R.raw.loader)
        binding.loader.playAnimation()

        val intent = intent
        if (intent != null) {
            val stringExtra = intent.getStringExtra("planItem")
            val gsonInstance = gsonInstance
            // If the extra is absent, Gson returns null for a null string, planItem stays null and
            // the amount label is not changed.
            planItem = gsonInstance.fromJson(stringExtra, PlansData::class.java)
            Log.i(TAG, "onCreate: $stringExtra")
            if (planItem!=null){
                // For example, a cryptoPrice of 49 is shown as "$49"; the empty string adds
                // nothing.
                binding.tvAmount.text="$"+""+planItem!!.cryptoPrice
            }
        }
        binding.btnUpload.setOnClickListener {
            // Disabled until onActivityResult handles PICK_IMAGE, so a second tap cannot open a
            // second picker.
            binding.btnUpload.isEnabled=false
            val _PickImgIntent = Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            _PickImgIntent.type = "image/*"
            startActivityForResult(_PickImgIntent, Companion.PICK_IMAGE)

        }
        binding.btnSubmit.setOnClickListener {
            // Only an empty field is rejected; a field holding only spaces passes.
            if (binding.transactionId.text!!.length == 0) {
                ErrorMessageInSnackBar("Please add your transaction id ")
            } else {
                // The button is hidden before the screenshot check, so the branch below must undo
                // these three changes when no image was chosen.
                binding.btnSubmit.visibility=View.GONE
                binding.btnSubmit.isClickable = false
                binding.loader.visibility = View.VISIBLE
                if (imagePath.length==0){
                    binding.btnSubmit.visibility=View.VISIBLE
                    binding.btnSubmit.isClickable = true
                    binding.loader.visibility = View.GONE
                    ErrorMessageInSnackBar(" Please Upload Transaction Screenshot")
                }
                else{
                sendCryptoRequest()}
            }
        }
        // Runs on every onCreate, including when the activity is recreated, so the progress dialog
        // and the network call repeat.
        getCryptoPrice()


        binding.ivCopy.setOnClickListener {
            // Copies the address exactly as the label shows it, which is the value that
            // getCryptoPrice filled in.
            myClipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val text = binding.tvAddress.text.toString()
            myClip = ClipData.newPlainText("text", text)
            myClipboard!!.setPrimaryClip(myClip!!)
            Toast.makeText(applicationContext, "Text Copied", Toast.LENGTH_SHORT).show()
        }

        binding.ivHistory.setOnClickListener {
            startActivity(Intent(this@ETH_CryptoPaymentActivity,
                    ETH_PaymentHistoryActivity::class.java))
        }

        // Removes the preview and clears the stored image, so the next submit asks for a new
        // screenshot.
        binding.close.setOnClickListener {
            binding.imageLayout.visibility = View.GONE
            binding.btnUpload.visibility=View.VISIBLE
            imagePath=""
        }

        binding.ivBack.setOnClickListener { finish() }

        binding.tvHPC.setOnClickListener {
            val bottomSheetDialog=BottomSheetdialogForVideo(this@ETH_CryptoPaymentActivity)
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.show(
                supportFragmentManager,
                "StickyBottomSheet"
            )
        }
    }
    /**
     * Builds the form fields and enqueues the cryptoSend call. A null session userInfo, or a null
     * planItem, makes the !! operator throw before any request is sent. The callbacks restore the
     * submit button and loader state that the submit listener changed.
     */
    fun sendCryptoRequest() {
        val map: HashMap<String?, String?> = HashMap()
        Log.i(TAG, "loginApi : Enter")
        // Sent as the text "5".
        map["app_id"] = 5.toString()
        val userInfo = SessionManager.getInstance()?.userInfo
        map["user_key"] = userInfo!!.userKey
        map["screenshot"] = imagePath

        map["transaction_id"] = binding.transactionId.text!!.toString()
        // Appending "" changes nothing; the id is sent as its string form.
        map["plan_id"] = planItem!!.id.toString() + ""
        val retrofitCalling = UserRetrofitUtils.ApiCalling()
        val call = retrofitCalling!!.cryptoSend(map)
        call!!.enqueue(object : Callback<CryptoSendResponse?> {
            override fun onResponse(call: Call<CryptoSendResponse?>, response: Response<CryptoSendResponse?>) {
                // Success needs all three: a non-null body, non-null data, and isSuccess true. Any
                // other result takes the failure branch.
                if (response.body() != null && response.body()!!
                                .data != null && response.body()!!
                                .isSuccess) {
                    if (fm!=null){
                        // On success, Purchase_Pending_Fragment is shown as a full-screen,
                        // title-less dialog.
                        val failedFragment= Purchase_Pending_Fragment()
                        failedFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
                        failedFragment.show(
                                fm!!,
                                Purchase_Pending_Fragment::class.java.name
                        )
                    }

                } else {
                    // When the body is null, body()!! throws here. The catch then shows a generic
                    // message, so the failed dialog appears in both paths.
                    try {
                        ErrorMessageInSnackBar(response.body()!!
                                .message)
                        if (fm!=null){
                            val failedFragment= Purchase_Failed_Fragment()
                            failedFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
                            failedFragment.show(
                                    fm!!,
                                    Purchase_Failed_Fragment::class.java.name
                            )
                        }
                    } catch (e: Exception) {
                        ErrorMessageInSnackBar("Something went wrong please try again")
                        if (fm!=null){
                            val failedFragment= Purchase_Failed_Fragment()
                            failedFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
                            failedFragment.show(
                                    fm!!,
                                    Purchase_Failed_Fragment::class.java.name
                            )
                        }
                    }
                }
                // Runs after either branch, so the user can submit again whatever the outcome.
                binding.btnSubmit.visibility=View.VISIBLE
                binding.btnSubmit.isClickable = true
                binding.loader.visibility = View.GONE
            }

            override fun onFailure(call: Call<CryptoSendResponse?>, t: Throwable) {
                // Records a fixed exception message rather than the Throwable t, so the cause is
                // not in the report.
                FirebaseCrashlytics.getInstance().recordException(Exception("CheckApiLogin Response Getting onFailure"))
                ErrorMessageInSnackBar("Something went wrong please try again")
                binding.btnSubmit.visibility=View.VISIBLE
                binding.btnSubmit.isClickable = true
                binding.loader.visibility = View.GONE
                if (fm!=null){
                    val failedFragment= Purchase_Failed_Fragment()
                    failedFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
                    failedFragment.show(
                            fm!!,
                            Purchase_Failed_Fragment::class.java.name
                    )
                }
            }
        })
    }
    /**
     * Shows the blocking progress dialog and loads the payment details. Every outcome calls
     * HideDialog, and every non-success outcome also finishes the activity, because the screen
     * cannot work without an address.
     */
    fun getCryptoPrice() {
        ShowDialog(com.galdenor.aiminers.R.string.loading)
        val map: HashMap<String?, String?> = HashMap()
        Log.i(TAG, "loginApi : Enter")
        map["app_id"] = 5.toString()
        val retrofitCalling = UserRetrofitUtils.ApiCalling()
        val call = retrofitCalling!!.crypto(map)
        call!!.enqueue(object : Callback<CryptoResponse?> {
            override fun onResponse(call: Call<CryptoResponse?>, response: Response<CryptoResponse?>) {
                if (response.body() != null && response.body()!!
                                .data != null && response.body()!!
                                .isSuccess) {
                    // The address shown here is the text that the copy button later puts on the
                    // clipboard.
                    binding.tvCoinName.text=response.body()!!.data.network
                    binding.tvAddress.text=response.body()!!.data.address
                    // The image URL is the string returned by Decode.decode for the base URL
                    // constant, then the fixed "mining-app/public/crypto/" path, then the image
                    // name from the response.
                    var imagPath=com.evrafen.matic.blockchain.aiserver.App_Utils.Decode.decode(com.galdenor.aiminers.network.APIRetroFit.BASE_URL_NEW)+"mining-app/public/crypto/"+response.body()!!.data.image
                    // A spinning drawable with a 5-pixel stroke and a 30-pixel radius is shown
                    // until Glide finishes loading the QR image.
                    val shimmerDrawable = CircularProgressDrawable(this@ETH_CryptoPaymentActivity)
                    shimmerDrawable.strokeWidth = 5f
                    shimmerDrawable.centerRadius = 30f
                    shimmerDrawable.start()

                    Glide.with(this@ETH_CryptoPaymentActivity)
                            .load(imagPath)
                            .placeholder(shimmerDrawable)
                            .into(binding.ivBarCode)

                    HideDialog()
                } else {
                    try {
                        ErrorMessageInSnackBar(response.body()!!
                                .message)
                    } catch (e: Exception) {
                        ErrorMessageInSnackBar("Something went wrong please try again")
                    }
                    HideDialog()
                    // Closing here sends the user back if the server rejects the request or
                    // returns no data.
                    finish()
                }
            }

            override fun onFailure(call: Call<CryptoResponse?>, t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(Exception("CheckApiLogin Response Getting onFailure"))
                ErrorMessageInSnackBar("Something went wrong please try again")
                HideDialog()
                finish()
            }
        })
    }


    /**
     * Creates one Gson the first time it is read and returns the same instance afterwards.
     */
    private val gsonInstance: Gson
        private get() {
            if (gson == null) {
                gson = Gson()
            }
            return gson as Gson
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE) {

            // Re-enabled before the result code is checked, so a cancelled pick also makes the
            // upload button usable again.
            binding.btnUpload.isEnabled=true
            Log.i(TAG, "onActivityResult : Enter")
            if (resultCode == RESULT_OK) {
                try {
                    val _URI = data!!.data
                    // Decodes the whole picked image into memory before compressing it.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, _URI)
                    // The screenshot is sent to the server as a Base64-encoded JPEG
                    val baos = ByteArrayOutputStream()
                    // JPEG quality 30 out of 100 keeps the Base64 payload small, at the cost of
                    // visible detail.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)
                    // Base64.DEFAULT inserts line breaks into the output, so the server receives
                    // wrapped Base64 text.
                    imagePath = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                    binding.imageLayout.visibility = View.VISIBLE
                    binding.btnUpload.visibility=View.GONE
                    binding.selectedImage.setImageURI(_URI)
                } catch (e: Exception) {
                    // On failure, imagePath keeps its previous value and the preview is not shown.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows a red long snackbar with white text and first hides the soft keyboard, so the keyboard
     * does not cover the message.
     */
    private fun ErrorMessageInSnackBar(message: String) {
        val snackbar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(applicationContext.resources.getColor(com.galdenor.aiminers.R.color.red))
        snackbar.setTextColor(applicationContext.resources.getColor(com.galdenor.aiminers.R.color.white))
        val inputMethodManager = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.container.windowToken, 0)
        snackbar.show()
    }

    /**
     * Posts the dismissal to the looper of the calling thread. From the Retrofit callbacks this
     * runs after the current callback finishes, including any finish() call that follows it.
     */
    private fun HideDialog() {
        Handler().post {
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

    /**
     * Does nothing unless AppUtils.isValidContext accepts this activity. The first call builds a
     * spinner that cannot be cancelled; later calls update the message and show the dialog again
     * if it is hidden. Any exception is printed and swallowed.
     */
    fun ShowDialog(msg: Int) {

        try {
            if (AppUtils.isValidContext(this@ETH_CryptoPaymentActivity)) {
                if (mainProgress == null) {
                    mainProgress = ProgressDialog(this@ETH_CryptoPaymentActivity, com.galdenor.aiminers.R.style.RoundedProgressDialog)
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
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        /**
         * Log tag for this activity; it is also used in onActivityResult.
         */
        private const val TAG = "CryptoPaymentActivityBT"
        /**
         * Request code shared by startActivityForResult and onActivityResult; the two must match
         * for the picked image to be handled.
         */
        const val PICK_IMAGE = 1
    }

}
