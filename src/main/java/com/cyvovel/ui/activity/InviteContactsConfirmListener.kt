package com.cyvovel.ui.activity

import android.content.DialogInterface

import unnamed.PermissionUtils

internal class InviteContactsConfirmListener(val outer: InviteContactsClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any button index starts the contacts permission request; invitations are sent only from
        // InviteContactsCallback.
        PermissionUtils.requestContactsPermission(outer.activity, InviteContactsCallback(this), null)
    }
}
