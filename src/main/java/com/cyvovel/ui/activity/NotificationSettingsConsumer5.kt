/*
 * Applies each received notification settings object to the activity through
 * NotificationSettingsActivity.applySettings.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.notifications.NotificationSettings
import io.reactivex.functions.Consumer

internal class NotificationSettingsConsumer5(private val activity: NotificationSettingsActivity) : Consumer<NotificationSettings> {
    override fun accept(settings: NotificationSettings) {
        NotificationSettingsActivity.applySettings(activity, settings)
    }
}
