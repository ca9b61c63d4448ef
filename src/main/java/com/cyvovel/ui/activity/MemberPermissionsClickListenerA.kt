/*
 * Forwards any click to the activity's onPermissionClick, ignoring the clicked view.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MemberPermissionsClickListenerA(private val activity: MemberPermissionsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onPermissionClick()
    }

}
