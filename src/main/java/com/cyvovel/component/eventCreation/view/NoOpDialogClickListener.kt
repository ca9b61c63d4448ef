package com.cyvovel.component.eventCreation.view

import android.content.DialogInterface

/**
 * Button handler that does nothing, so the button only closes its dialog.
 */
object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
