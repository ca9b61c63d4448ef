/*
 * Callback that sends the PUBLISH action to the activity's presenter.
 */
package com.cyvovel.component.postCreation

import unnamed.Callback3

internal class PublishActionListener(private val activity: PostCreationActivity) : Callback3 {
	override fun call() = activity.presenter.handleAction(PostCreationConstants.PUBLISH)
}
