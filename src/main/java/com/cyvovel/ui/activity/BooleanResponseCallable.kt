/*
 * Runs PushNotifications.setChatMessagesSound with the flag fixed at construction, as a Callable
 * returning the response.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.PushNotifications

internal class BooleanResponseCallable(private val enabled: Boolean) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        return PushNotifications.setChatMessagesSound(enabled)
    }
}
