package mewe.emoji.picker

import unnamed.EmojiKey

/**
 * Forwards the selected emoji to the select listener.
 */
internal class KeyForwardHandler(private val viewModel: EmojiPickerViewModel): (EmojiKey) -> Unit {
    override fun invoke(key: EmojiKey) {
        // Every key is forwarded as is, with no filtering here.
        viewModel.emojiSelectListener.invoke(key)
    }
}
