package mewe.emoji.picker

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import mewe.emoji.ui.widget.EmojiEditText

/**
 * Emoji board of a screen's text field: an EmojiPickerManager shown at the bottom of the content
 * in place of the keyboard, inserting into the field when it is an EmojiEditText.
 */
class EmojiPickerPopup(
    activity: Activity,
    text: EditText?,
    floating: Boolean,
    showKeyboard: Boolean,
    touchable: Boolean
) {
    private val manager = EmojiPickerManager(activity as AppCompatActivity, text as? EmojiEditText,
        floating, showKeyboard, touchable)
    private val anchor: View = activity.findViewById(android.R.id.content)

    fun isOpen(): Boolean = manager.isShowing

    fun show() {
        if (!isOpen()) manager.showAt(anchor, EmojiBottomPicker.fixedSize.second)
    }

    fun dismiss() = manager.dismiss()
}
