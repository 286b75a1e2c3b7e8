/*
 * Shows a confirmation dialog for signing out. When the user confirms, it signs out of Firebase,
 * opens the login screen in a new cleared task and finishes the current activities. Cancelling
 * only dismisses the dialog. The window setup, show logic and cleanup steps are the same as in the
 * account-deletion dialog.
 */
package com.galdenor.aiminers.Dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.galdenor.aiminers.Activity.ETH_LoginUserActivity
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.google.firebase.auth.FirebaseAuth

class LogOutDialog : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Shared by all instances through the companion; clearAllMemory sets it to null.
         */
        var TAG: String? = "PurchaseSuccessFullDialogFragment"
    }

    private var btnOk: CardView? = null
    private var btnClose: TextView? = null
    var layContainer: ConstraintLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view  =  inflater.inflate(R.layout.logout_dialog, container, false)

        btnOk = view.findViewById(R.id.btnOk)
        btnClose = view.findViewById(R.id.btnClose)
        layContainer = view.findViewById(R.id.layContainer)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnOk!!.setOnClickListener(this)
        btnClose!!.setOnClickListener(this)

        //Check viewTreeObserver is not null
        if (layContainer != null && layContainer!!.viewTreeObserver != null) {
            // The listener is not removed after use, so the zoom-in animation runs on every layout
            // pass of the container.
            layContainer!!.viewTreeObserver
                .addOnGlobalLayoutListener {
                    YoYo.with(Techniques.ZoomIn)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .duration(500)
                        .delay(0).repeat(0)
                        .playOn(layContainer);
                }
        }
    }

    /**
     * Uses commitAllowingStateLoss so the dialog can be shown even after the host activity has
     * saved its state; failures are ignored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        Log.i(TAG, "show: ")
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag);
            ft.commitAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

    /**
     * The dialog window exists by this stage, so this is where its animation style, dimmed
     * background and non-fullscreen flag are applied.
     */
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        try {
            if(dialog != null) {
                if (dialog!!.window != null) {
                    if (AppUtils.isValidContext(activity)) {
                        dialog!!.window!!.attributes.windowAnimations = R.style.PurchaseDialogAnimation
                        dialog!!.window!!.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.black_70_per
                                )
                            )
                        );
                        dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    override fun onClick(view: View) {
        val id = view.id
        when (id) {

           R.id.btnOk -> {
               //Here user Logout And navigate to the Login Screen
               try {
                   // Signing out happens before navigation, so the login screen opens with no
                   // Firebase user signed in.
                   FirebaseAuth.getInstance().signOut()
                   val intent = Intent(requireActivity(),ETH_LoginUserActivity::class.java)
                   // NEW_TASK combined with CLEAR_TASK starts the login screen as the root of a
                   // fresh task, so Back cannot return to the signed-in screens.
                   intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                   startActivity(intent)
                   requireActivity().finishAffinity()
               }catch (e: Exception)
               {
                   // The dialog is dismissed only when signing out or navigation throws, for
                   // example when the fragment is no longer attached.
                   dialog!!.dismiss()
               }
            }
            R.id.btnClose -> dialog!!.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "onDestroyView: ")
        releaseViewMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy: ")
        clearAllMemory()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e(TAG, "onDetach: ")
        clearAllMemory()
    }

    /**
     * Drops the OK button's listener and the view references once the view hierarchy is destroyed.
     */
    private fun releaseViewMemory() {
        if (btnOk != null) {
            btnOk!!.setOnClickListener(null)
            btnOk = null
        }
        if (layContainer != null) {
            layContainer = null
        }
    }

    /**
     * Setting the shared TAG to null also affects logging in any later LogOutDialog instance.
     */
    private fun clearAllMemory() {
        if (TAG != null) {
            TAG = null
        }
    }

}
