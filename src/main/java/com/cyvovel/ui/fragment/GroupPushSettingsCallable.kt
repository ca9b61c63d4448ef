/*
 * Sends a group's notification preferences, read from the fragment's four checkboxes (emoji,
 * comments, posts and group chat), and returns the server's ApiResponse. The contacts group and
 * every other group go through different API calls.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.PushNotificationApi
import unnamed.PushNotifications

internal class GroupPushSettingsCallable(private val outer: GroupNotificationPreferencesFragment) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        // The contacts group uses the account-wide push settings call, and any other group is
        // updated by its id. The group must be set, because a null group throws.
        return if (GroupNotificationPreferencesFragment.getGroup(outer)!!.isContacts) {
            val emoji = (outer.findCachedViewById(ViewIds.chbEmoji) as AppCompatCheckBox?)!!.isChecked
            val comment = (outer.findCachedViewById(ViewIds.chbComments) as AppCompatCheckBox?)!!.isChecked
            val posts = (outer.findCachedViewById(ViewIds.chbPosts) as AppCompatCheckBox?)!!.isChecked
            val groupChat = (outer.findCachedViewById(ViewIds.chbGroupChat) as AppCompatCheckBox?)!!.isChecked
            PushNotificationApi.updatePushSettings(emoji, comment, posts, groupChat)
        } else {
            val groupId = GroupNotificationPreferencesFragment.getGroup(outer)!!._id()
            // The checkbox values are passed in the order emoji, comments, posts, group chat, the
            // same order as in the updatePushSettings branch above.
            PushNotifications.setGroupNotifications(groupId, (outer.findCachedViewById(ViewIds.chbEmoji) as AppCompatCheckBox?)!!.isChecked, (outer.findCachedViewById(ViewIds.chbComments) as AppCompatCheckBox?)!!.isChecked, (outer.findCachedViewById(ViewIds.chbPosts) as AppCompatCheckBox?)!!.isChecked, (outer.findCachedViewById(ViewIds.chbGroupChat) as AppCompatCheckBox?)!!.isChecked)
        }
    }
}
