/*
 * A FrameLayout that hosts one EmojiRecyclerView for the public emojiBundle, added once at
 * construction. Each method forwards straight to that list: recording a recent emoji, scrolling to
 * position 0, jumping to a category or reloading its emojis.
 */
package mewe.emoji.ui.bundle

import android.content.Context
import android.widget.FrameLayout

import mewe.emoji.ui.EmojiRecyclerView

import unnamed.EmojiBundle
import unnamed.EmojiCategory
import unnamed.EmojiKey

class EmojiBundleHolder(private val activity: Context,
                        private val recyclerView: EmojiRecyclerView,
                        val emojiBundle: EmojiBundle) : FrameLayout(activity) {

    init {
        addView(recyclerView)
    }

    fun selectEmoji(emojiKey: EmojiKey) {
        recyclerView.addRecentEmoji(emojiKey)
    }

    fun scrollToStart() {
        recyclerView.scrollToPosition(0)
    }

    fun selectCategory(category: EmojiCategory) {
        recyclerView.scrollToCategory(category)
    }

    fun reload() {
        recyclerView.reloadEmojis()
    }
}
