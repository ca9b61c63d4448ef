/*
 * Contract for a source that may supply an emoji key for a reaction widget and is told which key
 * was picked.
 */
package mewe.emoji.picker

import mewe.emoji.ui.widget.EmojiReactionView
import io.reactivex.Maybe
import unnamed.EmojiKey

interface EmojiKeyProvider {
    fun keysFor(widget: EmojiReactionView) : Maybe<EmojiKey>

    fun onKeyPicked(key: EmojiKey)

    companion object
}
