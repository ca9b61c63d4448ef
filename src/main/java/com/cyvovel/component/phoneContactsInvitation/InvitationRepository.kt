/*
 * Exposes invitation rows both as a current list and as a stream of list updates, with search by
 * query and a close call.
 */
package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.InvitationRowData

import io.reactivex.Observable

interface InvitationRepository {

    val invitationsObservable: Observable<List<InvitationRowData>>

    val invitations: List<InvitationRowData>

    fun search(query: String)

    fun close()

}
