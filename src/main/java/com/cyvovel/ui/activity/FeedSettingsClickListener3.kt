package com.cyvovel.ui.activity

import android.view.View

internal class FeedSettingsClickListener3(private val activity: FeedSettingsActivity) : View.OnClickListener {

	/**
	 * Every click calls setPrivacyMailCommentsOrder; the clicked view is ignored.
	 */
	override fun onClick(v: View) {
		activity.setPrivacyMailCommentsOrder()
	}

}
