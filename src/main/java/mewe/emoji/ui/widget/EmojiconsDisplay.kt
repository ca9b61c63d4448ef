/*
 * Contract for reaction views; the one-argument form delegates with no highlight key.
 */
package mewe.emoji.ui.widget

import unnamed.EmojiKey
import unnamed.DisplayEmoji

interface EmojiconsDisplay {
    fun showEmojicons(emojicons: List<DisplayEmoji>) {
        showEmojicons(emojicons, null)
    }

    fun showEmojicons(emojicons: List<DisplayEmoji>, emojiKey: EmojiKey?)
}
