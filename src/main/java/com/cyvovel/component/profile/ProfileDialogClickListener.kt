/*
 * Ignores which dialog and button were clicked; any click sends the presenter's dialog-click
 * action.
 */
package com.cyvovel.component.profile

import android.content.DialogInterface

internal class ProfileDialogClickListener(val activity: ProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        activity.presenter.handleAction(ProfileActions.ActionIds.dialogClickEvent())
    }
}
