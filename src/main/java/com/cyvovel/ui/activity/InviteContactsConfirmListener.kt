package com.cyvovel.ui.activity

import android.content.DialogInterface

import unnamed.Callback3
import unnamed.PermissionUtils

internal class InviteContactsConfirmListener(val outer: InviteContactsClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any button index starts the contacts permission request; invitations are sent only from
        // InviteContactsCallback, and a denial brings the upload button back.
        PermissionUtils.requestContactsPermission(outer.activity, InviteContactsCallback(this), Callback3 { outer.showUploadButton() })
    }
}
