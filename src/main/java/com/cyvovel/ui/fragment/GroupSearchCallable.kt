/*
 * Fetches search data for the fragment's group by its id through GroupApi2. The group is read with
 * !!, so a null group makes call() throw.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupSearchData
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupApi2

internal class GroupSearchCallable(private val fragment: GroupPermissionFragment) : Callable<ApiResponse<GroupSearchData>> {
    override fun call(): ApiResponse<GroupSearchData> {
        return GroupApi2.getGroupSearch(fragment.group!!._id())
    }
}
