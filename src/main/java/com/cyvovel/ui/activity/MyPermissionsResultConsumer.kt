/*
 * Reports a failed save to the activity when the response is unsuccessful, and does nothing here
 * on success.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import io.reactivex.functions.Consumer

internal class MyPermissionsResultConsumer(private val activity: MyPermissionsActivity) : Consumer<ApiResponse<Any>> {

    override fun accept(response: ApiResponse<Any>) {
        if (!response.isSuccessful) {
            activity.onSaveFailed()
        }
    }
}
