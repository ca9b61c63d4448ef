package mewe.emoji.picker

import unnamed.EmojiKey

/**
 * Inserts the emoji into the picker's EditText, if any, and notifies the host.
 */
internal class KeyInsertHandler(private val base: EmojiPickerBase) : (EmojiKey) -> Unit {
    override operator fun invoke(clicked: EmojiKey) {
        // Either target may be null and is skipped alone; text is inserted before the host is
        // notified.
        base.editText?.run {
            insertText(base.emojiParser.emojifyWithSize(clicked.getUnicodeOrShortName(), emojiSize))
        }
        base.emojiPickerHost?.run {
            onEmojiSelected(clicked)
        }
    }
}
