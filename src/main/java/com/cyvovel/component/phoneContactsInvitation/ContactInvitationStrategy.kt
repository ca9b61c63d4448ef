package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel
import com.cyvovel.pro.R
import com.cyvovel.util.ThemeColors
import unnamed.ApiCall
import unnamed.InvitationClient

class ContactInvitationStrategy : InvitationStrategy {
    /**
     * The FTUE image is shown unless skipFtue is set. Unlike group invites, these are not guest
     * invitations.
     */
    override fun getInitialData(skipFtue: Boolean, savedEtValue: String): InvitationScreenData = InvitationScreenData(
            ThemeColors.getTeamColor(), R.string.contacts_button_invite,
            savedEtValue = savedEtValue, ftueImageVisible = !skipFtue,
            ftueImageRes = R.drawable.ftue_invite_your_team, inputType = 32, guestInvitation = false)

    /**
     * Returns an ApiCall typed with the invitation limit model.
     */
    override fun sendContacts(model: SendingModel): ApiCall<InvitationLimitModel> = InvitationClient.inviteContacts(model.contactData)

}
