/*
 * Runnable that animates the emoji picker root toward the height given by the picker's size
 * resolver, decelerating over 300 ms, with a HideKeyboardOnAnimationEnd listener wrapping this
 * runnable.
 */
package unnamed

import android.view.animation.DecelerateInterpolator

internal class AnimationStarter internal constructor(private val host: EmojiPickerFragment) :
    Runnable {

    override fun run() {
        val animation = EmojiPickerFragment.HeightAnimation(
            host.emojiEmojingPickerRoot,
            host.emojiPickerSizeResolver.getPickerHeight()
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 300
        animation.setAnimationListener(HideKeyboardOnAnimationEnd(this))
        host.emojiEmojingPickerRoot.startAnimation(animation)
    }
}
