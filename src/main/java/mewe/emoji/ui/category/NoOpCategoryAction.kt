/*
 * A shared category callback that ignores its argument and does nothing.
 */
package mewe.emoji.ui.category

import unnamed.EmojiCategory

internal object NoOpCategoryAction : (EmojiCategory) -> Unit {
    override fun invoke(emojiCategory: EmojiCategory) {
        // NO-OP
    }
}
