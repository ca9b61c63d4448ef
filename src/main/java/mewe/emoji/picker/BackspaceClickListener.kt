/*
 * Turns a click into a synthetic delete-key press, key down only, sent to the base's edit text;
 * nothing happens when that is null.
 */
package mewe.emoji.picker

import android.view.KeyEvent
import android.view.View

internal class BackspaceClickListener(private val base: EmojiPickerBase) : View.OnClickListener {

    override fun onClick(view: View) {
        base.editText?.dispatchKeyEvent(
            KeyEvent(
                0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
        )
    }
}
