/*
 * When a post destination is selected, sends the CHOOSE_DESTINATION action to the activity's
 * presenter.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.ui.component.postDestination.PostDestinationView

class PostDestinationClickListener internal constructor(private val activity: PostCreationActivity) : PostDestinationView.OnPostClickListener {
	override fun onPostSelected() {
		activity.presenter.handleAction(PostCreationConstants.CHOOSE_DESTINATION)
	}
}
