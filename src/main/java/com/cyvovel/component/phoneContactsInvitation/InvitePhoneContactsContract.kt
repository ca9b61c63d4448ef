package com.cyvovel.component.phoneContactsInvitation

/**
 * Roles of the phone contacts invitation screen, as seen by the screens that use them.
 */
interface InvitePhoneContactsContract {

    /** The phone contacts with the invitations already sent, for one group or for contacts. */
    interface Repository : InvitationRepository
}
