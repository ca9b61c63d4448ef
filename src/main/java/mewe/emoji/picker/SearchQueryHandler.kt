package mewe.emoji.picker

/**
 * Loads Emoji categories when text query is changed.
 */
internal class SearchQueryHandler(private val base: EmojiPickerBase) : (String) -> Unit {
    override operator fun invoke(query: String) {
        // Each query's load is kept in disposables; earlier loads are not cancelled here.
        base.disposables.add(base.viewModel.searchEmojis(query))
    }
}
