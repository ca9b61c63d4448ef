/*
 * Context helpers that convert dp to pixels, read window and navigation-bar sizes, and resolve
 * dimensions and theme colors. The navigation-bar height is only looked up when a private check
 * finds the usable display shorter than the real display.
 */
package com.cyvovel.common.android

import android.content.Context
import android.graphics.Point
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.support.annotation.DimenRes
import android.util.TypedValue
import android.view.WindowManager
import kotlin.math.ceil

/**
 * Rounds up, so 1.2dp at density 2.0 (2.4) gives 3 px.
 */
fun Context.toPx(dp: Float): Int = ceil(dp * resources.displayMetrics.density).toInt()

fun Context.getWindowSize(): Point {
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val point = Point()
    display.getSize(point)
    return point
}

private fun Context.hasNavigationBar() : Boolean{
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay

    val displayMetrics = Point()
    display.getSize(displayMetrics)

    val totalMetrics = Point()
    display.getRealSize(totalMetrics)
    // A usable height below the real height is taken to mean space is reserved for a navigation
    // bar.
    return displayMetrics.y < totalMetrics.y
}

fun Context.getBottomNavBarHeight(): Int {
    var result = 0
    if(hasNavigationBar()) {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
    }
    return result
}

fun Context.getDimen(@DimenRes resource: Int) = resources.getDimensionPixelSize(resource)

@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
