/*
 * Submits a post from the activity's text field. The presenter first receives the plain and
 * formatted text through setStatus, and then SUBMIT_POST with extras, so the text is already set
 * when the submit action is handled.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle
import com.cyvovel.R
import com.cyvovel.ui.component.postDestination.PostDestinationView
import com.cyvovel.ui.component.postDestination.PostVisibility
import com.cyvovel.ui.component.tagsMentions.view.TMEditText

internal class PostTextSubmitTask(private val activity: PostCreationActivity) : Runnable {
	override fun run() {
		activity.presenter.setStatus(
				activity.findViewById<TMEditText>(R.id.textField).text.toString(),
				activity.findViewById<TMEditText>(R.id.textField).getFormattedText())
		val extras = Bundle()
		// Only the first destination decides public_post; with no destinations the key is left out
		// of the extras.
		activity.findViewById<PostDestinationView>(R.id.postDestination).items.firstOrNull()?.let {
			extras.putBoolean("public_post", it.visibility == PostVisibility.PUBLIC)
		}
		activity.presenter.handleAction(PostCreationConstants.SUBMIT_POST, extras)
	}
}
