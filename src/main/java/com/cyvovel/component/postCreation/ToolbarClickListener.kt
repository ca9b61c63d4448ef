/*
 * Click listener that sends the TOOLBAR action to the activity's presenter, ignoring the clicked
 * view.
 */
package com.cyvovel.component.postCreation

import android.view.View

internal class ToolbarClickListener(private val activity: PostCreationActivity) : View.OnClickListener {
	override fun onClick(v: View) = activity.presenter.handleAction(PostCreationConstants.TOOLBAR)
}
