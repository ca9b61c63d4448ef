/*
 * Pads the view by the left and right insets and by the bottom inset plus dimen_big, with the top
 * set to 0.
 */
package com.cyvovel.component.calling

import android.view.View
import android.view.WindowInsets
import com.cyvovel.pro.R

internal class ContentInsetsListener(private val activity: CallingActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(insets.systemWindowInsetLeft, 0,
                insets.systemWindowInsetRight, insets.systemWindowInsetBottom + activity.resources.getDimensionPixelSize(R.dimen.dimen_big))
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }
}
