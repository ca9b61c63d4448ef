/*
 * Default for emojiClickLisener: a shared object that discards each key.
 */
package mewe.emoji.ui

import unnamed.EmojiKey

internal object NoOpEmojiClickLambda: (EmojiKey) -> Unit {
    override fun invoke(p1: EmojiKey) {
        ignore(p1)
    }

    private fun ignore(emojiKey: EmojiKey) {
        //no-op
    }
}
