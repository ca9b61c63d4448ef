/*
 * Listens to the activity's shared-image transition. On ENTER it sets animateEnter, so later
 * runWhenReady calls run at once, and it runs any pending post-enter callback. It ignores all
 * other states.
 */
package com.cyvovel.component.photostream

import android.graphics.drawable.Drawable
import unnamed.ImageTransition

class AnimationCallback(private val activity: PhotoStreamActivity) : ImageTransition.Callback {

    override fun onStateChanged(mode: ImageTransition.State) {}

    override fun onStateChangedWithDrawable(mode: ImageTransition.State, drawable: Drawable) {
        if (mode === ImageTransition.State.ENTER) {
            activity.animateEnter = true
            val callback = activity.postEnterCallback
            if (callback != null) {
                callback.invoke()
            }
        }
    }
}
