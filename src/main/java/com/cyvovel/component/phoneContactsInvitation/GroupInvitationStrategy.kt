package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.util.ThemeColors
import unnamed.ApiCall
import unnamed.GroupInvitationClient

class GroupInvitationStrategy(private val group: Group) : InvitationStrategy {
    /**
     * Guest invitations never show the FTUE image, whatever skipFtue is.
     */
    override fun getInitialData(skipFtue: Boolean, savedEtValue: String): InvitationScreenData = InvitationScreenData(
            ThemeColors.getTeamColor(), R.string.contacts_button_invite,
            savedEtValue = savedEtValue, ftueImageVisible = false, inputType = 32, guestInvitation = true)


    /**
     * Sends the entered contact data as a guest invite to this group.
     */
    override fun sendContacts(model: SendingModel): ApiCall<*> = GroupInvitationClient
            .inviteGuest(group._id(), model.contactData)

}
