/*
 * Shows a withdrawal-success dialog that zooms in, streams confetti across its top and, when the
 * OK card is tapped, sends the user back to ETH_MainHomeScreenActivity in a fresh task.
 * onCreateView caches the OK card, the container and the KonfettiView. onViewCreated wires the
 * click, the animation and a delayed confetti start. onActivityCreated gives the window an
 * animation style and a translucent background, and leaves the dialog cancelable. The views are
 * nulled in onDestroyView, so the delayed confetti task checks for that before it runs.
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

class WithdrawSuccessDialog : DialogFragment(), View.OnClickListener {

    private var btnOk : CardView? = null
    var konfettiView : KonfettiView? = null
    var layContainer : ConstraintLayout? = null

    companion object {
         /**
          * Lives in the companion object, so every instance shares this one tag, and
          * clearAllMemory nulls it for all of them.
          */
         var TAG :String? = "PurchaseSuccessFullDialogFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.withdraw_successfull_dialog, container, false)
        btnOk = view.findViewById(R.id.btnOk)
        layContainer = view.findViewById(R.id.layContainer)
        konfettiView = view.findViewById(R.id.viewKonfetti)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnOk!!.setOnClickListener(this)

        if (layContainer != null && layContainer!!.viewTreeObserver != null) {
            // Left registered, so the zoom-in replays after every layout pass of the container.
            layContainer!!.viewTreeObserver.addOnGlobalLayoutListener {
                YoYo.with(Techniques.ZoomIn)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .duration(500)
                    .delay(0).repeat(0).playOn(layContainer)
            }

        }
        if (konfettiView != null) {
            // Stream confetti from a line just above the view's top edge
            Handler().postDelayed({
                // The 100 ms delay lets the view be laid out so that its width is real. By then
                // onDestroyView may have nulled the field, and in that case nothing is emitted.
                if (konfettiView == null) return@postDelayed
                konfettiView!!.reset()
                // The emitter spans x from -50 to width+50 at y=-50, so a view 1080 pixels wide
                // emits along -50..1130. It releases 150 particles per second with no end, and
                // each one fades over its 1500 ms life.
                konfettiView!!.build()
                    .addColors(
                        resources.getColor(R.color.color_1), resources.getColor(R.color.color_2),
                        resources.getColor(R.color.color_3), resources.getColor(R.color.color_4)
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

    override fun show(manager: FragmentManager, tag: String?) {
        Log.i(TAG, "show: ")
        try {
            val ft = manager.beginTransaction()
            // commitAllowingStateLoss avoids the exception a plain commit throws once state is
            // saved, and any Throwable is caught here.
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }catch (e : Throwable){

        }
    }

    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0);
        try {
            if (dialog != null) {
                dialog!!.apply {
                    // Inside apply, window is the dialog's window. Styling needs it and an
                    // activity that AppUtils.isValidContext accepts, because requireActivity
                    // throws when no activity is attached.
                    if (window!= null && AppUtils.isValidContext(activity)) {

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
        when(view.id){
            R.id.btnOk -> {
                try{
                    if(dialog != null){
                        if (dialog!!.isShowing) {
                            val intent = Intent(activity, ETH_MainHomeScreenActivity::class.java)
                            // Clearing the task makes the home activity the only one in a new
                            // task, carrying showDialog=1. dismiss follows startActivity and
                            // happens only while the dialog is showing.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            intent.putExtra("showDialog", 1)
                            startActivity(intent)
                            dialog!!.dismiss()
                        }

                    }
                }catch ( e :  Throwable){
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showRateusDialog(){
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "onDestroyView: " )
        releaseViewMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy: " )
        clearAllMemory()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e(TAG, "onDetach: " )
        clearAllMemory()
    }


    /**
     * Drops all three cached views, unsetting the click listener first, so the fragment holds none
     * of them between onDestroyView and the next onCreateView.
     */
    private fun releaseViewMemory(){
        btnOk?.run {
            setOnClickListener(null)
            btnOk = null
        }
        konfettiView?.run {
            konfettiView= null
        }
        layContainer?.run{
            layContainer = null
        }
    }

    /**
     * Called from both onDestroy and onDetach. The let makes the later call a no-op.
     */
    private fun clearAllMemory(){
        TAG?.let {
            TAG = null
        }
    }
}
