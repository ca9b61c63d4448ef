/*
 * Builds a member-settings update for the activity's group from the post and birthday checkboxes,
 * sends it through GroupApi2, and returns the API response.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupRequestFactory
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.GroupApi2

internal class MyPermissionsUpdateSettingsCallable(private val activity: MyPermissionsActivity) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        val groupId = activity.group._id()
        // The boxes are read when call runs, not when the callable is built.
        val chbMyPost = activity.findCachedViewById(ViewIds.chbMyPost) as AppCompatCheckBox
        val chbMyBirthday = activity.findCachedViewById(ViewIds.chbMyBirthday) as AppCompatCheckBox
        return GroupApi2.updateMemberSettings(GroupRequestFactory.getUpdateSettings(groupId, chbMyPost.isChecked, chbMyBirthday.isChecked))
    }
}
