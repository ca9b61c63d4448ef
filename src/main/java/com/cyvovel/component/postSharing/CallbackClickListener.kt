/*
 * Turns a list dialog click into the destination at the clicked position and passes it to the
 * callback, so the list must match the dialog's item order.
 */
package com.cyvovel.component.postSharing

import android.content.DialogInterface

internal class CallbackClickListener(private val callback: (ShareDestinationType) -> Unit, private val destinations: MutableList<ShareDestinationType>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, position: Int) {
        callback(destinations[position])
    }
}
