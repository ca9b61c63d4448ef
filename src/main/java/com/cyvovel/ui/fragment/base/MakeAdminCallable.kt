/*
 * Makes a blocking call asking GroupApi2 to make a member admin of the fragment's group, built
 * from the group id and the member's userId.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.GroupRequestFactory
import com.cyvovel.model.entity.GroupSearchData
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupApi2

internal class MakeAdminCallable(
        private val fragment: GroupMembersBaseFragment,
        private val member: GroupMember
) : Callable<ApiResponse<GroupSearchData>> {

    override fun call(): ApiResponse<GroupSearchData> {
        // getGroup() must be non-null when this runs, otherwise it throws.
        return GroupApi2.makeAdmin(GroupRequestFactory.getUpdateGroupAdminData(
                fragment.getGroup()!!._id(),
                member.userId)
        )
    }
}
