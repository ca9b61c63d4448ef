/*
 * Passes each notification settings response to the activity's static handleResponse, so all
 * handling stays in the activity.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class NotificationSettingsObserver internal constructor(private val activity: NotificationSettingsActivity) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(settingsResponse: ApiResponse<Any>) {
        NotificationSettingsActivity.handleResponse(activity, settingsResponse)
    }
}
