/*
 * Sends an invitation reminder for one member of the owner's group as a blocking call. It throws
 * if the owner's group is still null.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.GroupMember
import unnamed.ApiResponse
import unnamed.GroupApi2
import java.util.concurrent.Callable

internal class RemindMemberCallable(private val owner : GroupMembersBaseFragment, private val member : GroupMember) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        return GroupApi2.sendInvitationReminder(owner.group!!._id(), member.userId)
    }

}
