/*
 * Connects an emoji picker screen to EmojiKeyProvider callers. keysFor navigates to the picker and
 * returns a Maybe of the key taken from that request's result. onKeyPicked posts a picked key back
 * as an intent extra.
 */
package unnamed

import io.reactivex.Maybe

import mewe.emoji.picker.EmojiKeyProvider
import mewe.emoji.ui.widget.EmojiReactionView

class EmojiPickerResultHandler internal constructor(
        internal val owner: ActivityResultHub,
        emojiPicker: ActivityResultHub) : BaseAction(emojiPicker), EmojiKeyProvider {

    override fun onKeyPicked(emojiKey: EmojiKey) {
        postIntent(EmojiIntentExtra(emojiKey))
    }

    override fun keysFor(emojiAble: EmojiReactionView): Maybe<EmojiKey> {
        navigate(EmojiPickerLauncher(EMOJI_REQUEST, emojiAble))
        // The result is requested with the same request code that navigate used, so the two must
        // stay equal.
        return dispatcher
                .requestResult(EMOJI_REQUEST)
                .map(EmojiKeyExtractor)
    }

    companion object {
        private val EMOJI_REQUEST = 123
    }
}
