/*
 * Registers an end callback on an Animator and returns it for chaining.
 */
package unnamed

import android.animation.Animator

fun Animator.addAnimationEndListener(onAnimationEnd: () -> Unit): Animator {
    addListener(AnimationEndListener(onAnimationEnd))
    return this
}
