/*
 * Passes a list of ViewMember items to GroupMembersFragment's adapter through setMembers.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import unnamed.ValueConsumer

internal class MembersResultConsumer(
        private val fragment: GroupMembersFragment
) : ValueConsumer<List<ViewMember>> {

    override fun accept(list: List<ViewMember>) {
        fragment.adapter.setMembers(list)
    }
}
