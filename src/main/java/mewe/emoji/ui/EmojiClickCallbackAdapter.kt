package mewe.emoji.ui

import unnamed.EmojiKey

/**
 * Wraps a function as an [EmojiSelectionListener].
 */
internal class EmojiClickCallbackAdapter(private val callback: (EmojiKey) -> Unit) : EmojiSelectionListener {
    override fun onEmojiSelected(emojiKey: EmojiKey?) {
        // A null key throws here, so callback only ever sees non-null keys.
        callback(emojiKey!!)
    }
}
