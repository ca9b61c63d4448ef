package unnamed

import android.view.View

/**
 * Holder for spacer keys. Their view is used exactly as inflated.
 */
class EmojiKeyViewHolder(private val view: View): BaseHolder<EmojiKeyboard.Key.SpacerItem>(view) {

    override fun bind(emojiKey: EmojiKeyboard.Key.SpacerItem) {
        // Nothing to bind for this key type.
    }
}
