/*
 * Passes a bundle and a category string to the view model's selectCategoryIndex, with the category
 * first.
 */
package mewe.emoji.picker

import unnamed.EmojiBundle

internal class EmojiPickedLambda(private val base: EmojiPickerBase) : (EmojiBundle, String) -> Unit {
    override fun invoke(emojiBundle: EmojiBundle, emojiCategory: String) {
        base.viewModel.selectCategoryIndex(emojiCategory, emojiBundle)
    }
}
