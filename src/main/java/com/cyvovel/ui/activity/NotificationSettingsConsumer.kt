/*
 * Passes every notification settings response, successful or not, to the activity's
 * handleResponse.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class NotificationSettingsConsumer(private val activity: NotificationSettingsActivity) : Consumer<ApiResponse<Any>> {

    override fun accept(response: ApiResponse<Any>) {
        activity.handleResponse(response)
    }
}
