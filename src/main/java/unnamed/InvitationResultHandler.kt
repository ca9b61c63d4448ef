package unnamed

import io.reactivex.functions.Consumer

import com.cyvovel.component.phoneContactsInvitation.SendingModel
import com.cyvovel.model.entity.InvitationRowData
import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel
import com.cyvovel.pro.R

internal class InvitationResultHandler<T>(private val contact: SendingModel,
    private val presenter: InviteClickListener) : Consumer<ApiResponse<*>> {

    // The row is taken when the request starts, while the holder is still bound to this contact.
    private val sentRow = presenter.host.filteredContacts
        .getOrNull(presenter.host.positionOf(presenter.holder)) as? InvitationRowData

    /**
     * Outcomes are checked in order: success, forbidden, invitation limit, then any other failure.
     * Progress is hidden in every case.
     */
    override fun accept(bo: ApiResponse<*>?) {
        if (bo != null && bo.isSuccessful()) {
            presenter.host.repository.search(contact.contactData)
            // The row was taken when the request started, so a holder that has since been
            // detached or rebound does not change which row is marked.
            val row = sentRow
            // Marking the row checked only once keeps onInvitationSent from firing twice for the
            // same row.
            if (row != null && !row.checked) {
                row.checked = true
                presenter.host.router.onSendResult(contact)
            }
        } else if (bo != null && bo.isForbidden) {
            DialogHelper.showError(presenter.host.activity, R.string.contacts_error_member_does_not_accept_contact_request_from_strangers)
        } else if (bo?.data is InvitationLimitModel) {
            LimitReachedDialogs.showInvitationLimitReached(presenter.host.activity, (bo?.data as InvitationLimitModel).frozenTo)
        } else {
            presenter.host.invitePhoneContactsView.showError()
        }
        // The position is read again after the branches. The range check skips a holder that has
        // left the adapter (-1) or is past the end.
        val position = presenter.host.positionOf(presenter.holder)
        if (presenter.host.dataItemCount > position && position > -1) {
            presenter.host.notifyDataItemChanged(position)
        }
        presenter.host.activity.hideProgressSafely()
    }
}
