/*
 * Forwards every click to the activity's onFeedSettingsClicked, ignoring which view was clicked.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class FeedSettingsDbClickListener(
		private val activity: FeedSettingsActivity) : View.OnClickListener {

	override fun onClick(v: View) {
		activity.onFeedSettingsClicked()
	}

}
