package mewe.emoji.picker

/**
 * Returns false when the second argument is 0 and there are no recent emojis; otherwise true.
 */
internal class RecentEmptyCheck(
    private val viewModel: EmojiPickerViewModel
) : (Int, Int) -> Boolean {
    override operator fun invoke(recentPosition: Int, recentCount: Int): Boolean {
        // Example: count 0 with no recents gives false; count 3 gives true.
        return recentCount != 0 || !viewModel.emojiRecentsManager.isEmpty()
    }
}
