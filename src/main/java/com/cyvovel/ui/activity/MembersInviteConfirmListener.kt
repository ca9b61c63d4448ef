/*
 * Confirm handler that copies the activity's selected user ids into a new ArrayList and passes
 * them to the presenter's inviteEmails.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface
import unnamed.NotifyChannel

internal class MembersInviteConfirmListener(private val activity: MembersInviteActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.presenter.inviteEmails(ArrayList(MembersInviteActivity.getSelectedUserIds(activity!!)), NotifyChannel.DEFAULT)
    }
}
