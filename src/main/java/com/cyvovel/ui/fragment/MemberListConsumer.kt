/*
 * Passes the converted member list to GroupMembersFragment's adapter through setMembers.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import io.reactivex.functions.Consumer

internal class MemberListConsumer(private val owner: GroupMembersFragment) : Consumer<List<ViewMember>> {

	override fun accept(viewMembers: List<ViewMember>) {
		this.owner.adapter.setMembers(viewMembers)
	}

}
