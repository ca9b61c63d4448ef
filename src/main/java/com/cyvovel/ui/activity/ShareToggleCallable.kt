/*
 * Switches push notifications on or off through the API when called, and returns its response
 * unchanged.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.PushNotifications
import java.util.concurrent.Callable

internal class ShareToggleCallable internal constructor(private val enabled: Boolean) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        return PushNotifications.setPushEnabled(enabled)
    }
}
