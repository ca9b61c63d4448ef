/*
 * Forwards every click on the attached view to the activity's subscribe-to-updates toggle.
 */
package com.cyvovel.ui.activity

import android.view.View

class EmailNotificationsClickListener(private val activity: EmailNotificationsActivity) : View.OnClickListener {

	override fun onClick(v: View?) {
		activity.toggleSubscribeToUpdates()
	}

}
