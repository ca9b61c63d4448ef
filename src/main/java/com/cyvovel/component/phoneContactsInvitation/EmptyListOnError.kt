package com.cyvovel.component.phoneContactsInvitation

import unnamed.InvitedContactModel
import io.reactivex.functions.Function
import timber.log.Timber

internal object EmptyListOnError : Function<Throwable, List<InvitedContactModel>> {
    /**
     * Any throwable is passed to Timber.e and replaced by a new empty list.
     */
    override fun apply(throwable: Throwable): List<InvitedContactModel> {
        Timber.e(throwable)
        return ArrayList()
    }
}
