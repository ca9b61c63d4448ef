package com.cyvovel.component.phoneContactsInvitation

import unnamed.InvitedContactModel
import unnamed.Tfa
import unnamed.Zpa

internal object EmptyListOnError : Tfa<Throwable, List<InvitedContactModel>> {
    /**
     * Any throwable is passed to Zpa.b and replaced by a new empty list.
     */
    override fun apply(throwable: Throwable): List<InvitedContactModel> {
        Zpa.b(throwable)
        return ArrayList()
    }
}
