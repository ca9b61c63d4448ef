/*
 * When called, switches push notifications for chat messages on or off by the flag and returns the
 * API response.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.PushNotifications
import java.util.concurrent.Callable

internal class ChatNotificationsCallable(private val enabled: Boolean) : Callable<ApiResponse<*>> {
    override fun call(): ApiResponse<*> {
        return PushNotifications.setChatMessagesNotifications(enabled)
    }
}
