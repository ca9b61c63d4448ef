/*
 * Fetches the settings for the activity's group, using that group's id, and returns the raw API
 * response.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.GroupSettings
import unnamed.ApiResponse
import unnamed.GroupApi2
import java.util.concurrent.Callable

class GroupSettingsCallable(private val activity: GroupAlertsPreferencesActivity) :
		Callable<ApiResponse<GroupSettings>> {

    override fun call(): ApiResponse<GroupSettings> {
        return GroupApi2.getGroupSettings(activity.group._id())
    }

}
