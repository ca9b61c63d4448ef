/*
 * Any dialog button click, whatever which is, starts the call on the activity.
 */
package com.cyvovel.component.calling

import android.content.DialogInterface

internal class ConfirmDialogListener(private val activity: CallCreatingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startCall()
    }
}
