/*
 * Animation listener that hides the owner host's keyboard layout once the animation ends; start
 * and repeat events are ignored.
 */
package unnamed

import android.view.animation.Animation

class HideKeyboardOnAnimationEnd internal constructor(private val owner: AnimationStarter) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) = Unit // Nothing to do

    override fun onAnimationRepeat(animation: Animation?) = Unit // Nothing to do

    override fun onAnimationEnd(animation: Animation?) {
        owner.host.binding.keyboardLayout.setKeyboardVisible(false)
    }
}
