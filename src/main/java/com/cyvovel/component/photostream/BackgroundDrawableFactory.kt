/*
 * A lazy initializer that gives the activity a transparent ColorDrawable, which is later used as
 * the window background.
 */
package com.cyvovel.component.photostream

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

object BackgroundDrawableFactory : () -> ColorDrawable {
    override fun invoke(): ColorDrawable {
        return ColorDrawable(Color.TRANSPARENT)
    }
}
