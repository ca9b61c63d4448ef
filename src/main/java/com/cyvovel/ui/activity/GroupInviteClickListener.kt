/*
 * On each click, starts MembersInviteActivity for whatever group the GroupActivity holds at that
 * moment.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class GroupInviteClickListener(private val activity: GroupActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        MembersInviteActivity.startWithGroup(activity, activity.group)
    }

}
