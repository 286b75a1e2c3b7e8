/*
 * Callback a dialog can invoke on a click, passing the dialog, which and cID.
 */
package com.galdenor.aiminers.Dialog

import android.content.DialogInterface

interface OnDialogClickListener {
    fun onDialogClick(dialog: DialogInterface?, which: Int, cID: Any?)
}
