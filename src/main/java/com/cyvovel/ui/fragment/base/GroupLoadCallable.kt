/*
 * Performs a blocking fetch of a group's search settings by id from GroupApi2;
 * GroupSearchFormFragment runs it on the io scheduler.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.GroupSearchData
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupApi2

internal class GroupLoadCallable(
        private val groupId: String
) : Callable<ApiResponse<GroupSearchData>> {

    override fun call(): ApiResponse<GroupSearchData> {
        return GroupApi2.getGroupSearch(groupId)
    }
}
