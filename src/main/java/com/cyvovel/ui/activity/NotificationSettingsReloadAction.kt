/*
 * Callback that asks the activity to reload its notification settings each time it is invoked.
 */
package com.cyvovel.ui.activity


internal class NotificationSettingsReloadAction constructor(private val activity: NotificationSettingsActivity) : Function0<Unit> {
	override fun invoke() {
		this.reloadSettings()
	}

	fun reloadSettings() {
		NotificationSettingsActivity.reloadSettings(this.activity)
	}
}
