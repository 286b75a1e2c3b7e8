/*
 * Shows a purchase-success dialog with a zoom-in animation and a confetti stream, and its OK
 * button restarts the app at the main home screen. onCreateView inflates the layout and caches its
 * views. onViewCreated starts the animation and schedules the confetti. onActivityCreated styles
 * the window. Cached views are dropped in onDestroyView, and the companion TAG is nulled on
 * destroy and detach.
 */
package com.galdenor.aiminers.Dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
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
import com.galdenor.aiminers.Activity.ETH_MainHomeScreenActivity
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.emitters.StreamEmitter
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class PurchaseSuccessDialog : DialogFragment(), View.OnClickListener {

    private var btnOk: CardView? = null
    var konfettiView: KonfettiView? = null
    var layContainer: ConstraintLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val nRootSubId = R.layout.purchase_successfull_dialog
        val v = inflater.inflate(nRootSubId, container, false)

        btnOk = v.findViewById(R.id.btnOk)
        layContainer = v.findViewById(R.id.layContainer)
        konfettiView = v.findViewById(R.id.viewKonfetti)


        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // btnOk is dereferenced with !!, so R.id.btnOk must exist in purchase_successfull_dialog.
        btnOk!!.setOnClickListener(this)

        layContainer?.let { layoutContainer ->
            val viewTreeObserver = layoutContainer.viewTreeObserver
            // The zoom-in runs from a global layout callback, so it plays on the container after
            // it has been laid out.
            viewTreeObserver?.addOnGlobalLayoutListener {
                YoYo.with(Techniques.ZoomIn)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .duration(500)
                    .delay(0)
                    .repeat(0)
                    .playOn(layContainer)
            }
        }

        // The confetti is posted to run 100 ms later. The emitter range reads konfettiView.width
        // when the runnable runs, not when onViewCreated runs.
        if (konfettiView != null) {
            Handler().postDelayed({
                // The runnable can fire after onDestroyView has nulled konfettiView or after the
                // fragment was removed, and either check stops it before it touches resources.
                if (konfettiView == null || !isAdded) return@postDelayed
                konfettiView!!.reset()
                konfettiView!!.build()
                    .addColors(
                        resources.getColor(R.color.color_1),
                        resources.getColor(R.color.color_2),
                        resources.getColor(R.color.color_3),
                        resources.getColor(R.color.color_4)
                    )
                    .setDirection(359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(1500L)
                    .addShapes(Shape.Square, Shape.Circle)
                    .addSizes(Size(10, 5f))
                    .setPosition(-50f, konfettiView!!.width + 50f, -50f, -50f)
                    .streamFor(150, StreamEmitter.INDEFINITE)
            }, 100)

        }

    }

    /**
     * Shows the dialog through its own transaction, as NoInternetDialog does.
     * commitAllowingStateLoss avoids a throw after state is saved, and any failure is silently
     * dropped.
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
     * Once the dialog exists, sets its animation style, a black_70_per background and clears
     * FLAG_FULLSCREEN. All of this is skipped if AppUtils rejects the activity.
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
     * OK launches ETH_MainHomeScreenActivity. CLEAR_TASK together with NEW_TASK empties the
     * current task before the launch, and showDialog=1 is passed as an extra for that screen. The
     * dialog is dismissed only after startActivity, and exceptions are only printed.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnOk -> {
                try {
                    if (dialog != null && dialog!!.isShowing) {
                        val intent = Intent(activity, ETH_MainHomeScreenActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("showDialog", 1)
                        startActivity(intent)
                        dialog!!.dismiss()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showRateusDialog() {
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
     * Clears the OK listener and nulls every cached view, which also makes the pending confetti
     * runnable return early.
     */
    private fun releaseViewMemory() {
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
     * Nulls the companion TAG, which is shared by every instance of this class.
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
