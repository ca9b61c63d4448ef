/*
 * Relays a category click to the switcher. The optional delegate listener runs first, then the
 * categoryClicked callback.
 */
package mewe.emoji.ui.category

import unnamed.EmojiCategory

class CategoryClickForwarder(private val switcher:EmojiCategorySwitcher) : EmojiCategorySwitcher.OnCategoryClickListener {

    override fun onCategoryClicked(emojiCategory: EmojiCategory) {
        switcher.categorySwitcherClickListenerDelegate?.onCategoryClicked(emojiCategory)
        switcher.categoryClicked.invoke(emojiCategory)
    }
}
