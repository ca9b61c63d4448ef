/*
 * A pair of callbacks: one for a viewport reset, and one that carries the new viewport as a Point.
 */
package com.cyvovel.component.calling

import android.graphics.Point

interface ViewportListener {
    fun onViewportReset()

    fun onViewportChanged(newViewport: Point)
}
