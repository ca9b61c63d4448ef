/*
 * Opens the member menu for a tapped row, passing the member at that adapter position along with
 * the fragment's group and scroll view. A null group throws at the !! before the menu opens.
 */
package com.cyvovel.ui.fragment.base

import android.view.View
import unnamed.GroupActions
import unnamed.OnItemClickListener

internal class MemberItemClickListener(private val fragment: GroupMembersBaseFragment) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        GroupActions.showMemberMenu(
                fragment.baseActivity,
                view,
                fragment.getGroup()!!,
                fragment.adapter.getGroupMember(position),
                position,
                fragment.scrollView,
                fragment,
                false
        )
    }
}
