/*
 * Pads the full-screen root by the system insets except the top, then shows the highlight offset
 * by the action bar plus the top inset, passing each disposable to the activity.
 */
package com.cyvovel.component.userEmojiList.ui

import android.view.View
import android.view.WindowInsets
import com.cyvovel.common.android.getDimen
import com.cyvovel.pro.R

class WindowInsetsListener (private val activity: UserEmojiActivity):View.OnApplyWindowInsetsListener
{
	// Returns the insets unchanged; an action bar of 56 and a top inset of 24 give an offset of
	// 80.
	override fun onApplyWindowInsets(view: View, insets: WindowInsets)=insets.apply {
		view.setPadding(systemWindowInsetLeft, 0, systemWindowInsetRight, systemWindowInsetBottom)
		val actionBar_size= activity.getDimen(R.dimen.actionBarSize)
		activity.getHighlightController()?.show(activity.getDimen(R.dimen.bottom_sheet_height)
		,(actionBar_size+systemWindowInsetTop)) { activity.forwardEvent(it) }
	}
}
