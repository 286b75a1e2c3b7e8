/*
 * Shows a confirmation dialog for deleting the signed-in account, then removes the account in two
 * stages: first from Firebase Authentication, then on the app's server. Tapping OK leads to
 * deleteAccount, which asks Firebase to delete the current user and, only if that task succeeds,
 * calls deleteUserFromServer. A successful server reply sends the user to the login screen and
 * closes the activities in the task. Every error path ends in a short Toast rather than an
 * exception. The view references are set up in onCreateView and released in onDestroyView.
 */
package com.galdenor.aiminers.Dialog

import android.graphics.drawable.ColorDrawable
import android.content.Intent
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
import androidx.fragment.app.FragmentTransaction

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.galdenor.aiminers.Activity.ETH_LoginUserActivity
import com.galdenor.aiminers.Model.UserDelete.DeleteUserResponse
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A dialog fragment that handles both of its buttons through its own onClick.
 */
class DeleteUserAccountDialog : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance of this dialog;
         * clearAllMemory sets it to null.
         */
        var TAG: String? = "PurchaseSuccessFullDialogFragment"
    }

    private var btnOk: CardView? = null
    private var btnClose: TextView? = null
    var layContainer: ConstraintLayout? = null
    private var firebaseAuth: FirebaseAuth? = null
    /**
     * Read once, when the view is created; a sign-in or sign-out after that point does not change
     * which user deleteAccount acts on.
     */
    private var currentUser: FirebaseUser? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view  =  inflater.inflate(R.layout.delete_user_dilog, container, false)

        btnOk = view.findViewById(R.id.btnOk)
        btnClose = view.findViewById(R.id.btnClose)
        layContainer = view.findViewById(R.id.layContainer)

        firebaseAuth = FirebaseAuth.getInstance()
        currentUser = firebaseAuth!!.currentUser
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons route to onClick, which tells them apart by view id.
        btnOk!!.setOnClickListener(this)
        btnClose!!.setOnClickListener(this)

        //Check viewTreeObserver is not null
        if (layContainer != null && layContainer!!.viewTreeObserver != null) {
            // The listener stays registered, so the zoom-in animation plays again on every global
            // layout pass of the container, not only the first one.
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
     * The fragment is added with commitAllowingStateLoss, so showing it after the host has saved
     * its state does not throw; any other error from the transaction is swallowed silently.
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
     * The window styling is applied here because the dialog and its window exist by this point;
     * the isValidContext check skips styling when the activity is not usable.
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
                        // Clearing FLAG_FULLSCREEN lets the status bar stay visible while the
                        // dialog is up.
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

               //Here user data delete....
               try {
                   deleteAccount()
               }catch (e: Exception)
               {
                   // The dialog closes only if deleteAccount throws; on the normal path it stays
                   // open while the asynchronous deletion runs.
                   dialog!!.dismiss()
               }
            }
            R.id.btnClose -> dialog!!.dismiss()
        }
    }



    /**
     * The Firebase deletion must succeed before the server is called, so a server record is never
     * removed for a user whose Firebase account still exists.
     */
    private fun deleteAccount(){

        try {
            if (currentUser != null){
                currentUser!!.delete()
                    .addOnCompleteListener {
                        // Firebase can refuse to delete a user whose sign-in is not recent, which
                        // is why the message tells the user to log out and sign in again.
                        if (it.isSuccessful){
                            //Here delete api called...
                            deleteUserFromServer()
                        }else{
                            try {
                                // requireActivity throws if the fragment has detached before the
                                // callback arrives, so every Toast in these callbacks is wrapped
                                // in its own try.
                                Toast.makeText(requireActivity(), "Logout first And then login and try again for delete your account.", Toast.LENGTH_SHORT).show()
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                    .addOnFailureListener {
                        // When the task fails, both this listener and the non-success branch above
                        // run.
                        try {
                            Toast.makeText(requireActivity(), "Logout first And then login and try again for delete your account.", Toast.LENGTH_SHORT).show()
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
            }else{
                try {
                    // Reached when no user was signed in at the time the view was created.
                    Toast.makeText(requireActivity(), "Something went wrong Please try again letter.", Toast.LENGTH_SHORT).show()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

        }catch (e: Exception){
            // Only exceptions thrown while the delete request is being started reach this block;
            // errors inside the listeners are caught there instead.
            FirebaseCrashlytics.getInstance().recordException(e)
            try {
                Toast.makeText(requireActivity(), "Something went wrong Please try again letter.", Toast.LENGTH_SHORT).show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }


    }




    private fun deleteUserFromServer(){
        // The server identifies the user by the id held in the session's login data, not by the
        // Firebase uid.
        val userid = SessionManager.getInstance()!!.loginApi!!.id

        val call = UserRetrofitUtils.callUserDelete()!!.deleteRetrofitUser(userid!!)!!

        // The call runs asynchronously, and Retrofit delivers onResponse and onFailure on the main
        // thread, so the Toast and activity calls are made there.
        call.enqueue(object : Callback<DeleteUserResponse> {
            override fun onResponse(
                call: Call<DeleteUserResponse>,
                response: Response<DeleteUserResponse>
            ) {
                // Retrofit gives a null body for non-2xx responses, so only a successful HTTP
                // reply with a body counts as a successful deletion.
                if (response.body() != null){
                    try {
                        Toast.makeText(
                            requireActivity(),
                            "User Account Delete SuccessFully", Toast.LENGTH_SHORT
                        ).show()

                        val intent = Intent(requireActivity(),ETH_LoginUserActivity::class.java)
                        startActivity(intent)
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so the login screen is left as the only screen.
                        requireActivity().finishAffinity()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }else{
                    try {
                        Toast.makeText(
                            requireActivity(),
                            "SomeThing Wrong......", Toast.LENGTH_SHORT
                        ).show()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }

            // Called for network or conversion errors where no usable HTTP response was received;
            // the Firebase account is already gone by this point.
            override fun onFailure(call: Call<DeleteUserResponse>, t: Throwable) {
                try {
                    Toast.makeText(
                        requireActivity(),
                        "SomeThing Wrong......", Toast.LENGTH_SHORT
                    ).show()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

        })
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
     * Removes the OK button's listener and drops the view references so the destroyed view
     * hierarchy is not kept alive by this fragment.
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
     * Because TAG is shared across instances, setting it to null here also affects the log calls
     * of any later instance.
     */
    private fun clearAllMemory() {
        if (TAG != null) {
            TAG = null
        }
    }

}
