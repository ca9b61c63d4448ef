/*
 * Lists group members for owner selection, reusing GroupMembersFragment but keeping only members
 * whose user access type is NORMAL and marking rows with the OWNER_SELECTION view type. A factory
 * builds instances carrying the group under the "group" key.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle

import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.UserAccessType
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewMember

class OwnerSelectionFragment : GroupMembersFragment() {

    override fun toViewMembers(members: List<GroupMember>): List<ViewMember> {
        // toMutableList copies, so removing here leaves the superclass's returned list untouched;
        // e.g. three members with one non-NORMAL user yield two.
        val viewMemberList = super.toViewMembers(members).toMutableList()

        val iterator = viewMemberList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().groupMember.user.accessType != UserAccessType.NORMAL) {
                iterator.remove()
            }
        }
        return viewMemberList
    }

    override val viewType: ViewMember.ViewType
        get() = ViewMember.ViewType.OWNER_SELECTION

    class OwnerSelectionFactory internal constructor() {

        fun newInstance(group: Group): OwnerSelectionFragment {
            val fragment = OwnerSelectionFragment()

            val bundle = Bundle()
            bundle.putParcelable("group", group)
            fragment.arguments = bundle

            return fragment
        }
    }

    companion object {

        val factory = OwnerSelectionFactory()
    }
}
