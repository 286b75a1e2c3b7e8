/*
 * Shows a dialog saying the connection is missing, and it closes only once AppUtils reports the
 * device online again. onCreateView inflates the layout and caches its views. onViewCreated wires
 * both buttons to onClick and attaches a zoom-in animation to layout. onActivityCreated styles the
 * dialog window. Call setContext before a button can be tapped, because the offline toast uses
 * that context, and note that cached views are dropped in onDestroyView while the companion TAG is
 * nulled on destroy and detach.
 */
package com.galdenor.aiminers.Dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import nl.dionsegijn.konfetti.KonfettiView

class NoInternetDialog : DialogFragment(), View.OnClickListener {

    private var btnClose: TextView? = null
    private var btnOk: CardView? = null
    var konfettiView: KonfettiView? = null
    var layContainer: ConstraintLayout? = null

    /**
     * Set only through setContext and used only as the context of the offline toast in onClick.
     */
    private var mContext: Context? = null

    fun setContext(context: Context?) {
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val nRootSubId = R.layout.no_internet_dialog
        val v = inflater.inflate(nRootSubId, container, false)

        // onViewCreated dereferences btnOk and btnClose with !!, so both ids must exist in
        // no_internet_dialog.
        btnOk = v.findViewById(R.id.btnOk)
        layContainer = v.findViewById(R.id.layContainer)
        btnClose = v.findViewById(R.id.btnClose)
        konfettiView = v.findViewById(R.id.viewKonfetti)


        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons share this fragment as their listener, and onClick handles them the same
        // way.
        btnOk!!.setOnClickListener(this)
        btnClose!!.setOnClickListener(this)

        layContainer?.let { layoutContainer ->
            val viewTreeObserver = layoutContainer.viewTreeObserver
            // The zoom-in is started from a global layout callback, so YoYo plays on the container
            // after it has been laid out rather than before it has a size.
            viewTreeObserver?.addOnGlobalLayoutListener {
                YoYo.with(Techniques.ZoomIn)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .duration(500)
                    .delay(0)
                    .repeat(0)
                    .playOn(layContainer)
            }
        }


    }

    /**
     * Adds the fragment with its own transaction and commitAllowingStateLoss, so showing it after
     * the host has saved state does not throw; any error here is swallowed and the dialog just
     * does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        Log.i(TAG, "show: ")
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Throwable) {
        }

    }


    /**
     * Styles the window once the dialog exists. It sets the PurchaseDialogAnimation style, a
     * black_70_per background and clears FLAG_FULLSCREEN. If AppUtils rejects the activity, the
     * window keeps its defaults.
     */
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        try {
            if (dialog != null && dialog!!.window != null) {
                if (!AppUtils.isValidContext(activity)) {
                    return
                } else {
                    dialog!!.window!!.attributes.windowAnimations =
                        R.style.PurchaseDialogAnimation
                    dialog!!.window!!.setBackgroundDrawable(
                        ColorDrawable(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.black_70_per
                            )
                        )
                    )
                    dialog!!.window!!
                        .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Either button acts as a retry. The dialog is dismissed only if isInternetConnected returns
     * true; otherwise it stays open and a short toast asks the user to try later. Nothing happens
     * when the dialog is null or not showing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnClose, R.id.btnOk -> {
                try {
                    if (dialog != null && dialog!!.isShowing) {
                        if (AppUtils.isInternetConnected(requireContext())) {
                            dialog!!.dismiss()
                        } else {
                            Toast.makeText(
                                mContext,
                                "Your Internet Is Not Available, " +
                                        "Please try again later",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
        }
    }


    /**
     * The fragment can outlive its view, so view references are released here rather than in
     * onDestroy.
     */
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
     * Unhooks both click listeners and nulls all four cached views so the fragment no longer
     * refers to the destroyed hierarchy.
     */
    private fun releaseViewMemory() {
        if (btnClose != null) {
            btnClose!!.setOnClickListener(null)
            btnClose = null
        }
        if (btnOk != null) {
            btnOk!!.setOnClickListener(null)
            btnOk = null
        }
        if (konfettiView != null) {
            konfettiView = null
        }
        if (layContainer != null) {
            layContainer = null
        }
    }

    /**
     * TAG belongs to the companion object, so nulling it here changes the tag seen by every
     * instance of this class.
     */
    private fun clearAllMemory() {
        if (TAG != null) {
            TAG = null
        }
    }

    companion object {
        var TAG: String? = "PurchaseSuccessFullDialogFragment"
    }
}
