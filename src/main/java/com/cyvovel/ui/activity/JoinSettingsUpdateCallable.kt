/*
 * Sends the new "how members join" settings to the API and, on valid data, copies the returned
 * access fields into the activity's group, the local database and listeners. The response is built
 * on a background-capable Callable path and returned as is, so callers see failures too.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.GroupCommonRequestData
import com.cyvovel.model.entity.GroupCreateUpdateResponse
import unnamed.ApiResponse
import unnamed.GroupApi2
import unnamed.GroupLocalDataSource
import java.util.concurrent.Callable

internal class JoinSettingsUpdateCallable internal constructor(private val activity: HowMembersJoinSettingsActivity, private val request: GroupCommonRequestData) : Callable<ApiResponse<GroupCreateUpdateResponse>> {
    override fun call(): ApiResponse<GroupCreateUpdateResponse> {
        val response = GroupApi2.updateHowMembersJoin(request)
        if (response.hasValidData()) {
            val database = App.component.provideDatabase()
            val dataSource = GroupLocalDataSource(database)
            // The group is saved in its pre-response state first; the access fields from the
            // response are then written to it separately by updateGroupAccess below.
            dataSource.saveGroup(activity.group!!)
            // Only the five access fields are taken from the response; every other group field
            // keeps the activity's current value.
            val group = activity.group!!.toBuilder()
                    .setIsPublic(response.data.isPublic).setIsPublicApply(response.data.isPublicApply)
                    .setGroupAccessType(response.data.groupAccessType).setPublicUrlId(response.data.publicUrlId)
                    .setShowInPublicDirectory(response.data.showInPublicDirectory)
                    .build()
            activity.group = group
            dataSource.updateGroupAccess(activity.group!!._id(), response.data.isPublic, response
                    .data.isPublicApply, response.data.groupAccessType, response.data.publicUrlId,
                    response.data.showInPublicDirectory)
            // Listeners get the updated group object, and the group's feed is told to reload.
            Broadcasts.broadcastGroupUpdated(activity.group)
            Broadcasts.broadcastGroupFeedReload(activity.group!!._id())
        }
        // Returned unchanged in every case, so the caller can react to errors or no-network
        // itself.
        return response
    }
}
