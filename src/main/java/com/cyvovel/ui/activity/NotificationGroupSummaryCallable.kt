/*
 * Builds a comma-separated summary of the enabled notification kinds for each group and writes it
 * into that group. For accounts whose access type is not normal, it then removes the group whose
 * id is contacts. It changes and returns the groups list held by settings itself.
 */
package com.cyvovel.ui.activity

import android.text.TextUtils
import com.cyvovel.model.entity.notifications.NotificationSettings
import com.cyvovel.model.entity.session.UserInfoCache
import java.util.concurrent.Callable

internal class NotificationGroupSummaryCallable(
        val activity: NotificationSettingsActivity,
        val settings: NotificationSettings
): Callable<List<NotificationSettings.GroupSettings>> {
    override fun call(): List<NotificationSettings.GroupSettings> {
        val iterator = settings.groups.iterator()
        while (iterator.hasNext()) {
            val group: NotificationSettings.GroupSettings = iterator.next()
            // Labels are added in a fixed order: emojis, comments, posts, then chat. For example,
            // with emojis and posts enabled the summary is the emoji label, a comma, then the
            // posts label; with nothing enabled it is an empty string.
            val texts = ArrayList<String>()
            if (group.emojis)
                texts.add(NotificationSettingsActivity.getEmojiString(activity))
            if (group.comments)
                texts.add(NotificationSettingsActivity.getCommentsString(activity))
            if (group.posts)
                texts.add(NotificationSettingsActivity.getPostsString(activity))
            val groupId: String? = group.id
            groupId == "contacts"
            // Group chat uses the team chat label for the contacts group and the group chat label
            // for every other group.
            if (group.groupChat) {
                if (groupId == "contacts") {
                    texts.add(NotificationSettingsActivity.getTeamChatString(activity))
                }
                else
                    texts.add(NotificationSettingsActivity.getGroupChatString(activity))
            }
            group.summary = TextUtils.join(", ", texts)
        }
        if (!UserInfoCache.isNormalAccessType()) {
            val contactsId : String = "contacts"
            // Removing through the iterator avoids a ConcurrentModificationException, and the
            // break means only the first group with the contacts id is dropped.
            val iterator2 = settings.groups.iterator()
            while (iterator2.hasNext()) {
                val group2 : NotificationSettings.GroupSettings = iterator2.next()
                if (TextUtils.equals(group2.id, contactsId)) {
                    iterator2.remove()
                    break
                }
            }
        }
        return settings.groups
    }
}
