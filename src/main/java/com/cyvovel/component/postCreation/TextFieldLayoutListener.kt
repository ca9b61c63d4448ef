/*
 * On each global layout pass, sets the text field's popup width to the field's width plus 50 dp in
 * pixels. For example, a field 1000 px wide at density 3 gets a 1150 px popup.
 */
package com.cyvovel.component.postCreation

import android.view.ViewTreeObserver
import com.cyvovel.R
import com.cyvovel.ui.component.tagsMentions.view.TMEditText
import unnamed.ScreenUtils

internal class TextFieldLayoutListener(private val activity: PostCreationActivity) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() = activity.findViewById<TMEditText>(R.id.textField)
			.setPopupWidth(activity.findViewById<TMEditText>(R.id.textField).width + ScreenUtils.dpToPx(50f))
}
