package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

private class ItemSelectAction(private val owner: PopupMenuItemClickListener) : Function0<Unit> {

    override fun invoke() {
        val adapter = owner.parent.adapter
        // The item at the parent's position must be a UserWithEmojiListItem, or the cast throws.
        val item = adapter.items[owner.parent.position] as UserWithEmojiListItem
        adapter.notifyItemClick(item)
    }
}
