/*
 * Merges one group's notification flags from an intent's extras into the activity's stored
 * settings and returns those settings. A missing extra keeps the group's current value.
 */
package com.cyvovel.ui.activity

import android.content.Intent
import com.cyvovel.model.entity.notifications.NotificationSettings
import java.util.concurrent.Callable

internal class NotificationSettingsUpdateCallable(private val activity: NotificationSettingsActivity, private val groupId: String, private val intent: Intent) : Callable<NotificationSettings> {

    override fun call(): NotificationSettings? {
        val index = NotificationSettingsActivity.findGroupIndex(activity, groupId)

        // A negative index skips the merge, and the stored settings are returned unchanged.
        if (index > -1) {
            val settings = NotificationSettingsActivity.getSettings(activity)!!
            val groupData = settings.groups[index]

            with (intent) {
                groupData.emojis = getBooleanExtra("notificationSettingsEmoji", groupData.emojis)
                groupData.comments = getBooleanExtra("notificationSettingsChatMessages", groupData.comments)
                groupData.posts = getBooleanExtra("notificationSettingsPosts", groupData.posts)
                // The group-chat extra defaults to the current groupChat, and its value is written
                // to both chat and groupChat.
                val groupChat = getBooleanExtra("notificationSettingsGroupChat", groupData.groupChat)
                groupData.chat = groupChat
                groupData.groupChat = groupData.chat
            }
        }
        return NotificationSettingsActivity.getSettings(activity)
    }
}
