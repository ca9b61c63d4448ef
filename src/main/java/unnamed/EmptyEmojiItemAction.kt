/*
 * A do-nothing handler for emoji list items, usable wherever a callback is required.
 */
package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem

internal object EmptyEmojiItemAction : (UserWithEmojiListItem) -> Unit {
    override fun invoke(it: UserWithEmojiListItem) {
        // no action required
    }
}
