/*
 * Click listener that sends the OPTIONS action to the activity's presenter; the clicked view is
 * ignored.
 */
package com.cyvovel.component.postCreation

import android.view.View

internal class OptionClickListener(private val activity: PostCreationActivity) : View.OnClickListener {
	override fun onClick(v: View) = activity.presenter.handleAction(PostCreationConstants.OPTIONS)
}
