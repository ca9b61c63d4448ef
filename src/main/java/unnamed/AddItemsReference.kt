/*
 * Wraps the fragment's addItems as a function value, forwarding each received list of items
 * unchanged.
 */
package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

internal class AddItemsReference(private val fragment: UserEmojiListFragment) : Function1<List<UserWithEmojiListItem>, Unit> {

    override fun invoke(items: List<UserWithEmojiListItem>) {
        fragment.addItems(items)
    }
}
