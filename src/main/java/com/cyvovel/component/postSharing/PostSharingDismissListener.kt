/*
 * When a dialog is dismissed, asks the sharing activity to adjust its content height with the flag
 * false.
 */
package com.cyvovel.component.postSharing

import android.content.DialogInterface

internal class PostSharingDismissListener(private val activity: PostSharingActivity)
    : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        activity.adjustContentHeight(false)
    }
}
