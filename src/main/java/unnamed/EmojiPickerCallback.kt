package unnamed

import android.view.View
import mewe.emoji.picker.EmojiPopupManager
import mewe.emoji.ui.EmojiPickerControllerAction
import mewe.emoji.ui.EmojiSelectionListener

class EmojiPickerCallback(private val fragment: EmojiPickerFragment) : EmojiPickerControllerAction {
    override fun handleEmojiItemClick(
        position: Int,
        key: EmojiKey?,
        emojiCell: View,
        emojiClickListener: EmojiSelectionListener,
        adapter: EmojiPickerAdapter
    ) {
        // The popup needs an activity and a key, so clicks are ignored while the fragment is
        // detached or the cell holds no emoji.
        if (key == null) return
        fragment.activity?.let {
            val popupManager: EmojiPopupManager = fragment.viewModel.emojiColorPickerController
            popupManager.showPopup(
                it,
                key,
                emojiCell,
                emojiClickListener,
                adapter,
                position
            )
        }
    }
}
