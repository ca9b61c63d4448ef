/*
 * For a group with apply questions, opens the group info screen for the invitation. With none,
 * accepts the invitation directly and reports to the activity's invitation listener.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import unnamed.GroupActions

internal class GroupJoinClickListener(private val activity: GroupActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val applyQuestions = activity.group.applyQuestions
        if (!applyQuestions.isEmpty()) {
            GroupInfoActivity.startFromInvitation(activity, activity.group)
        } else {
            GroupActions.handleInvitationAction(activity, activity.group._id(), GroupActions.InvitationAction.ACCEPT, null, GroupActivity.getInvitationListener(activity))
        }
    }
}
