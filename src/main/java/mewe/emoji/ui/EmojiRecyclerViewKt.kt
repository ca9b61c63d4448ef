/*
 * Helpers that configure an EmojiRecyclerView: one maps a flag to an over-scroll mode, and the
 * other builds its picker adapter around a selection lambda.
 */
package mewe.emoji.ui

import android.view.View
import unnamed.DisplayEmoji
import unnamed.EmojiKey
import unnamed.EmojiPickerAdapter

fun <T> setOverScrollEnabled(emojiRecyclerView: EmojiRecyclerView, enabled: Boolean) {
    emojiRecyclerView.overScrollMode = if (enabled) {
        View.OVER_SCROLL_ALWAYS
    } else {
        View.OVER_SCROLL_NEVER
    }
}

fun <T> setupEmojiAdapter(emojiRecyclerView: EmojiRecyclerView,
                          emojis: List<EmojiKey>,
                          showRecents:Boolean,
                          hasPreselected: Boolean,
                          preselectedEmoji: List<DisplayEmoji>,
                          showCategories: Boolean,
                          showBundles: Boolean,
                          emojiSelected: (EmojiKey) -> Unit) {
    // The flags are passed positionally in the adapter's own order, so hasPreselected comes after
    // showBundles. The lambda is wrapped as an EmojiSelectionListener.
    emojiRecyclerView.setEmojiAdapter(EmojiPickerAdapter(emojiRecyclerView.context, emojis, showRecents, showCategories, showBundles,
            hasPreselected, preselectedEmoji, EmojiClickFunctionAdapter(emojiSelected)))
}
