package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel
import com.cyvovel.pro.R
import com.cyvovel.util.TeamColorHelper
import unnamed.ApiResponse
import unnamed.InvitationClient

class ContactInvitationStrategy : InitialDataProvider {
    /**
     * The FTUE image and the permission request are shown until contacts may be read. Unlike group
     * invites, these are not guest invitations.
     */
    override fun getInitialData(hasContactsPermission: Boolean, userEmail: String): InitialData = InitialData(
            TeamColorHelper.getTeamColor(), R.string.contacts_button_invite,
            savedEtValue = userEmail, needShowFtue = !hasContactsPermission,
            ftueRes = R.drawable.ftue_invite_your_team, inputType = 32, needToAskPermissions = !hasContactsPermission)

    /**
     * Returns the response typed with the invitation limit model.
     */
    override fun sendContacts(model: SendingModel): ApiResponse<InvitationLimitModel>? = InvitationClient.inviteContacts(model.contactData)

}
