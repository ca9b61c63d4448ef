/*
 * Handles the response to a remove-admin request: on success it demotes the member locally and
 * broadcasts the change, otherwise it shows an error message through the fragment's activity.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.type.GroupRoleType
import com.cyvovel.pro.R

import unnamed.ApiResponse
import unnamed.ValueConsumer

class AdminRemoveConsumer(private val fragment: GroupMembersBaseFragment, private val member: GroupMember) : ValueConsumer<ApiResponse<GroupSearchData>> {
    override fun accept(response: ApiResponse<GroupSearchData>) {
        if (response.isSuccessful) {
            // The local role changes only after the server accepts the request, so a failed call
            // leaves the member with the role they already had.
            member.setRole(GroupRoleType.CONTRIBUTOR)
            Broadcasts.broadcastAdminRemoved(member)
        } else {
            fragment.baseActivity.showInfoResource(R.string.group_members_remove_admin_error)
        }
    }

}
