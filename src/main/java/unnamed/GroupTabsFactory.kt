/*
 * Builds the ordered fragment list for a group's member tabs: members first, a search tab only
 * when guests exist, and admins last.
 */
package unnamed

import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.group.GroupMembersCount
import com.cyvovel.ui.fragment.AdminsFragment
import com.cyvovel.ui.fragment.GroupMembersFragment
import com.cyvovel.ui.fragment.SearchFragment
import com.cyvovel.ui.fragment.base.GroupMembersBaseFragment

object GroupTabsFactory {

    @JvmStatic fun buildTabs(group: Group, memberCounters: GroupMembersCount): ArrayList<GroupMembersBaseFragment> {
        val tabs = ArrayList<GroupMembersBaseFragment>()
        tabs.add(GroupMembersFragment.newInstance(group))
        val guests = memberCounters.guests
        // A null or zero guests count skips the middle tab, giving two tabs, while guests = 3
        // gives three.
        if (guests != null && guests > 0) {
            tabs.add(SearchFragment.newInstance(group))
        }
        tabs.add(AdminsFragment.newInstance(group))
        return tabs
    }
}
