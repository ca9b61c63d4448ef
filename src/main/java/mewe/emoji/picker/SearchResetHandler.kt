package mewe.emoji.picker

import mewe.emoji.picker.EmojiPickerViewModel.Mode

/**
 * Resets the search query when the state is in Mode.SEARCH.
 */
internal class SearchResetHandler(private val viewModel: EmojiPickerViewModel) : (EmojiPickerViewModel.State) -> Unit {
    override operator fun invoke(state: EmojiPickerViewModel.State) {
        // Other modes leave the query untouched; search always restarts with an empty query.
        if (state.mode == Mode.SEARCH) {
            viewModel.searchEmojis("")
        }
    }
}
