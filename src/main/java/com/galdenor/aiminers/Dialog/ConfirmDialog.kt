package com.galdenor.aiminers.Dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Title, message and one or two buttons. A button press reaches the OnDialogClickListener with
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE and this dialog's tag; the dialog then closes.
 */
class ConfirmDialog : DialogFragment() {

    /**
     * The listener is not kept in the arguments, so a recreated dialog has none until it is set
     * again; presses then reach no one.
     */
    private var onDialogClickListener: OnDialogClickListener? = null

    companion object {
        /**
         * show() adds the fragment under this tag, so listeners receive it as the dialog's tag.
         */
        var TAG: String = "ConfirmDialog"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE = "positive"
        private const val KEY_NEGATIVE = "negative"

        /**
         * Without a negative text only the positive button is shown.
         */
        fun newInstance(title: String?, message: String?, positive: String?, negative: String? = null): ConfirmDialog {
            // The texts go into the arguments so that they survive recreation.
            val dialog = ConfirmDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_MESSAGE, message)
            bundle.putString(KEY_POSITIVE, positive)
            bundle.putString(KEY_NEGATIVE, negative)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * The activity must be a FragmentActivity. The commit allows state loss, so a call after the
         * activity saved its state does not throw; errors are printed, not rethrown.
         */
        fun show(dialog: ConfirmDialog, activity: Activity?) {
            Log.i(TAG, "show: ")
            try {
                // A null or non-FragmentActivity argument throws here, and the catch below prints
                // it.
                val ft = (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                ft.add(dialog, TAG)
                ft.commitAllowingStateLoss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setOnClickListener(listener: OnDialogClickListener?) {
        onDialogClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(requireArguments().getString(KEY_TITLE))
            .setMessage(requireArguments().getString(KEY_MESSAGE))
            .setPositiveButton(requireArguments().getString(KEY_POSITIVE)) { dialog, which ->
                onDialogClickListener?.onDialogClick(dialog, which, tag)
            }
        // A null negative text leaves the dialog with only the positive button.
        val negative = requireArguments().getString(KEY_NEGATIVE)
        if (negative != null) {
            builder.setNegativeButton(negative) { dialog, which ->
                onDialogClickListener?.onDialogClick(dialog, which, tag)
            }
        }
        // AlertDialog closes itself after any button press.
        return builder.create()
    }
}
