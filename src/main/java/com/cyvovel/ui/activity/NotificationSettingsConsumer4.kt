/*
 * Hands each notification-settings API response to NotificationSettingsActivity.handleResponse,
 * with no handling of its own.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ValueConsumer

class NotificationSettingsConsumer4(private val activity: NotificationSettingsActivity) : ValueConsumer<ApiResponse<Any>> {

    /**
     * Passes the response on unchanged.
     */
    override fun accept(t: ApiResponse<Any>) {
        activity.handleResponse(t)
    }

}
