/*
 * Forwards any click to toggleInvite on the member permissions screen, whatever view was clicked.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class InvitePermissionClickListener(private val activity: MemberPermissionsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.toggleInvite()
    }
}
