/*
 * Animation listener that sets its target view to GONE when the animation ends, removing it from
 * layout.
 */
package com.cyvovel.component.postSharing

import android.view.View
import android.view.animation.Animation

import unnamed.NoOpAnimationListener

internal class HideOnAnimationEnd(private val target: View) : NoOpAnimationListener() {

    override fun onAnimationEnd(animation: Animation) {
        target.visibility = View.GONE
    }
}
