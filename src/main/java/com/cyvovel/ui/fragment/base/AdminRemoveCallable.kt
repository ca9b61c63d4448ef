/*
 * Builds and sends the request that takes admin rights away from one group member, using the
 * fragment's current group id and the member's user id.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.GroupRequestFactory
import com.cyvovel.model.entity.GroupSearchData

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.GroupApi2 as GroupAdminApi

class AdminRemoveCallable(private val fragment: GroupMembersBaseFragment, private val member: GroupMember) : Callable<ApiResponse<GroupSearchData>> {
    override fun call(): ApiResponse<GroupSearchData> {
        // The !! throws NullPointerException when the fragment has no group loaded, so this must
        // only be called once a group is present.
        val group = fragment.getGroup()!!
        return GroupAdminApi.removeAdmin(GroupRequestFactory.getUpdateGroupAdminData(group._id(), member.userId))
    }
}
