/*
 * Shows the invitation limit dialog with the response's frozenTo value, then clears the invited
 * loading flag and redraws the holder's item.
 */
package unnamed

import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel

internal class InvitationLimitUpdater(
    private val response: ApiResponse<*>,
    private val owner: ContactActionRunnable
) : Runnable {

    override fun run() {
        LimitReachedDialogs.showInvitationLimitReached(owner.owner.owner.activity, (response.data as InvitationLimitModel).frozenTo)

        with(owner.owner) {
            loading.invited = false

            val size = owner.positionOf(holder)
            // A position of -1, or one at or past the item count, is skipped.
            if (size < this.owner.getDataItemCount() && size > -1) this.owner.notifyDataItemChanged(size)
        }
    }

}
