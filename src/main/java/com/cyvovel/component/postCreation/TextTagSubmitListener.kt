/*
 * When the delayed text listener fires, sends TAG_QUERY to the presenter with the text and tag in
 * the extras; either value may be null.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle
import com.cyvovel.ui.component.DelayTextListeners

internal class TextTagSubmitListener(private val activity: PostCreationActivity) : DelayTextListeners.DelayTextListener {

	override fun onDelayedQuery(text: String?, tag: String?) {
		val extras = Bundle()
		extras.putString("text", text)
		extras.putString("tag", tag)
		activity.presenter.handleAction(PostCreationConstants.TAG_QUERY, extras)
	}
}
