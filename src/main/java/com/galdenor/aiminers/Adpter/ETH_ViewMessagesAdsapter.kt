/*
 * Shows a chat thread of query messages in a RecyclerView, drawing rows where isAdmin is 0 with
 * the user layout and all other rows with the admin layout. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout into a User or Admin holder, and
 * onBindViewHolder fills in the text and any photo. A photo is loaded by Glide from the decoded
 * base address plus an images path. Tapping it opens a full-screen dialog that loads the same
 * address again as a bitmap for pinch and double-tap zoom. setData swaps the backing list and
 * redraws every row.
 */
package com.galdenor.aiminers.Adpter

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.galdenor.aiminers.Model.User.UserQueryMessage.QueryMessageItem
import com.galdenor.aiminers.R
import com.galdenor.aiminers.network.APIRetroFit
import com.evrafen.matic.blockchain.aiserver.App_Utils.Decode
import com.galdenor.aiminers.Session.AppUtils

import java.util.ArrayList

class ETH_ViewMessagesAdsapter(context: Activity, queryMessageList: ArrayList<QueryMessageItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var context:Activity = context
    var queryMessageList:ArrayList<QueryMessageItem> = queryMessageList
    /**
     * Log tag, used only when an admin photo is bound.
     */
    var TAG:String? = "ETH_ViewMessagesAdsapter"
    /**
     * Empties the list held until now in place, then adopts the passed list and rebinds all rows,
     * since no finer change events are sent.
     */
    fun setData(queryMessageList:ArrayList<QueryMessageItem>) {
        this.queryMessageList.clear()
        this.queryMessageList = queryMessageList
        notifyDataSetChanged()
    }
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; both must agree on these
     * two values.
     */
    private var USER = 0

    private val ADMIN = 1

    /**
     * Any view type other than USER or ADMIN falls back to the user layout, so a holder is always
     * returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == USER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.message_user, parent, false)
            return User(view)
        } else if (viewType == ADMIN) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.message_admin, parent, false)
            return Admin(view)
        }
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.message_user, parent, false)
        return User(view)
    }

    override fun getItemCount(): Int {
        return queryMessageList.size
    }

    /**
     * Only an isAdmin of exactly 0 counts as a user row; 1, any other number or null all give
     * ADMIN, so a message with no isAdmin value is drawn as an admin message.
     */
    override fun getItemViewType(position: Int): Int {
        val isAdmin: Int? = queryMessageList.get(position).isAdmin
        if (isAdmin==0){
            return USER
        }else
            return ADMIN
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatOrDate: QueryMessageItem = queryMessageList[position]
        // Holders are never reused for other rows, so the one-way visibility changes made below
        // (text hidden, photo card shown) never have to be undone when another message is bound.
        holder.setIsRecyclable(false)
        if (holder is User) {

                // Calling toString on a null message gives "null", so this test hides the text
                // bubble for a null message, an empty one, or the literal text "null".
                if (chatOrDate.message.toString().isEmpty()||chatOrDate.message.toString()=="null"){
                    holder.layout_Text.visibility = View.GONE
                }else{
                    holder.txtUserText.text = chatOrDate.message
                }
            // With no photo the card keeps whatever visibility the layout gives it.
            if (chatOrDate.photo.toString().isEmpty()||chatOrDate.photo.toString()=="null"){
            } else{
                holder.cardView_User.visibility = View.VISIBLE
                // The photo field is a file name appended to the decoded base, for example "a.jpg"
                // gives base + "mining-app/public/images/a.jpg".
                val IMAGE_URL: String = Decode.decode(APIRetroFit.BASE_URL_NEW) + "mining-app/public/images/" + chatOrDate.photo

                // A spinning ring of stroke 5 and radius 30 shows until Glide replaces it with the
                // loaded image; start() is needed or the ring stays still.
                val circularProgressDrawable = CircularProgressDrawable(context)
                circularProgressDrawable.setStrokeWidth(5f)
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.start()
                Glide.with(context)
                    .load(IMAGE_URL)
                    .centerCrop()
                    .placeholder(circularProgressDrawable)
                    .into(holder.imgMessage_User)

                // The dialog is only built when AppUtils.isValidContext accepts the activity.
                holder.imgMessage_User.setOnClickListener {
                    if (AppUtils.isValidContext(context)){
                        // The dialog is cancelable and fills the screen over a transparent
                        // background, so the preview appears as an overlay.
                        val builder = Dialog(context)
                        builder.setContentView(R.layout.image_dialog)
                        builder.setCancelable(true)
                        builder.window!!.setBackgroundDrawableResource(R.color.transparent_color_1)
                        builder.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        val btnClose = builder.findViewById<ImageView>(R.id.closeDialog)
                        val previewImage = builder.findViewById<SubsamplingScaleImageView>(R.id.preview_image)

                        // The image is loaded a second time as a bitmap into a custom target,
                        // since the zoomable view takes an ImageSource rather than acting as a
                        // Glide ImageView target.
                        Glide.with(context).asBitmap()
                            .load(IMAGE_URL)
                            .centerCrop()
                            .placeholder(circularProgressDrawable)
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    // findViewById returns null when the dialog layout has no
                                    // preview_image view; the bitmap is then dropped.
                                    if (previewImage != null) {
                                        previewImage.setImage(ImageSource.bitmap(resource))
                                        previewImage.setZoomEnabled(true)
                                        previewImage.setMaxScale(5f) // Set maximum zoom level
                                        previewImage.setDoubleTapZoomScale(2f) // Zoom on double-tap
                                    }
                                }

                                // Nothing else keeps the bitmap, so there is nothing to release
                                // here.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    // Handle placeholder cleanup if needed
                                }
                            })

                        // Closing only dismisses the dialog; a load still running keeps going and
                        // finds the target afterwards.
                        btnClose.setOnClickListener { v: View? ->
                            builder.dismiss()
                        }
                        builder.show()
                    }

                }
            }
        } else if (holder is Admin) {
            // Same empty, null and "null" test as the user branch, hiding the admin text bubble.
            if (chatOrDate.message.toString().isEmpty()||chatOrDate.message.toString()=="null"){
                holder.layout_Text.visibility = View.GONE
            }else{
                holder.txtAdminText.text = chatOrDate.message
            }
            if (chatOrDate.photo.toString().isEmpty()||chatOrDate.photo.toString()=="null"){
            } else {
                holder.cardView_Admin.visibility = View.VISIBLE
                Log.i(TAG,"photo onBindViewHolder : "+chatOrDate.photo)
                // Built the same way as the user photo address: decoded base, images path, then
                // the photo file name.
                val IMAGE_URL: String = Decode.decode(APIRetroFit.BASE_URL_NEW) + "mining-app/public/images/" + chatOrDate.photo

                val circularProgressDrawable = CircularProgressDrawable(context)
                circularProgressDrawable.setStrokeWidth(5f)
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.start()
                Glide.with(context)
                    .load(IMAGE_URL)
                    .centerCrop()
                    .placeholder(circularProgressDrawable)
                    .into(holder.imgMessage_Admin)

                // Unlike the user branch, the dialog is built here without first checking the
                // activity through AppUtils.
                holder.imgMessage_Admin.setOnClickListener {
                    val builder = Dialog(context)
                    builder.setContentView(R.layout.image_dialog)
                    builder.setCancelable(true)
                    builder.window!!.setBackgroundDrawableResource(R.color.transparent_color_1)
                    builder.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    val btnClose = builder.findViewById<ImageView>(R.id.closeDialog)
                    val previewImage = builder.findViewById<SubsamplingScaleImageView>(R.id.preview_image)

                    // Bitmap load into the zoomable preview, with 5x maximum zoom and 2x on double
                    // tap.
                    Glide.with(context).asBitmap()
                        .load(IMAGE_URL)
                        .centerCrop()
                        .placeholder(circularProgressDrawable)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                if (previewImage != null) {
                                    previewImage.setImage(ImageSource.bitmap(resource))
                                    previewImage.setZoomEnabled(true)
                                    previewImage.setMaxScale(5f) // Set maximum zoom level
                                    previewImage.setDoubleTapZoomScale(2f) // Zoom on double-tap
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Handle placeholder cleanup if needed
                            }
                        })

                    btnClose.setOnClickListener { v: View? ->
                        builder.dismiss()
                    }
                    builder.show()

                }
            }
        }
        else {
            // Reached for a holder that is neither User nor Admin; it sets the message on a
            // txtUserText view looked up on the spot.
            val mTextView = holder.itemView.findViewById<TextView>(R.id.txtUserText)
            mTextView.text = chatOrDate.message
        }
    }

    /**
     * Holds the user row's views, found once when the holder is created so binding does no
     * lookups.
     */
    inner class User(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtUserText: TextView
        val imgMessage_User: ImageView
        val cardView_User:LinearLayout
        /**
         * Text container hidden when the message is empty or null.
         */
        val layout_Text:ConstraintLayout

        init {
            txtUserText = itemView.findViewById(R.id.txtUserText)
            imgMessage_User = itemView.findViewById(R.id.imgMessage_User)
            cardView_User = itemView.findViewById(R.id.cardView_User)
            layout_Text = itemView.findViewById(R.id.layout_Text)
        }
    }

    /**
     * Holds the admin row's views; the text container uses the same layout_Text id as the user
     * row.
     */
    inner class Admin(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtAdminText: TextView
        val imgMessage_Admin: ImageView
        val cardView_Admin:LinearLayout
        val layout_Text:ConstraintLayout

        init {
            txtAdminText = itemView.findViewById(R.id.txtAdminText)
            imgMessage_Admin = itemView.findViewById(R.id.imgMessage_Admin)
            cardView_Admin = itemView.findViewById(R.id.cardView_Admin)
            layout_Text = itemView.findViewById(R.id.layout_Text)
        }
    }
}
