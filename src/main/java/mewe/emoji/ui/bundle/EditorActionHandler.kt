/*
 * Handles the IME Done action for the switcher's text field.
 */
package mewe.emoji.ui.bundle

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

internal class EditorActionHandler(private val switcher: EmojiBundleSwitcher,
                                   private val context: Context) :
        TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?,
                                actionId: Int,
                                event: KeyEvent?): Boolean {

        // The keyboard is toggled only when the switcher's own keyboardVisible flag says it is
        // shown, so the toggle here closes it before hideKeyboard is notified.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val inputMethodManager = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (switcher.keyboardVisible) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                switcher.hideKeyboard.invoke()
            }
        }

        // Returning true consumes only Done. Any other action returns false, so the TextView's
        // default handling still runs.
        return actionId == EditorInfo.IME_ACTION_DONE
    }
}
