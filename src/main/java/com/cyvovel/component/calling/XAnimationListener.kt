/*
 * Applies each x value of the snap animation to the overlay's current position and notifies the
 * listener. YAnimationListener does the same for y, and together they move the view to the corner.
 */
package com.cyvovel.component.calling

import android.animation.ValueAnimator
import android.graphics.Point
import android.support.v4.view.ViewCompat

internal class XAnimationListener(
    private val overlay: DraggableOverlay,
    private val dst: Point
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Writes only x. It is skipped once detached or when ViewCompat.isAttachedToWindow returns false.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // This check stops updates to a view that has left the window while the animation was
        // still running.
        if (overlay.view?.let { ViewCompat.isAttachedToWindow(it) } == true) {
            overlay.state?.let {
                // The cast holds because animateTo builds the animator with ValueAnimator.ofInt.
                it.currentPosition.x = animation.animatedValue as Int
                it.notifyListener()
            }
        }
    }
}
