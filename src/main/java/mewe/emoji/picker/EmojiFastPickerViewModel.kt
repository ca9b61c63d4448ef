package mewe.emoji.picker

import mewe.emoji.BR
import mewe.emoji.base.ViewModel

import unnamed.DisplayEmoji
import unnamed.EmojiKey

class EmojiFastPickerViewModel constructor(
        internal val navigator: EmojiKeyProvider
) : ViewModel() {

    private val preselectedDelegate = observable<List<DisplayEmoji>>(emptyList(), BR.preselectedEmojis)
    var preselectedEmojis by preselectedDelegate

    val emojis: List<EmojiKey> = emptyList()

    private val enabled = true
    fun isEnabled() = enabled

    private var compact = false
    fun isCompact() = compact

    private var showSearch = false
    fun isShowSearch() = showSearch

    private var showRecents = false
    fun isShowRecents() = showRecents

    /**
     * Keys already present are ignored; a new one counts once, as the user's own. `+=` builds a new list and assigns it through the
     * observable delegate, which is what raises the change.
     */
    val onEmojiClick = { key: EmojiKey ->
        if (!preselectedEmojis.any { it.emojiKey == key }) {
            preselectedEmojis += DisplayEmoji(key, 1, true)
        }
    }
}
