/*
 * Shows a purchase-failed dialog that cannot be cancelled; its only action is the OK card, which
 * dismisses it. onCreateView inflates the layout and caches the card and container. onViewCreated
 * wires the card and attaches the zoom-in animation to layout. onActivityCreated makes the window
 * background transparent and turns off cancelling, so the card becomes the way out.
 */
package com.galdenor.aiminers.Dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils

class Purchase_Failed_Fragment : DialogFragment(), View.OnClickListener {

    var tvPayAgain: CardView? = null
    var constraintLayout: ConstraintLayout? = null
    /**
     * Unlike the companion TAG in the other two dialogs, this is an instance property, so
     * clearAllMemory nulling it affects only this fragment.
     */
    private var TAG: String? = "Purchase_Failed_Fragment"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.purchase_failed_fragmnet, container, false)
        // The card is looked up by R.id.btnOk, and onClick matches on that same id.
        tvPayAgain = v.findViewById(R.id.btnOk)
        constraintLayout = v.findViewById(R.id.container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPayAgain!!.setOnClickListener(this)

        // The observer is checked for null before the layout listener that plays the zoom-in is
        // attached.
        if (constraintLayout != null && constraintLayout!!.viewTreeObserver != null) {
            val vto = constraintLayout!!.viewTreeObserver
            vto.addOnGlobalLayoutListener {
                YoYo.with(Techniques.ZoomIn)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .duration(500)
                    .delay(0)
                    .repeat(0)
                    .playOn(constraintLayout)
            }
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so a late show does not throw; errors here
     * are printed rather than silently ignored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        Log.i(TAG, "show: ")
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Gives the window a transparent_color background and calls setCancelable(false), so back
     * presses and outside taps do not cancel the dialog. It also clears FLAG_FULLSCREEN. All of
     * this is skipped if AppUtils rejects the activity.
     */
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        try {
            if (dialog != null && dialog!!.window != null) {
                if (!AppUtils.isValidContext(activity)) {
                    return
                } else {
                    dialog!!.window!!.setBackgroundDrawable(
                        ColorDrawable(
                            ContextCompat.getColor(
                                activity!!, R.color.transparent_color
                            )
                        )
                    )
                    dialog!!.setCancelable(false)
                    dialog!!.window!!
                        .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * OK only dismisses the dialog, and only when it is showing; there is no retry or navigation
     * here.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnOk -> {
                try {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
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
     * Removes the card's click listener and drops its reference once the view is destroyed.
     */
    private fun releaseViewMemory() {
        if (tvPayAgain != null) {
            tvPayAgain!!.setOnClickListener(null)
            tvPayAgain = null
        }
    }

    private fun clearAllMemory() {
        if (TAG != null) {
            TAG = null
        }
    }
}
