/*
 * Callbacks that apply initial data, fill the list, report sent contacts or errors, and end a
 * send.
 */
package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.InvitationRowData

interface InviteView {

    fun onSendComplete()

    fun setInitialData(initialData: InitialData)

    fun showError(errorRes: Int? = null)

    fun onContactSent(contactString: String, clear: Boolean)

    fun initList(list: List<InvitationRowData>)
}
