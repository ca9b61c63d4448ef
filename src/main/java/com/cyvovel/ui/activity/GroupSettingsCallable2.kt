package com.cyvovel.ui.activity

import com.cyvovel.model.entity.GroupSettings
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupApi2

internal class GroupSettingsCallable2(private val activity: MyPermissionsActivity) : Callable<ApiResponse<GroupSettings>> {
    override fun call(): ApiResponse<GroupSettings> {
        // The group id is read when the call runs.
        return GroupApi2.getGroupSettings(activity.group._id())
    }
}
