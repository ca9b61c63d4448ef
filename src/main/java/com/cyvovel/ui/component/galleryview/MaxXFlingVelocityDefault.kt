/*
 * Supplies the default horizontal fling velocity limit by passing 650 to ScreenUtils.pxToDp.
 */
package com.cyvovel.ui.component.galleryview

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.ScreenUtils

internal object MaxXFlingVelocityDefault : () -> Float {

    override fun invoke(): Float {
        return ScreenUtils.pxToDp(650.0f)
    }
}
