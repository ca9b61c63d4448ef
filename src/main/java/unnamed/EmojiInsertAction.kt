/*
 * Inserts an emoji key into the picker's items at a fixed index. If the recents manager already
 * holds that key, it also removes the item at recents size plus index, counted after the insert
 * has shifted the list.
 */
package unnamed

internal class EmojiInsertAction(val owner: EmojiPickerAdapter, val index: Int) {
    fun insertEmoji(emojiKey: EmojiKey) {
        owner.items.add(index, EmojiPickerAdapter.EmojiItem.EmojiKeyItem(emojiKey))
        owner.notifyItemInserted(index)
        if (owner.emojiRecentsManager.contains(emojiKey)) {
            val position = owner.emojiRecentsManager.size + index
            owner.items.removeAt(position)
            owner.notifyItemRemoved(position)
        }
    }
}
