/*
 * Sends the fragment's current group search data as an update-permissions request and returns the
 * API response, throwing any request error to its caller.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupRequestFactory
import com.cyvovel.model.entity.GroupSearchData
import unnamed.ApiResponse
import unnamed.GroupApi2
import java.util.concurrent.Callable

internal class UpdatePermissionsCallable(private val mFragment: GroupPermissionFragment) : Callable<ApiResponse<GroupSearchData>> {

    @Throws(Exception::class)
    override fun call(): ApiResponse<GroupSearchData> {
        // groupSearchData must be set before call runs, or the !! throws a NullPointerException.
        val data = mFragment.groupSearchData!!
        return GroupApi2.updatePermissions(GroupRequestFactory.getUpdatePermissionsData(data))
    }

}
