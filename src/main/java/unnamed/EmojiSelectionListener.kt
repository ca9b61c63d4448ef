package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

import kotlin.collections.listOf

internal class EmojiSelectionListener(private val owner: UserEmojiListFragment) : UserEmojiListFragment.Adapter.ItemListener {

    override fun onItemClick(item: UserWithEmojiListItem) {
        // When an emoji is selected, the item is narrowed to that emoji, and items lacking it are
        // left as they are. Otherwise the item is selected.
        if ((owner.currentEmoji ?: "").isNotEmpty()) {
            val emoji: EmojiKey? = item.emojis.find { it.unicodeOrShortName == owner.currentEmoji }
            if (emoji != null) {
                owner.adapter.updateItem(item.copy(emojis = listOf(emoji)))
            }
        } else {
            owner.adapter.selectItem(item)
        }
    }
}
