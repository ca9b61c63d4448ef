/*
 * Background task that sets the mentions sound push setting to the given flag and returns the
 * server's response.
 */
package com.cyvovel.ui.activity

import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.PushNotifications

internal class BooleanFlagCallable2(private val flag: Boolean) : Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        return PushNotifications.setMentionsSound(flag)
    }
}
