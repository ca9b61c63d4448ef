/*
 * Builds an updated member list for GroupMembersFragment. It copies the adapter's members, swaps
 * out the entry with the same userId for the given member, and converts the result to ViewMember
 * items.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.viewModel.ViewMember
import java.util.concurrent.Callable

internal class MemberListUpdateTask(private val fragment: GroupMembersFragment, private val member: GroupMember) : Callable<List<ViewMember>> {

    override fun call(): List<ViewMember> {
        val members = fragment.adapter.getGroupMembers().toMutableList()

        // An empty list stays empty, so the member is not added then.
        if (!members.isEmpty()) {
            val count = members.size
            for (i in 0 until count) {
                if (TextUtils.equals(members[i].userId, member.userId)) {
                    members.removeAt(i)
                    // Stopping at the first match keeps the loop from indexing past the shortened
                    // list.
                    break
                }
            }

            // The member goes to the end, whether or not an entry with its userId was removed.
            members.add(member)
        }

        return fragment.convertMembers(members)
    }
}
