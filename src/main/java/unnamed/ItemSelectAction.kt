/*
 * Casts the adapter item at the owning position to UserWithEmojiListItem and reports it as
 * clicked; any other item type throws on the cast.
 */
package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

internal class ItemSelectAction(private val owner: PopupMenuItemClickListener) : Function0<Unit> {

    override fun invoke() {
        val adapter = owner.owner.owner
        val item = adapter.getItems()[owner.owner.position] as UserWithEmojiListItem
        adapter.notifyItemClick(item)
    }
}
