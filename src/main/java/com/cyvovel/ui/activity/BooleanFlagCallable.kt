/*
 * Callable that calls PushNotifications.setMentionsNotifications with the flag fixed at
 * construction and returns its ApiResponse.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.PushNotifications

internal class BooleanFlagCallable(private val enabled: Boolean) : Callable<ApiResponse<*>> {
    override fun call(): ApiResponse<*> {
        return PushNotifications.setMentionsNotifications(enabled)
    }
}
