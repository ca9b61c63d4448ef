/*
 * Handles a long-pressed emoji; EmojisViewPager calls it with a non-null key and itself as
 * listener.
 */
package mewe.emoji.ui

import android.view.View
import unnamed.EmojiKey
import unnamed.EmojiPickerAdapter

interface EmojiPickerControllerAction {
    fun handleEmojiItemClick(position:Int, emojiKey: EmojiKey?,
                             anchorView: View, emojiPickerListener: EmojiSelectionListener, adapter: EmojiPickerAdapter)
}
