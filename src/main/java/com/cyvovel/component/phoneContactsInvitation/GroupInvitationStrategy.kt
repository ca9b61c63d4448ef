/*
 * Supplies the initial screen settings and the send call for inviting guests into one group. The
 * contacts permission is requested only while it has not been granted.
 */
package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.util.TeamColorHelper
import unnamed.ApiResponse
import unnamed.TeamGuestsApi

class GroupInvitationStrategy(private val group: Group) : InitialDataProvider {
    /**
     * Guest invitations never show the FTUE image, whatever the contacts permission.
     */
    override fun getInitialData(hasContactsPermission: Boolean, userEmail: String): InitialData = InitialData(
            TeamColorHelper.getTeamColor(), R.string.contacts_button_invite,
            savedEtValue = userEmail, needShowFtue = false, inputType = 32, needToAskPermissions = !hasContactsPermission)


    /**
     * Sends the contact data as a guest invite scoped to the group's _id. The response's type
     * parameter is left as a star projection.
     */
    override fun sendContacts(model: SendingModel): ApiResponse<*>? = TeamGuestsApi
            .inviteGuest(group._id(), model.contactData)

}
