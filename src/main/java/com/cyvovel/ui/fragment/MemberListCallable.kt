/*
 * Builds the member list with the given member moved or added. Any entry with the same userId is
 * removed, and the member is inserted before the first entry that is neither OWNER nor ADMIN, or
 * appended if there is none. For example, [owner A, admin B, member C] plus D gives [A, B, D, C].
 * The result is converted through the fragment.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.type.GroupRoleType
import com.cyvovel.model.viewModel.ViewMember
import java.util.concurrent.Callable

internal class MemberListCallable(private val owner: GroupMembersFragment,
                                  private val member: GroupMember) : Callable<List<ViewMember>> {

	override fun call(): List<ViewMember> {
		val sourceList = this.owner.adapter.getGroupMembers().toMutableList()
		val memberList = sourceList
		// Only a non-empty list is changed; an empty one is converted as is, without the member.
		if (!memberList.isEmpty()) {
			var needsToBeAdded = true
			val count = memberList.size
			for (i in 0 until count) {
				if (TextUtils.equals(memberList[i].userId, member.userId)) {
					memberList.removeAt(i)
					break
				}
			}
			val newCount = memberList.size
			for (i in 0 until newCount) {
				val viewMember = memberList[i]
				val role = viewMember.roleEnum
				if (role != GroupRoleType.OWNER && role != GroupRoleType.ADMIN) {
					memberList.add(i, this.member)
					needsToBeAdded = false
					break
				}
			}
			if (needsToBeAdded) {
				memberList.add(this.member)
			}
		}
		return this.owner.convertMembers(memberList)
	}

}
