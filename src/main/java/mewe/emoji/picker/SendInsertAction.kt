package mewe.emoji.picker

/**
 * Opens the Emoji Store for the picker's activity.
 */
internal class SendInsertAction(private val base: EmojiPickerBase): () -> Unit {
    override fun invoke() {
        // Only opens the store; no emoji is inserted or sent here.
        base.emojiStoreResolver.bindActivity(base.activity)
    }
}
