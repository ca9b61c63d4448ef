/*
 * Dismisses the floating picker's dialog when visibility is reported as false; true is ignored.
 */
package mewe.emoji.picker

import android.support.v7.app.AppCompatActivity

internal class FloatingDismissHandler(private val picker: EmojiFloatingPicker, private val dialog: AppCompatActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if(!visible) {
            picker.dismissDialog(dialog)
        }
    }
}
