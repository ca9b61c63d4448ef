/*
 * When called, sends the permission update for the activity's current member through GroupApi. The
 * !! throws a NullPointerException if no member is set.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.GroupRequestFactory
import com.cyvovel.model.entity.GroupSearchData

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.GroupApi2 as GroupApi

class MemberPermissionsCallable(private val activity: MemberPermissionsActivity) : Callable<ApiResponse<GroupSearchData>> {

    override fun call(): ApiResponse<GroupSearchData> {
        return GroupApi.updateMemberPermissions(
            GroupRequestFactory.getUpdateMemberPermissions(
                activity.member!!
            )
        )
    }
}
