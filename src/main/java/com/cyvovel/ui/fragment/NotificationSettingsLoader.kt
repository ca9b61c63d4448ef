/*
 * Callable that fetches notification settings through PushNotifications on the calling thread and
 * returns the response unchanged, whether or not it is valid.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.notifications.NotificationSettings
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.PushNotifications

internal object NotificationSettingsLoader : Callable<ApiResponse<NotificationSettings>> {

    override fun call(): ApiResponse<NotificationSettings> {
        return PushNotifications.getNotificationSettings()
    }
}
