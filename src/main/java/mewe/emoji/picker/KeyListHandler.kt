package mewe.emoji.picker

import mewe.emoji.EmojiEvent
import unnamed.EmojiKey

/**
 * Stores the found emojis and notifies that search results were loaded.
 */
internal class KeyListHandler(private val viewModel: EmojiPickerViewModel) : (List<EmojiKey>) -> Unit {
    override fun invoke(keys: List<EmojiKey>) {
        // Results are stored before the event is posted, so observers can read them.
        viewModel.searchedEmojis = keys
        viewModel.postEvent(EmojiEvent.SEARCH_RESULTS_LOADED)
    }
}
