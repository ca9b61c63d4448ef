/*
 * Turns touches on the attached view into drags of the DraggableOverlay. ACTION_DOWN records the
 * start position, the raw touch point and the time. ACTION_MOVE shifts the position by the
 * finger's raw-screen delta and notifies the listener. ACTION_UP reports a quick, small touch as a
 * viewport reset, then snaps the view to the nearest corner. The overlay holds this bookkeeping
 * between events.
 */
package com.cyvovel.component.calling

import android.graphics.Point
import android.view.MotionEvent
import android.view.View

internal class DragTouchListener(
    private val overlay: DraggableOverlay
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // When the overlay is detached (state is null) nothing moves, but the touch is still
        // consumed.
        overlay.state?.let { state ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    overlay.startPosition.x = state.currentPosition.x
                    overlay.startPosition.y = state.currentPosition.y
                    overlay.touchDownPoint = Point(event.rawX.toInt(), event.rawY.toInt())
                    overlay.lastTouchTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    val dx = event.rawX.toInt() - overlay.touchDownPoint.x
                    val dy = event.rawY.toInt() - overlay.touchDownPoint.y
                    // A tap must last under clickTimeout (150 ms) and drift at most minClickArea
                    // pixels on each axis. For example, a 3 px, 100 ms touch is a tap, but the
                    // same touch held 200 ms is not.
                    val needToHandleClick = System.currentTimeMillis() - overlay.lastTouchTime < overlay.clickTimeout &&
                        Math.abs(dx) <= overlay.minClickArea && Math.abs(dy) <= overlay.minClickArea
                    if (needToHandleClick) {
                        state.listener.onViewportReset()
                    }
                    overlay.snapToEdge()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Raw coordinates are used so the delta stays valid while the view itself
                    // moves under the finger.
                    state.currentPosition.x = overlay.startPosition.x + event.rawX.toInt() - overlay.touchDownPoint.x
                    state.currentPosition.y = overlay.startPosition.y + event.rawY.toInt() - overlay.touchDownPoint.y
                    overlay.state?.notifyListener()
                }
                else -> {}
            }
        }
        return true
    }
}
