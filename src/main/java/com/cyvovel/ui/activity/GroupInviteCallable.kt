package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.GroupMembersApi2
import java.util.concurrent.Callable

/**
 * Invites exactly one user. Throws if GroupInvitationActivity.getUserId returns null.
 */
internal class GroupInviteCallable(private val listener: GroupInvitationDialogClickListener) : Callable<ApiResponse<*>> {
    override fun call(): ApiResponse<*> {
        return GroupMembersApi2.inviteMembers(
            listener.community.id(),
            null,
            listOf(GroupInvitationActivity.getUserId(listener.activity)!!))
    }
}
