/*
 * Forwards any click to MemberPermissionsActivity.saveMemberPermissions and ignores the clicked
 * view.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MemberPermissionsSaveClickListener(private val activity: MemberPermissionsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.saveMemberPermissions()
    }
}
