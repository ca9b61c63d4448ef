/*
 * Passes each picked emoji key to the fragment's emoji navigator.
 */
package unnamed

internal class EmojiKeyConsumer(private val fragment: EmojiPickerFragment) : (EmojiKey) -> Unit {
    override fun invoke(key: EmojiKey) {
        fragment.emojiNavigator.onKeyPicked(key)
    }
}
