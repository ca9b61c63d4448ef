package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ValueConsumer

class NotificationSettingsConsumer4(private val activity: NotificationSettingsActivity) : ValueConsumer<ApiResponse<Any>> {

    /**
     * Passes the response on unchanged, including null.
     */
    override fun accept(t: ApiResponse<Any>?) {
        activity.handleResponse(t)
    }

}
