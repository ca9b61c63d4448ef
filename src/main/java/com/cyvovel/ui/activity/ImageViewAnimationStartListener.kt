/*
 * Hides the image viewer's action bar by setting it to GONE as soon as an animation starts.
 */
package com.cyvovel.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.cyvovel.ViewIds

class ImageViewAnimationStartListener internal constructor(private val activity: ImageViewActivity) : AnimatorListenerAdapter() {
  /**
   * The isReverse argument is ignored, so forward and reversed runs both hide the bar.
   */
  override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
    (activity.findCachedViewById(ViewIds.action_bar) as FrameLayout).visibility = View.GONE
  }

}
