/*
 * Handles the send result delivered by InvitationPresenter. It always calls onSendComplete first.
 * It then reports the contact as sent on a successful response, or shows an error when the
 * response is null or unsuccessful.
 */
package com.cyvovel.component.phoneContactsInvitation

import unnamed.ApiResponse
import unnamed.ValueConsumer

class InvitationResultHandler(
    private val contact: SendingModel,
    private val presenter: InvitationPresenter,
    private val reload: Boolean
) : ValueConsumer<ApiResponse<*>?> {

    override fun accept(response: ApiResponse<*>?) {
        presenter.getView().onSendComplete()
        if (response != null && response.isSuccessful()) {
            presenter.getView().onContactSent(contact.contactData, reload)
        } else {
            presenter.getView().showError()
        }
    }
}
