/*
 * Fetches the current group and its chat settings in one batch call, copies the chat flag into the
 * group, saves the group, and returns whether the group was not found.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.GroupChatSettings
import com.cyvovel.model.entity.batch.BatchRequest
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.group.NetworkGroup

import java.util.concurrent.Callable

import kotlin.Pair

import unnamed.BatchRequestExecutor

class GroupLoadCallable(private val activity: GroupActivity) : Callable<Pair<Boolean, Group?>> {

    override fun call(): Pair<Boolean, Group?> {
        val requests = ArrayList<BatchRequest>()
        requests.add(BatchRequest.get(String.format("/group/%s", activity.currentGroup()._id()), NetworkGroup::class.java))
        requests.add(BatchRequest.get(String.format("/chat/group/%s/settings", activity.currentGroup()._id()),
                GroupChatSettings::class.java))
        val responses = BatchRequestExecutor.executeBatches(requests)

        // The code reads index 0 as the group and index 1 as the settings, matching the order in
        // which the requests were added.
        val group = responses[0]
        val groupChatSettings = responses[1]
        var activityGroup: Group? = null

        // Settings are optional: a valid group is still converted and saved without them, just
        // with its chat flag left unchanged.
        if (group.hasValidData()) {
            if (groupChatSettings.hasValidData()) {
                val settings = groupChatSettings.data as GroupChatSettings
                (group.data as NetworkGroup).isTurnOnGroupChat = settings.isTurnOnGroupChat
            }

            activityGroup = (group.data as NetworkGroup).toGroup()
            activity.groupDataSource().saveGroup(activityGroup)
        }

        // The first value is the group response's not-found state. The group is null whenever the
        // group response had no valid data.
        return Pair(group.isNotFound(), activityGroup)
    }

}
