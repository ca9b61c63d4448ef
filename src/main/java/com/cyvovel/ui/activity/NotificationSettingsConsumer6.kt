/*
 * Shows loaded notification settings or an error, after first hiding the progress view. With valid
 * data it stores and applies the settings and reveals the list. A no-network response opens the
 * no-internet dialog. Any other failure, including a null response, shows the generic error
 * message.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.notifications.NotificationSettings
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class NotificationSettingsConsumer6 constructor(private val activity: NotificationSettingsActivity) : ValueConsumer<ApiResponse<NotificationSettings>> {
	override fun accept(bo: ApiResponse<NotificationSettings>?) {
		this.activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE

		if (bo != null && bo.hasValidData()) {
			NotificationSettingsActivity.setSettings(this.activity, bo.data)
			NotificationSettingsActivity.applySettings(this.activity, NotificationSettingsActivity.getSettings(this.activity))
			this.activity.findViewById<ListView>(ViewIds.lvNotificationsSettings).visibility = View.VISIBLE
		} else {
			if (bo != null && bo.isNoNetwork) {
				NotificationSettingsActivity.getNoInternetDialog(this.activity).show(this.activity.supportFragmentManager, "")
			} else {
				this.activity.showGenericErrorMessage(true)
			}
		}
	}
}
