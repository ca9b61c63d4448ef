/*
 * Pads the view to the left, right and bottom system window insets with zero top padding, then
 * returns the insets unchanged.
 */
package com.cyvovel.component.photostream.gallery

import android.view.View
import android.view.WindowInsets

internal object PaddingInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        return insets
    }

}
