/*
 * Reads the email-settings switch and the subscribe-to-updates checkbox from the activity's cached
 * views. It sends both flags in one AccountApi2.updateNotifications call and returns the response,
 * whose ApiResponse<Any> type matches what EmailNotificationsResultConsumer accepts.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.SwitchCompat
import com.cyvovel.ViewIds
import unnamed.AccountApi2
import unnamed.ApiResponse
import java.util.concurrent.Callable

internal class EmailSettingsSaveCallable(
        private val activity: EmailNotificationsActivity
): Callable<ApiResponse<Any>> {
    override fun call(): ApiResponse<Any> {
        // Each cast throws if its cached view is missing or has another type, so the call fails
        // before any request is sent.
        val swt : SwitchCompat = activity.findCachedViewById(ViewIds.swEmailSettings) as SwitchCompat
        val checked : Boolean = swt.isChecked
        val chb : AppCompatCheckBox = activity.findCachedViewById(ViewIds.chbSubscribeToUpdate) as AppCompatCheckBox
        return AccountApi2.updateNotifications(
                checked, chb.isChecked)
    }
}
