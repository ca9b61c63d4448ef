package unnamed

import android.view.KeyEvent
import android.view.View

/**
 * Listener that dismisses the popup when the menu key is released.
 */
internal class MenuKeyDismissListener(private val dialog: EmojiColorPicker) : View.OnKeyListener {

    /**
     * Handles the release of the menu key.
     *
     * @param v       current view
     * @param keyCode key code
     * @param event   event object
     * @return `true` if the menu key is released while the popup is showing,
     * `false` otherwise
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the menu key is handled; every other key returns false and passes on.
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                // Avoid that multiple down events cause to show/hide multiple times.
                val action = event.action
                val firstDown = event.repeatCount == 0
                // Dismisses only on the release of a non-repeated press while the popup shows, so
                // a held key can't toggle it repeatedly.
                if (firstDown && action == KeyEvent.ACTION_UP && dialog.isShowing) {
                    // Hide popup panel
                    dialog.dismiss()
                    return true
                }
            }
        }
        return false
    }
}
