/*
 * An emoji key callback whose invoke discards the key it receives.
 */
package mewe.emoji.picker

import unnamed.EmojiKey

internal object NoOpKeyCallback: (EmojiKey) -> Unit {
    override fun invoke(key: EmojiKey) {
    }
}
