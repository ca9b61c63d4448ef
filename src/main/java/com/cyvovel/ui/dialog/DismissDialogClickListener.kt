/*
 * Click listener that closes whichever dialog it is attached to.
 */
package com.cyvovel.ui.dialog

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
