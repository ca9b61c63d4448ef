/*
 * Forwards any click to MemberPermissionsActivity.cancelMemberPermissions and ignores the clicked
 * view.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MemberPermissionsCancelClickListener(private val activity: MemberPermissionsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.cancelMemberPermissions()
    }
}
