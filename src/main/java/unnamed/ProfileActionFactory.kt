/*
 * Turns a profile action id and a metadata map keyed by ProfileActions constants into the matching
 * API call and returns its ApiResponse. The request method picks the call by comparing the id with
 * each action constant in turn. Private helpers pull typed values out of the map and choose
 * between group and contact endpoints. Each action needs its keys present with the expected types,
 * or the casts throw.
 */
package unnamed

import com.cyvovel.component.profile.ProfileActions
import com.cyvovel.component.profile.ProfileRequestFactory
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.profile.Profile

class ProfileActionFactory : ProfileRequestFactory {

    override fun request(actionId: Int, metadata: HashMap<Int, Any>): ApiResponse<*> {
        // Any id that matches none of the constants, unknown ones included, falls through to a
        // profile fetch. That fetch needs userIdKey to hold a String, while groupIdKey may be
        // absent.
        return when {
            actionId == ProfileActions.updateGroupProfileAction -> updateGroupProfile(
                metadata[ProfileActions.groupKey] as Group,
                metadata[ProfileActions.profileKey] as Profile
            )
            actionId == ProfileActions.showContactsFeedAction -> setShowContactsFeed(metadata[ProfileActions.profileKey] as Profile)
            actionId == ProfileActions.allowSeeMyFeedAction -> setAllowSeeMyFeed(metadata[ProfileActions.profileKey] as Profile)
            actionId == ProfileActions.sendInviteReminderAction -> ContactsApi.sendInviteReminder((metadata[ProfileActions.profileKey] as Profile).contactInvitationToRemind)
            actionId == ProfileActions.approveRequestAction -> approveRequest(metadata)
            actionId == ProfileActions.rejectRequestAction -> rejectRequest(metadata)
            else -> getContact(metadata[ProfileActions.groupIdKey] as String?, metadata[ProfileActions.userIdKey] as String)
        }
    }

    private fun getContact(groupId: String?, userId: String): ApiResponse<Profile> {
        // With no group, or the group id "contacts", the plain user profile is fetched; any other
        // id fetches the profile within that group.
        return if (groupId == null || "contacts" == groupId) {
            ContactsApi.getUserProfile(userId)
        } else {
            ContactsApi.getGroupUserProfile(userId, groupId)
        }
    }

    private fun updateGroupProfile(group: Group, profile: Profile): ApiResponse<Any> {
        // Real groups update the group description, passing its plain text and the description
        // itself; anything else updates the public profile.
        return if (group.isGroup) {
            val desc = profile.groupDescription
            ProfileClient.updateGroupProfile(group, desc.textPlain, desc)
        } else {
            PublicProfileUpdater.updatePublicProfile(profile)
        }
    }

    private fun setShowContactsFeed(profile: Profile): ApiResponse<*> {
        return ProfileClient.setShowContactsFeed(profile.id, profile.feedFilter.showContactsFeed)
    }

    private fun setAllowSeeMyFeed(profile: Profile): ApiResponse<*> {
        return ProfileClient.setAllowSeeMyFeed(profile.id, profile.feedFilter.allowSeeMyFeed)
    }

    private fun approveRequest(meta: HashMap<Int, Any>): ApiResponse<Any> {
        // The presence of the APPLICATION_ID key decides the branch: if it is there the group
        // application is approved, and otherwise INVITATION_ID must hold a String.
        return if (meta.containsKey(ProfileActions.APPLICATION_ID)) {
            GroupApi2.approveGroupApplication(meta[ProfileActions.APPLICATION_ID]!! as String)
        } else {
            ContactsApi.confirmInvite(meta[ProfileActions.INVITATION_ID] as String)
        }
    }

    private fun rejectRequest(meta: HashMap<Int, Any>): ApiResponse<Any> {
        // Same branching as approveRequest: an application id goes to the group API, otherwise the
        // invitation is declined.
        return if (meta.containsKey(ProfileActions.APPLICATION_ID)) {
            GroupApi2.rejectGroupApplication(meta[ProfileActions.APPLICATION_ID]!! as String)
        } else {
            ContactsApi.declineInvite(meta[ProfileActions.INVITATION_ID] as String)
        }
    }

}
