/*
 * Fetches an AdminsFragment's group super-members for the current sessionId and returns them as
 * view members paired with a flag.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import java.util.concurrent.Callable
import unnamed.GroupApi2 as GroupsClient
import unnamed.Pair2

class GroupMembersCallable(val owner: AdminsFragment) : Callable<Pair2<List<ViewMember>?, Boolean>> {
	override fun call(): Pair2<List<ViewMember>?, Boolean> {
		val response = GroupsClient.getSuperMembers(owner.group!!._id(), owner.sessionId)

		// Valid data gives (members, false). A cached response without valid data gives (null,
		// true), which GroupMembersResultConsumer ignores. Anything else gives (null, false),
		// which that consumer treats as a failure.
		return when {
			response.hasValidData() -> {
				Pair2<List<ViewMember>?, Boolean>(owner.toViewMembers(response.data().members), false)
			}
			response.isCached -> {
				Pair2<List<ViewMember>?, Boolean>(null, true)
			}
			else -> {
				Pair2<List<ViewMember>?, Boolean>(null, false)
			}
		}

	}


}
