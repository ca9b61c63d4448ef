package mewe.emoji.picker

import mewe.emoji.ui.widget.EmojiReactionView
import unnamed.EmojiKey
import unnamed.lfa

interface EmojiKeyProvider {
    /**
     * Supplies keys per widget; the chosen one is reported through onKeyPicked.
     */
    fun keysFor(widget: EmojiReactionView) : lfa<EmojiKey>

    fun onKeyPicked(key: EmojiKey)

    companion object
}
