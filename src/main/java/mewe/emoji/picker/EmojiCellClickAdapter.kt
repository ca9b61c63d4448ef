/*
 * Receives emoji cell clicks from the picker adapter and hands them to the view model's color
 * picker controller, passing the base's activity, the clicked cell, the listener, the adapter and
 * the position along.
 */
package mewe.emoji.picker

import android.view.View
import mewe.emoji.ui.EmojiPickerControllerAction
import mewe.emoji.ui.EmojiSelectionListener
import unnamed.EmojiKey
import unnamed.EmojiPickerAdapter

/**
 * Shows the tone popup for an emoji cell.
 */
class EmojiCellClickAdapter internal constructor(private val base: EmojiPickerBase) : EmojiPickerControllerAction {
    override fun handleEmojiItemClick(position: Int, key: EmojiKey?, emojiCell: View,
                                      emojiClickListener: EmojiSelectionListener,
                                      adapter: EmojiPickerAdapter) {
        // A null key leaves nothing to build a popup for, so the click is dropped.
        if (key == null) return
        base.viewModel.emojiColorPickerController.showPopup(base.activity, key, emojiCell,
                                                            emojiClickListener, adapter, position)
    }
}
