/*
 * Adds each received emoji key to the picker fragment's recents manager.
 */
package unnamed

internal class EventForwarder2(private val fragment: EmojiPickerFragment) : Function1<EmojiKey, Unit> {
    public override fun invoke(key: EmojiKey) {
        fragment.viewModel.emojiRecentsManager.addRecent(key)
    }
}
