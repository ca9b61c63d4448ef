/*
 * Tapping the close button finishes the activity, which then plays its fade exit.
 */
package com.cyvovel.component.userEmojiList.ui

import android.view.View

class CloseButtonListener (private val activity: UserEmojiActivity) : View.OnClickListener {

		override fun onClick(view: View) {
			activity.finish()
		}
}
