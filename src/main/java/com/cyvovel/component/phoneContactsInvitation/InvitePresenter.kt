/*
 * Contract that the activity drives: it exposes the provider, repository and callback that the
 * adapter is built from, and it loads, sends, refreshes and tears down.
 */
package com.cyvovel.component.phoneContactsInvitation

interface InvitePresenter {

    val dataProvider: InitialDataProvider

    val interactor: InvitationRepository

    val sendingCallback: SendingCallback

    fun sendInvitation(contact: String, clearInput: Boolean)

    fun loadInitialData(hasContactsPermission: Boolean, userEmail: String)

    fun refreshContacts()

    fun destroy()
}
