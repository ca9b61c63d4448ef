package unnamed

import com.cyvovel.component.profile.ProfileActions
import com.cyvovel.component.profile.ProfileModel
import com.cyvovel.component.profile.ProfileScreen
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.model.entity.profile.Profile

/**
 * Builds the header action buttons of a profile screen (main profile, add to group, chat, about)
 * for the profile as seen in the screen's group.
 */
class ActionsPanelManager(private val view: ProfileScreen, private val group: Group) {

    /**
     * The own profile gets no action buttons. refreshImages reloads avatar and cover first, so a
     * new upload shows together with the rebuilt actions.
     */
    fun buildActions(profile: Profile, refreshImages: Boolean): List<CommonInitialItem> {
        if (refreshImages) {
            profile.userAvatar?.let { view.show(ProfileActions.ActionIds.avatar(), ProfileModel(it)) }
            profile.userCover?.let { view.show(ProfileActions.ActionIds.cover(), ProfileModel(it)) }
        }
        if (profile.isCurrentUserProfile()) {
            return emptyList()
        }
        // Inside a group the profile is the member's group profile, which offers the way to the
        // main profile instead of adding to the group.
        return ProfileMenuBuilder(group.isGroup(), profile.groupProfile).buildMenuItems(profile, false)
    }
}
