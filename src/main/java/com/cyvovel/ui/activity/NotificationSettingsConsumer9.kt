/*
 * Hands each notification settings response straight to the activity's handleResponse, which
 * decides what to do.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class NotificationSettingsConsumer9<T>(private val activity: NotificationSettingsActivity) : Consumer<ApiResponse<Any>> {
    override fun accept(bo: ApiResponse<Any>) {
        activity.handleResponse(bo)
    }
}
