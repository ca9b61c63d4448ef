/*
 * Closes the video screen by finishing its activity on any click.
 */
package com.cyvovel.ui.component.video

import android.view.View

internal class CloseClickListener(private val activity: VideoViewActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.finish()
	}
}
