/*
 * Coordinates the invitation screen. loadInitialData fills the view and, when contacts access is
 * granted, starts a contact refresh. sendInvitation validates the typed contact and then runs
 * SendCallable. Both kinds of background work subscribe on the io scheduler and deliver results on
 * the main thread. They are held in one CompositeDisposable, so destroy can cancel them before it
 * closes the repository.
 */
package com.cyvovel.component.phoneContactsInvitation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class InvitationPresenter(
    private val view: InviteView,
    private val initialDataProvider: InitialDataProvider,
    private val router: SendingCallback,
    private val repository: InvitationRepository
) : InvitePresenter {

    /**
     * The container is created on first use. clear in destroy cancels the pending subscriptions,
     * but later add calls still work.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    override val dataProvider: InitialDataProvider
        get() = initialDataProvider

    override val interactor: InvitationRepository
        get() = repository

    override val sendingCallback: SendingCallback
        get() = router

    fun getInitialDataProvider(): InitialDataProvider {
        return initialDataProvider
    }

    fun getView(): InviteView {
        return view
    }

    override fun destroy() {
        compositeDisposable.clear()
        repository.close()
    }

    override fun loadInitialData(hasContactsPermission: Boolean, userEmail: String) {
        view.setInitialData(initialDataProvider.getInitialData(hasContactsPermission, userEmail))
        // Contacts are refreshed here only with the contacts permission; otherwise refreshContacts must be
        // called on its own.
        if (hasContactsPermission) {
            refreshContacts()
        }
    }

    override fun refreshContacts() {
        val disposable = repository.invitationsObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(InitListReference(view)), ErrorLogger)
        compositeDisposable.add(disposable)
    }

    override fun sendInvitation(contactString: String, reload: Boolean) {
        val contact = ContactEntryValidator(contactString).validate()
        // A type of -1 marks a rejected entry. The view shows the validator's error only if one
        // exists, and it still gets onSendComplete. Nothing is subscribed.
        if (contact.type == -1) {
            val error = contact.error
            if (error != null) {
                view.showError(error)
            }
            view.onSendComplete()
            return
        }
        val disposable = Single.fromCallable(SendCallable(contact, this, reload))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InvitationResultHandler(contact, this, reload), ErrorLogger)
        compositeDisposable.add(disposable)
        // The router is told about the contact right after subscribing, without waiting for the
        // send result.
        router.onSendResult(contact)
    }
}
