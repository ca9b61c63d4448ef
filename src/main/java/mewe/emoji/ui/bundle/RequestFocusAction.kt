/*
 * Starts focusing the switcher's edit text.
 */
package mewe.emoji.ui.bundle

import android.content.Context

internal class RequestFocusAction(internal val switcher: EmojiBundleSwitcher,
                                  internal val context: Context) : () -> Unit {
    override fun invoke() {
        // Focus is sampled before focusRequested runs. The work is then posted, so it happens
        // after the current event.
        val hadFocus = switcher.binding.editText.hasFocus()

        switcher.focusRequested.invoke()
        switcher.binding.editText.post(FocusKeyboardRunnable(this, hadFocus))
    }
}
