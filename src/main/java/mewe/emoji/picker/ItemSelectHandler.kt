package mewe.emoji.picker

/**
 * Selects the category at the given tab position. Negative positions are ignored.
 */
internal class ItemSelectHandler(
    private val viewModel: EmojiPickerViewModel
) : (Int) -> Unit {
    override operator fun invoke(position: Int) {
        // A negative position would reach the categories lookup, so it is skipped.
        if (position >= 0) {
            viewModel.selectedEmojiCategory = viewModel.categories[position]
        }
    }
}
