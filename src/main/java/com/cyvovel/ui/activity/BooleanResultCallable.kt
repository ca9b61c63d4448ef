/*
 * Wraps PushNotifications.setMwAndGroupsSound with the given flag as a Callable and returns its
 * ApiResponse unchanged.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.PushNotifications

class BooleanResultCallable(private val enabled: Boolean) : Callable<ApiResponse<Any>> {

    override fun call(): ApiResponse<Any> {
        return PushNotifications.setMwAndGroupsSound(enabled)
    }
}
