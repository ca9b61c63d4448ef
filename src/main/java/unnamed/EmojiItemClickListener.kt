/*
 * On an emoji tap, tells the optional UI config of the selection, then records the emoji at its
 * position.
 */
package unnamed

import android.view.View

internal class EmojiItemClickListener(private val owner: EmojiPickerAdapter) : EmojiClickListener2 {
    override fun onItemClick(position: Int, key: EmojiKey, view: View?) {
        owner.emojiUiConfig?.onEmojiSelected(key)

        owner.recordEmojiAt(position, key)
    }
}
