/*
 * Adapts a function to EmojiSelectionListener; a null key throws.
 */
package mewe.emoji.ui

import unnamed.EmojiKey

internal class EmojiClickFunctionAdapter(val callback: (EmojiKey) -> Unit) : EmojiSelectionListener {
    override fun onEmojiSelected(emojiKey: EmojiKey?) {
        callback(emojiKey!!)
    }
}
