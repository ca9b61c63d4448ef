/*
 * Handles the server response to a group notification settings update. On success it broadcasts an
 * intent with the group id and the current state of four checkboxes: emoji, comments, posts and
 * group chat. On failure it shows a message through the host activity.
 */
package com.cyvovel.ui.fragment

import android.content.Intent
import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import com.cyvovel.application.Broadcasts
import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

class NotificationSettingsResultConsumer(private val fragment: GroupNotificationPreferencesFragment) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(response: ApiResponse<Any>) {
        if (response.isSuccessful) {
            val intent = Intent()
            // The checkbox states are read when the response arrives, not when the request was
            // sent. This throws if the fragment's group or view is gone.
            intent.putExtra("groupId", fragment.group!!._id())
            intent.putExtra("notificationSettingsEmoji", fragment.requireView().findViewById<AppCompatCheckBox>(ViewIds.chbEmoji).isChecked)
            intent.putExtra("notificationSettingsChatMessages", fragment.requireView().findViewById<AppCompatCheckBox>(ViewIds.chbComments).isChecked)
            intent.putExtra("notificationSettingsPosts", fragment.requireView().findViewById<AppCompatCheckBox>(ViewIds.chbPosts).isChecked)
            // The result is not used: the group chat setting is sent for every group.
            fragment.group!!.isContacts
            intent.putExtra("notificationSettingsGroupChat", fragment.requireView().findViewById<AppCompatCheckBox>(ViewIds.chbGroupChat).isChecked)
            Broadcasts.broadcastNotificationSettingsUpdated(intent)
        } else {
            // A bad request maps to the turn-on-notifications message. Any other failure gets the
            // generic error.
            fragment.hostActivity!!.showInfoResource(if (response.isBadRequest) R.string.notifications_settings_text_turn_on_notifications else R.string.common_something_went_wrong)
        }
    }
}
