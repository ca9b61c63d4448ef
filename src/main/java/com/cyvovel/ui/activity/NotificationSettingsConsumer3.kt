/*
 * Passes each API response to the activity's static handleResponse without handling it itself.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class NotificationSettingsConsumer3(private val activity: NotificationSettingsActivity) : ValueConsumer<ApiResponse<Any>> {
    override fun accept(response: ApiResponse<Any>) {
        NotificationSettingsActivity.handleResponse(activity, response)
    }
}
