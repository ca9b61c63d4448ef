/*
 * Maps single taps on a focused bubble to actions, using tap coordinates truncated to whole
 * pixels.
 */
package com.cyvovel.ui.component.overlay

import android.view.GestureDetector
import android.view.MotionEvent

internal class BubbleGestureListener(private val owner: SpeechBubbleView) : GestureDetector.SimpleOnGestureListener() {
  override fun onSingleTapUp(event: MotionEvent): Boolean {
    val x = event.x.toInt()
    val y = event.y.toInt()

    // Close is tested first, so a tap where closeRect and flipRect overlap closes the bubble.
    if (owner.isFocused && owner.closeRect.contains(x, y)) {
      owner.animateOut()
      return true
    }

    if (owner.isFocused && owner.flipRect.contains(x, y)) {
      owner.animateBubble()
      return true
    }

    return super.onSingleTapConfirmed(event)
  }
}
