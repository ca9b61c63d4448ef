/*
 * Supplies the default vertical fling velocity limit by passing 1000 to ScreenUtils.pxToDp.
 */
package com.cyvovel.ui.component.galleryview

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.ScreenUtils

internal object MaxYFlingVelocityDefault : () -> Float {

    override fun invoke(): Float {
        return ScreenUtils.pxToDp(1000.0f)
    }
}
