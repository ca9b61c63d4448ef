/*
 * A factory that builds a new InvitationContactsRepository on each call, from App.component's
 * database and the name "contacts".
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.App
import com.cyvovel.component.phoneContactsInvitation.InvitationContactsRepository

internal class InviteContactsLambda(private val activity: InviteContactsActivity) : () -> InvitationContactsRepository {
    override fun invoke(): InvitationContactsRepository {
        return InvitationContactsRepository(App.component.provideDatabase(), "contacts")
    }
}
