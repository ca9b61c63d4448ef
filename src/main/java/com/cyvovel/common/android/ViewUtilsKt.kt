/*
 * View and PopupWindow helpers for dimming behind a popup, a view's rectangle in window
 * coordinates, visibility toggling, throttled clicks and bitmap snapshots of a view. Click
 * handling wraps the action in ActionConsumer and returns the subscription, which stays active
 * until the caller disposes it.
 */
@file:JvmName("ViewUtilsKt")

package com.cyvovel.common.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable

fun PopupWindow.dimBehind() {
    val container = contentView.rootView
    val context = contentView.context
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // The cast needs the popup's root view to carry window layout params, as it does once the
    // popup is shown.
    val p = container.layoutParams as WindowManager.LayoutParams
    p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    p.dimAmount = 0.3f
    wm.updateViewLayout(container, p)
}

fun View.windowCoordinates(): Rect {
    val location = IntArray(2)
    this.getLocationInWindow(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun View.setVisible(visible: Boolean) {
    if(visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun View.clickWithDebounce(action: () -> Unit): Disposable {
    // throttleFirst passes the first click and drops further clicks for the next 500 ms.
    return RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(ActionConsumer<Any>(action))
}

fun View.getViewDrawingCache(): Bitmap? {
    drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    buildDrawingCache(true)
    val viewBitmap: Bitmap? = getDrawingCache(true)
    // The copy is taken before destroyDrawingCache so the returned bitmap outlives the cache; a
    // null config falls back to ARGB_8888.
    val bitmapCopy: Bitmap? = viewBitmap?.copy(viewBitmap.config ?: Bitmap.Config.ARGB_8888, true)
    destroyDrawingCache()
    return bitmapCopy
}

/**
 * Property form of getViewDrawingCache() for Kotlin callers that read it as view.viewDrawingCache;
 * each read builds and copies a fresh cache.
 */
val View.viewDrawingCache: Bitmap?
    @JvmName("viewDrawingCache") get() = getViewDrawingCache()
