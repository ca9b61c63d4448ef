/*
 * Sets whether push notifications for invitation requests are enabled and returns the API
 * response.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable

import unnamed.ApiResponse
import unnamed.PushNotifications

internal class InvitationRequestsNotificationsCallable(private val enabled: Boolean) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        return PushNotifications.setInvitationRequestsNotifications(enabled)
    }
}
