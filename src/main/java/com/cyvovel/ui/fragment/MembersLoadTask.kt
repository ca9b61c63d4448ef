/*
 * Loads the first page of group members for GroupMembersFragment and converts them for display. It
 * returns a pair of the list and a flag that is true only when the request failed for lack of
 * network.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.entity.Members
import com.cyvovel.model.viewModel.ViewMember
import unnamed.ApiResponse
import unnamed.GroupApi2 as GroupsClient
import java.util.concurrent.Callable

internal class MembersLoadTask(
        private val fragment: GroupMembersFragment
) : Callable<Pair<List<ViewMember>, Boolean>> {

    override fun call(): Pair<List<ViewMember>, Boolean> {
        val b: ApiResponse<Members>

        // An empty query lists members, otherwise it searches. Both load the first page of 30,
        // tagged with the fragment's session id.
        if (TextUtils.isEmpty(fragment.query)) {
            // The group must be set, or the !! throws.
            b = GroupsClient.getMembersPage(fragment.group!!._id(), fragment.sessionId, 0, 30)
        } else {
            b = GroupsClient.searchMembers(fragment.group!!._id(), fragment.query, fragment.sessionId, 0, 30)
        }
        if (b.hasValidData()) {
            val members = b.data.members
            val result = fragment.convertMembers(members)
            return Pair(result, false)
        }

        // Any failure yields an empty list, and the flag lets the caller tell a missing network
        // from other errors.
        val originalList = ArrayList<ViewMember>()
        return Pair(originalList, b.isNoNetwork)
    }
}
