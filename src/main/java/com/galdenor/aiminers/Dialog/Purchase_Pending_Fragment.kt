/*
 * Shows a pending-purchase dialog that cannot be cancelled and that leaves only through an OK
 * card, which restarts ETH_MainHomeScreenActivity as the root of a fresh task. onCreateView
 * inflates the layout and caches the card and the root container. onViewCreated wires the click
 * and a zoom-in animation, and onActivityCreated then styles the dialog's window. show adds the
 * fragment through its own transaction, and the cached card is dropped in onDestroyView.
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

class Purchase_Pending_Fragment : DialogFragment(), View.OnClickListener {

    /**
     * Holds the card with id btnOk. It is set in onCreateView and cleared in onDestroyView, so it
     * is non-null only while the view exists.
     */
    var tvHome : CardView? = null
private var TAG : String? = "Purchase_Pending_Fragment"
    var constraintLayout: ConstraintLayout? = null



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.purchase_pending_fragmnet, container, false)
        tvHome = view.findViewById(R.id.btnOk)
        constraintLayout = view.findViewById(R.id.container)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvHome!!.setOnClickListener(this)

        val constraintLayout = this.constraintLayout
        if (constraintLayout != null && constraintLayout.viewTreeObserver != null) {
            // The listener stays registered, so the zoom-in plays after every global layout pass
            // of the container, not only the first. It animates the local copy checked above.
            this.constraintLayout!!.viewTreeObserver.addOnGlobalLayoutListener {
                  YoYo.with(Techniques.ZoomIn)
                            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                            .duration(500)
                            .delay(0).repeat(0).playOn(constraintLayout)
            }

        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        Log.i(TAG, "show: ")
        try {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw. Any Throwable from the transaction is
            // printed instead of propagating.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }catch (e : Throwable){
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0);
        try {
            if (dialog != null) {
                dialog!!.apply {
                    // Inside apply, window is the dialog's window. Styling runs only when that
                    // window exists and AppUtils.isValidContext accepts the activity, since
                    // requireActivity throws when no activity is attached.
                    if (window!= null && AppUtils.isValidContext(activity)) {
                        dialog!!.window!!.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.transparent_color
                                )
                            )
                        );
                        // Not cancelable, so back presses and outside touches leave it open and
                        // the OK card is the only way out.
                        dialog!!.setCancelable(false)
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
                            // NEW_TASK with CLEAR_TASK clears the current task, so the home
                            // activity starts as its only activity and carries showDialog=1. The
                            // dialog is dismissed after that, and only if it was showing.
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


    private fun releaseViewMemory(){
        tvHome?.run {
            setOnClickListener(null)
            tvHome = null
        }
    }

    /**
     * Runs from both onDestroy and onDetach. The let makes the later call a no-op, because TAG is
     * already null by then.
     */
    private fun clearAllMemory(){
        TAG?.let {
            TAG = null
        }
    }
}
