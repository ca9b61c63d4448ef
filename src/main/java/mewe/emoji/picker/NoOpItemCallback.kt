/*
 * A category callback whose invoke does nothing with the category it receives.
 */
package mewe.emoji.picker

import unnamed.EmojiCategory

internal object NoOpItemCallback: (EmojiCategory) -> Unit {
    override fun invoke(category: EmojiCategory) {
    }
}
