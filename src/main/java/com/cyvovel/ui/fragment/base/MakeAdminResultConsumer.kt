/*
 * Handles the make-admin response. Success marks the member ADMIN locally, broadcasts the change
 * and refreshes the fragment; failures only show a message.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.type.GroupRoleType
import com.cyvovel.pro.R
import com.cyvovel.application.Broadcasts
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class MakeAdminResultConsumer(
        private val fragment: GroupMembersBaseFragment,
        private val member: GroupMember
) : Consumer<ApiResponse<GroupSearchData>> {

    override fun accept(res: ApiResponse<GroupSearchData>) {
        if (res.isSuccessful) {
            member.role = GroupRoleType.ADMIN
            Broadcasts.broadcastAdminAdded(member)
            fragment.onDataChanged()
        } else if (res.statusCode == 412) {
            // Shown for HTTP 412; every other unsuccessful response gets the generic make-admin
            // error below.
            fragment.baseActivity.showInfoResource(R.string.group_members_make_admin_blocking_error)
        } else {
            fragment.baseActivity.showInfoResource(R.string.group_members_make_admin_error)
        }
    }
}
