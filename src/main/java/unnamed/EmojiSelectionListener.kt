package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

import kotlin.collections.listOf

internal class EmojiSelectionListener(private val owner: UserEmojiListFragment) : UserEmojiListFragment.Listeners.ItemListener {

    override fun onItemClick(item: UserWithEmojiListItem) {
        // On an emoji's tab only that emoji leaves the row (the row goes when none is left); on
        // the tab of all emojis the whole row goes.
        val currentEmoji = owner.getCurrentEmoji()
        if (!currentEmoji.isNullOrEmpty()) {
            val emoji: EmojiKey? = item.emojis.find { it.getUnicodeOrShortName() == currentEmoji }
            if (emoji != null) {
                owner.adapter.removeEmojiFromItem(item.copy(emojis = listOf(emoji)))
            }
        } else {
            owner.adapter.removeItem(item)
        }
    }
}
