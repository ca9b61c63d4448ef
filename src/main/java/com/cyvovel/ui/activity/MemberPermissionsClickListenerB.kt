/*
 * Forwards any click to the activity's onMemberClick, ignoring the clicked view.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MemberPermissionsClickListenerB(private val activity: MemberPermissionsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onMemberClick()
    }

}
