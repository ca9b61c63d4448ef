package mewe.emoji.picker

/**
 * Stores the new mode in the view model state and resets the search query in search mode.
 */
internal class ModeChangeHandler(
    private val viewModel: EmojiPickerViewModel
) : (EmojiPickerViewModel.Mode) -> Unit {
    override operator fun invoke(mode: EmojiPickerViewModel.Mode) {
        viewModel.state = viewModel.state.copy(mode = mode)
        if (mode == EmojiPickerViewModel.Mode.SEARCH) {
            // Entering search mode always starts from an empty query, even when re-entered.
            viewModel.searchEmojis("")
        }
    }
}
