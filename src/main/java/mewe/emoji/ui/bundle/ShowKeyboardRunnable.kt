/*
 * Asks the IME to show the keyboard for the switcher's edit text.
 */
package mewe.emoji.ui.bundle

import android.view.inputmethod.InputMethodManager

internal class ShowKeyboardRunnable(private val focusRunnable: FocusKeyboardRunnable,
                                    private val inputMethodManager: InputMethodManager) : Runnable {
    /**
     * Runs a pass after focus is requested. Unlike the toggle path, it does not call showKeyboard.
     */
    override fun run() {
        inputMethodManager.showSoftInput(focusRunnable.focusAction.switcher.binding.editText,
                InputMethodManager.SHOW_IMPLICIT)
    }
}
