/*
 * When run, hides the activity's permission dialog; it does nothing if no dialog is present.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Action

internal class MainActivityDelayedTask constructor(private val activity: MainActivity) : Action {
	override fun run() {
		val dialog = MainActivity.getPermissionDialog(this.activity)

		if (dialog != null) {
			dialog.onHide()
		}
	}
}
