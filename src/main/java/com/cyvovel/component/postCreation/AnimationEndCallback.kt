/*
 * Animation listener that runs the supplied callback once an animation ends; other events are left
 * to the base listener.
 */
package com.cyvovel.component.postCreation

import android.view.animation.Animation
import unnamed.NoOpAnimationListener

class AnimationEndCallback internal constructor(private val callback: () -> Unit) : NoOpAnimationListener() {

    override fun onAnimationEnd(animation: Animation) = callback()
}
