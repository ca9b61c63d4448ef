/*
 * Passes each ApiResponse it receives to NotificationSettingsActivity.handleResponse, together
 * with the activity given at construction.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ValueConsumer

class NotificationSettingsConsumer7<T>(private val activity: NotificationSettingsActivity) : ValueConsumer<ApiResponse<Any?>> {

    override fun accept(response: ApiResponse<Any?>) {
        NotificationSettingsActivity.handleResponse(activity, response)
    }
}
