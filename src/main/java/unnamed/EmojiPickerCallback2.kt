/*
 * Starts an emoji search for a category and tracks it in the owner's disposables.
 */
package unnamed

private class EmojiPickerCallback2(
        private val owner: EmojiPickerFragment
) : (String) -> Unit {
    override fun invoke(category: String) {
        owner.disposables.add(
                owner.viewModel.searchEmojis(category)
        )
    }
}
