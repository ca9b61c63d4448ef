/*
 * Returns the theme's textColor attribute, resolved against the activity each time it is invoked.
 */
package com.cyvovel.component.calling

import unnamed.ViewStyler

internal class TextColorProvider(private val activity: CallingActivity) : () -> Int {
    override fun invoke(): Int {
        return ViewStyler.resolveColor(activity, android.R.attr.textColor)
    }
}
