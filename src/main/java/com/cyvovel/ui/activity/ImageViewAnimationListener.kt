/*
 * Keeps the action bar in step with the image viewer's fade animation. The bar is shown when an
 * animation starts, unless the activity reports that it is fading out. It is set to GONE when a
 * fade-out ends.
 */
package com.cyvovel.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds

class ImageViewAnimationListener internal constructor(private val activity: ImageViewActivity) : AnimatorListenerAdapter() {
  override fun onAnimationStart(animation: Animator) {
    if (!ImageViewActivity.isFadingOut(activity)) {
      (activity.findCachedViewById(ViewIds.action_bar) as FrameLayout).visibility = View.VISIBLE
    }
  }

  /**
   * The fading-out flag is read again here, so its value when the animation ends decides the
   * result.
   */
  override fun onAnimationEnd(animation: Animator) {
    if (ImageViewActivity.isFadingOut(activity)) {
      (activity.findCachedViewById(ViewIds.action_bar) as FrameLayout).visibility = View.GONE
    }
  }
}
