/*
 * Wraps a post-enter action. It runs the action, hides the animation image view, and clears the
 * activity's pending callback so AnimationCallback cannot run it again.
 */
package com.cyvovel.component.photostream

import android.view.View
import com.cyvovel.pro.R
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView

class EnterAnimationCallback(
    private val activity: PhotoStreamActivity,
    private val postEnterCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        postEnterCallback.invoke()
        activity.findViewById<ClippingImageView>(R.id.animateImage).visibility = View.INVISIBLE
        activity.postEnterCallback = null
    }
}
