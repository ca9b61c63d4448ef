/*
 * Handles a further page of group members. The scroll delta grows by the page size, a non-empty
 * page is appended to the adapter, and an empty page hides the status view's progress. A null list
 * throws at the !!.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.ui.component.ListProgressView
import unnamed.ValueConsumer

internal class MembersConsumer(private val fragment: GroupMembersFragment) : ValueConsumer<MutableList<ViewMember>> {

    override fun accept(members: MutableList<ViewMember>?) {
        val dataHelper = fragment.dataHelper
        dataHelper.addScrollDelta(members!!.size)
        if (members.isNotEmpty()) {
            fragment.adapter.addMembers(members)
        } else {
            ListProgressView.hideProgress(fragment.statusView)
        }
    }
}
