/*
 * Passes each API response it receives straight to the notification settings activity's
 * handleResponse for processing.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class NotificationSettingsConsumer2<T> internal constructor(private val activity: NotificationSettingsActivity) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(bo: ApiResponse<Any>) {
        activity.handleResponse(bo)
    }
}
