package mewe.emoji.picker

import unnamed.EmojiCategory

/**
 * Handles a click on an emoji category.
 * An empty 'recent' category jumps to page 1 instead.
 */
internal class EmojiClickHandler(
    private val viewModel: EmojiPickerViewModel
) : (EmojiCategory) -> Unit {
    override operator fun invoke(category: EmojiCategory) {
        // An empty recent page is skipped for page 1, and the category listener is not notified.
        if (category.key == "recent" && viewModel.emojiRecentsManager.isEmpty()) {
            viewModel.currentEmojiCategoryPage = 1
            return
        }
        viewModel.currentEmojiCategoryPage = viewModel.categories.indexOf(category)
        viewModel.categoryChangeListener.invoke(category)
    }
}
