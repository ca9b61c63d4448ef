/*
 * Passes a selected user-emoji item to the fragment's activity when that activity implements
 * ItemSelectListener, and ignores the selection otherwise.
 */
package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

internal class EmojiItemSelectionHandler(private val fragment: UserEmojiListFragment) : ((UserWithEmojiListItem) -> Unit) {

    fun onItemSelected(item: UserWithEmojiListItem) {
        (fragment.activity as? UserEmojiListFragment.ItemSelectListener)?.onItemClick(item)
    }

    override fun invoke(p1: UserWithEmojiListItem) {
        onItemSelected(p1)
    }
}
