/*
 * A Callable that sends one contact model through the presenter's initial data provider and
 * returns its response, which may be null.
 */
package com.cyvovel.component.phoneContactsInvitation

import java.util.concurrent.Callable

import unnamed.ApiResponse

class SendCallable(private val sendingModel: SendingModel, private val presenter: InvitationPresenter, private val retry: Boolean) : Callable<ApiResponse<*>?> {

    override fun call() = presenter.getInitialDataProvider().sendContacts(sendingModel)

}
