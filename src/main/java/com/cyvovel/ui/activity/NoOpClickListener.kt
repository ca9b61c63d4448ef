/*
 * A dialog click listener that ignores the dialog and button index and does nothing.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
