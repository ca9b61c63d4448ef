/*
 * Forwards an emoji key to the base's pager, which selects that emoji.
 */
package mewe.emoji.picker

import unnamed.EmojiKey

internal class RecentAddLambda(private val base: EmojiPickerBase) : (EmojiKey) -> Unit {
    override fun invoke(emoji: EmojiKey) {
        base.binding.emojiPager.selectEmoji(emoji)
    }
}
