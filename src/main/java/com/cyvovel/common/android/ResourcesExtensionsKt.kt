package com.cyvovel.common.android

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Three columns on tablets or in landscape, two otherwise.
 */
fun Resources.defaultSpanCount() = if (getBoolean(CommonResources.is_tablet) || isLandscape()) 3 else 2
fun Resources.isLandscape(): Boolean = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
fun Resources.isRtl(): Boolean = getBoolean(CommonResources.is_rtl)

/**
 * The status bar's height in pixels, 0 when the platform has no such dimen.
 */
fun Resources.getStatusBarHeight(): Int {
    val id = getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) getDimensionPixelSize(id) else 0
}
