package mewe.emoji.picker

import unnamed.EmojiKey

/**
 * Stores the found emojis and notifies that search results were loaded.
 */
internal class KeyListHandler(private val viewModel: EmojiPickerViewModel) : (List<EmojiKey>) -> Unit {
    override fun invoke(keys: List<EmojiKey>) {
        // Storing the results notifies the bindings that show them.
        viewModel.searchedEmojis = keys
    }
}
