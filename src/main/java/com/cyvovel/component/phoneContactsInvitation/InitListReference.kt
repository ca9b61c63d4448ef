/*
 * Wraps an InviteView as a one-argument function that hands each received row list to its
 * initList.
 */
package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.InvitationRowData

class InitListReference(private val receiver: InviteView) : Function1<List<InvitationRowData>, Unit> {
    override fun invoke(list: List<InvitationRowData>) {
        receiver.initList(list)
    }
}
