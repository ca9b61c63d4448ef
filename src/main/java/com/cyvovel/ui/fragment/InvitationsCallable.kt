/*
 * Builds the invitation rows for ContactInvitationsFragment on a background thread and converts
 * them with the fragment's toViewModels. The contacts group reads stored requests and suggestions,
 * while other groups fetch member applications from the server. The refresh flag decides whether
 * CacheClearCallable runs first or, for groups, whether fetched applications are stored and
 * broadcast.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.application.Broadcasts
import com.cyvovel.component.profile.CacheClearCallable
import com.cyvovel.model.entity.Invitation
import com.cyvovel.model.viewModel.ViewContactInvitation
import java.util.concurrent.Callable
import unnamed.GroupApi2 as GroupApi
import unnamed.InvitationDbHelper

internal class InvitationsCallable(
        private val fragment: ContactInvitationsFragment,
        private val refresh: Boolean
) : Callable<List<ViewContactInvitation>> {

    override fun call(): List<ViewContactInvitation> {
        // Contact requests and suggestions are read from storage, which a refresh first syncs
        // (storing and broadcasting only a non-empty answer).
        if (fragment.group.isContacts) {
            if (refresh) CacheClearCallable.call()
            return fragment.toViewModels(InvitationDbHelper.findByType(Invitation.InvitationType.CONTACT_INVITATION)
                    + InvitationDbHelper.findByType(Invitation.InvitationType.CONTACT_SUGGESTION))
        }
        // Offset 0 with Integer.MAX_VALUE as the limit asks for every application in one call.
        val response = GroupApi.getGroupApplications(fragment.group._id(), 0, Integer.MAX_VALUE)
        // Stays empty when the response has no valid data, so a failed request shows an empty list
        // and leaves stored applications untouched.
        var invitations: List<Invitation> = ArrayList()
        if (response.hasValidData()) {
            val data = response.data()
            invitations = data.applications
            if (refresh) {
                InvitationDbHelper.replaceMemberApplications(invitations, fragment.group._id())
                Broadcasts.broadcastGroupApplicationsUpdated()
            }
        }

        return fragment.toViewModels(invitations)
    }

}
