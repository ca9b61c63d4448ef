/*
 * Wraps a category callback and forwards each call to it unchanged.
 */
package mewe.emoji.ui.category

import unnamed.EmojiCategory

internal class CategoryActionWrapper(private val action: (EmojiCategory) -> Unit) :
        (EmojiCategory) -> Unit {

    override fun invoke(emojiCategory: EmojiCategory) {
        action.invoke(emojiCategory)
    }
}
