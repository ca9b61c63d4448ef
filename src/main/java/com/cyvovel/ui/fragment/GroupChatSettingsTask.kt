/*
 * Fetches a group's chat settings by the group's id. It returns the server response directly, so
 * the call waits for the request.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.GroupChatSettings
import com.cyvovel.model.entity.group.Group
import unnamed.ApiResponse
import unnamed.ChatApi
import java.util.concurrent.Callable

internal class GroupChatSettingsTask(private val group: Group) : Callable<ApiResponse<GroupChatSettings>> {

    override fun call(): ApiResponse<GroupChatSettings> {
        return ChatApi.getGroupChatSettings(group._id())
    }
}
