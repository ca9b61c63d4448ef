package com.cyvovel.ui.adapter

import android.view.View

/**
 * Owner selection: a click hands the member's user id and name to the selection listener.
 */
internal class MemberClickListener(private val adapter: GroupMemberAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val member = adapter.getGroupMember(position)
        adapter.selectionListener?.store(member.userId, member.userName)
    }
}
