/*
 * Syncs the share options view with a list of text styles: each style is mapped to its option, and
 * then all three options are switched on or off.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.R
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView
import unnamed.TextStyle

internal class SpansToShareOptionsAction(val activity: PostCreationActivity) : Function1<List<TextStyle>, Unit> {
	override fun invoke(spans: List<TextStyle>) {
		val spansOptions = spans.map {
			when (it) {
				TextStyle.BOLD -> FeedShareOptionsView.Option.BOLD
				TextStyle.ITALIC -> FeedShareOptionsView.Option.ITALIC
				TextStyle.STRIKE_THROUGH -> FeedShareOptionsView.Option.STRIKE_THROUGH
			}
		}

		// Every option is set explicitly, so an option missing from the styles is turned off
		// rather than left on, and repeated styles change nothing.
		listOf(FeedShareOptionsView.Option.BOLD, FeedShareOptionsView.Option.ITALIC, FeedShareOptionsView.Option.STRIKE_THROUGH).forEach {
			if (spansOptions.contains(it)) {
				activity.findViewById<FeedShareOptionsView>(R.id.shareOptionsView).activateOption(it)
			} else {
				activity.findViewById<FeedShareOptionsView>(R.id.shareOptionsView).deactivateOption(it)
			}
		}
	}
}
