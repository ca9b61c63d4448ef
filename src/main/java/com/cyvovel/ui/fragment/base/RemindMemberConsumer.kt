/*
 * On a successful reminder, marks the member as no longer remindable and replaces the row at the
 * captured position with a new ViewMember of the owner's viewType. A failed response changes
 * nothing.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.viewModel.ViewMember
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class RemindMemberConsumer(private val owner : GroupMembersBaseFragment, private val member : GroupMember, private val position : Int) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(response: ApiResponse<Any>)  {
        if (response.isSuccessful) {
            member.invitation.reminders.canRemind = false
            owner.adapter.replaceMember(position, ViewMember(owner.viewType, member))
        }
    }

}
