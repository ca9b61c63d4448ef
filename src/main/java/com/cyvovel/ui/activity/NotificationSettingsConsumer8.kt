/*
 * Passes every ApiResponse it receives, whatever the outcome, straight to the activity's
 * handleResponse, with no logic of its own.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

class NotificationSettingsConsumer8 : Consumer<ApiResponse<Any?>> {
    private val activity: NotificationSettingsActivity

    constructor(activity: NotificationSettingsActivity) {
        this.activity = activity
    }

    override fun accept(response: ApiResponse<Any?>) {
        activity.handleResponse(response)
    }
}
