package com.cyvovel.ui.activity

import android.view.View
import android.view.WindowInsets

/**
 * The viewers (AvatarActivity, ImageViewActivity) draw under the system bars; their top bar is
 * padded by the status bar so its buttons stay below it.
 */
internal object InsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
        return insets
    }
}

internal typealias ImageViewInsetsListener = InsetsListener
