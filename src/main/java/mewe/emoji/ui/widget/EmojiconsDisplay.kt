package mewe.emoji.ui.widget

import unnamed.EmojiKey
import unnamed.Emojicon

interface EmojiconsDisplay {
    /**
     * Shorthand for the two-argument form with no key, so nothing gets shine colors.
     */
    fun showEmojicons(emojicons: List<Emojicon>) {
        showEmojicons(emojicons, null)
    }

    fun showEmojicons(emojicons: List<Emojicon>, emojiKey: EmojiKey?)
}
