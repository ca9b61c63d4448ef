/*
 * Whichever dialog button is clicked, which is ignored and PermissionUtils is asked to request
 * overlay permission for the activity.
 */
package com.cyvovel.component.calling

import android.content.DialogInterface
import unnamed.PermissionUtils

internal class CancelDialogListener(private val activity: CallCreatingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        PermissionUtils.requestOverlayPermission(activity)
    }
}
