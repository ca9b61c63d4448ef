/*
 * Second stage of the focus request, posted by RequestFocusAction so it runs after the
 * focusRequested callback.
 */
package mewe.emoji.ui.bundle

import android.content.Context
import android.view.inputmethod.InputMethodManager

internal class FocusKeyboardRunnable(internal val focusAction: RequestFocusAction,
                                     private val hadFocus: Boolean) : Runnable {
    override fun run() {
        focusAction.switcher.binding.editText.requestFocus()

        val inputMethodManager = focusAction.context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The keyboard is toggled and showKeyboard signalled only if it is hidden and the field
        // lacked focus beforehand. Otherwise a further post asks the IME to show it for the
        // now-focused field.
        if (!focusAction.switcher.keyboardVisible && !hadFocus) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            focusAction.switcher.showKeyboard.invoke()
        } else {
            focusAction.switcher.binding.editText.post(ShowKeyboardRunnable(this,
                    inputMethodManager))
        }
    }
}
