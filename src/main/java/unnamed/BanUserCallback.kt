/*
 * Handles the result of a ban request for a list row. A cancelled error shows the cannot-ban-admin
 * message, and every result is logged. The row at the stored position is then re-sent as an item
 * click.
 */
package unnamed

import com.cyvovel.model.entity.UserWithEmojiListItem
import com.cyvovel.pro.R

internal class BanUserCallback(private val owner: PopupMenuItemClickListener) : (Result2<Unit>) -> Unit {

    override fun invoke(result: Result2<Unit>) {
            val error = result.error
            if (error != null && error is PageModerationApi.ResultError.ResultErrorCancelled) {
                owner.owner.owner.baseActivity?.showInfoResource(R.string.pages_error_cannot_ban_admin)
            }
            Logger.log(result.toString())
            val adapter = owner.owner.owner
            // This runs for success and failure alike, and the row must be a UserWithEmojiListItem
            // or the cast throws.
            adapter.notifyItemClick(adapter.getItems()[owner.owner.position] as UserWithEmojiListItem)
    }
}
