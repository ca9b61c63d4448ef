/*
 * Forwards a chosen category to the base's emoji pager so it selects that category.
 */
package mewe.emoji.picker

import unnamed.EmojiCategory

internal class CategoryAddLambda(private val base: EmojiPickerBase) : (EmojiCategory) -> Unit {
    override fun invoke(category: EmojiCategory) {
        base.binding.emojiPager.selectCategory(category)
    }
}
