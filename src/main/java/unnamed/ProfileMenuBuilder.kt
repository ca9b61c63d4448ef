package unnamed

import com.cyvovel.component.profile.ProfileActions
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R

class ProfileMenuBuilder(private val isGroupView: Boolean, private val hideAddToGroup: Boolean) {

    /**
     * Items are added in a fixed order: main profile, add to group, chat, contacts, then about.
     * Chat is always added, so the list is never empty.
     */
    fun buildMenuItems(profile: Profile, muted: Boolean): List<CommonInitialItem> {
        val result = mutableListOf<CommonInitialItem>()
        if (profile.groupProfile) { //Add item moving to full profile view, only for group profiles
            result.add(
                CommonInitialItem.createItem(
                    ProfileActions.ActionIds.mainProfile(), R.string.user_profile_button_main_profile,
                    R.drawable.ic_profile
                )
            )
        }
        if (!hideAddToGroup) {
            val userInfo = UserInfoCache.getUserInfo()
            // A null user-info cache hides the item instead of failing. Disabled groups or a
            // non-normal access type also hide it.
            if (userInfo != null && !userInfo.groupsDisabled() && UserInfoCache.isNormalAccessType()) {
                result.add(
                    CommonInitialItem.createItem(
                        ProfileActions.ActionIds.addToGroup(), R.string.contact_settings_button_add_to_group,
                        R.drawable.ic_add_to_group
                    )
                )
            }
        }

        result.add(
            CommonInitialItem.createItem(
                ProfileActions.ActionIds.chat(), R.string.group_navigation_chat,
                R.drawable.ic_chat
            )
        )

        // The user's contacts, with their count, for a profile whose contacts can be seen.
        if (profile.canSeeContacts) {
            result.add(
                    CommonInitialItem.createItem(
                            ProfileActions.ActionIds.openContacts(), R.string.settings_label_contacts,
                            R.drawable.ic_team
                    ).apply { label = "%s (%d)"; count = profile.contactsCount.toLong() }
            )
        }

        // About is offered only for full profiles, since group profiles get the main-profile entry
        // instead.
        if (profile.hasAboutProfile() && !profile.groupProfile) {
            result.add(
                    CommonInitialItem.createItem(
                            ProfileActions.ActionIds.about(), R.string.common_about,
                            R.drawable.ic_info
                    )
            )
        }

        return result
    }
}
