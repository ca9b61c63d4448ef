/*
 * Joins the two halves of a bubble flip. Once the shrink to scale 0 ends, the bubble is mirrored
 * while it is invisible, and then the grow-back animator starts after a delay with an overshoot.
 */
package com.cyvovel.ui.component.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.OvershootInterpolator
import unnamed.ScreenUtils

class BubbleAnimatorListener(
    private val owner: SpeechBubbleView,
    private val secondHalfAnimator: ObjectAnimator
) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    owner.flipBubble()
    secondHalfAnimator.startDelay = ScreenUtils.getMinSize().toLong()
    secondHalfAnimator.interpolator = OvershootInterpolator()
    secondHalfAnimator.start()
  }
}
