/*
 * Reports the result of saving email notification settings: success does nothing, a no-network
 * response shows the no-internet dialog, and any other failure shows the generic error.
 */
package com.cyvovel.ui.activity

import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class EmailNotificationsResultConsumer(
        private val activity: EmailNotificationsActivity
): ValueConsumer<ApiResponse<Any>> {
    override fun accept(bo: ApiResponse<Any>) {
        if (bo.isSuccessful)
            return
        if (bo.isNoNetwork) {
            // Returning here keeps the generic error from also appearing.
            EmailNotificationsActivity.getNoInternetDialog(activity).show(activity.supportFragmentManager, "")
            return
        }
        activity.showGenericErrorMessage(true)
    }
}
