/*
 * Declines the group invitation, choosing DECLINE_FUTURE when the decline-all-future box is
 * checked and plain DECLINE otherwise, and reports the outcome to the activity's invitation
 * listener.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import com.cyvovel.ViewIds
import unnamed.GroupActions

internal class GroupDeclineClickListener(private val activity: GroupActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val chbDeclineAllFuture = activity.findCachedViewById(ViewIds.chbDeclineAllFuture) as AppCompatCheckBox

        GroupActions.handleInvitationAction(activity, activity.group._id(),
                if (chbDeclineAllFuture.isChecked) GroupActions.InvitationAction.DECLINE_FUTURE else GroupActions.InvitationAction.DECLINE, null, GroupActivity.getInvitationListener(activity))
    }
}
