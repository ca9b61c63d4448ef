package unnamed

import android.view.View

/**
 * Holder for spacer keys. Their view is used exactly as inflated.
 */
class EmojiKeyViewHolder(private val view: View): BaseHolder<EmojiPickerAdapter.EmojiItem.SpacerItem>(view) {

    override fun bind(emojiKey: EmojiPickerAdapter.EmojiItem.SpacerItem) {
        // Nothing to bind for this key type.
    }
}
