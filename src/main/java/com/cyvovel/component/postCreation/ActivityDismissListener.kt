/*
 * When a dialog is dismissed, tells the post creation activity to adjust its content height,
 * passing false.
 */
package com.cyvovel.component.postCreation

import android.content.DialogInterface

internal class ActivityDismissListener(private val activity: PostCreationActivity) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface) {
		activity.adjustContentHeight(false)
	}
}
