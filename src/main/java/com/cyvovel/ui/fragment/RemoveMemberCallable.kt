/*
 * Builds the admin list without one member: it takes the adapter's members, drops the first one
 * whose userId matches and converts the rest with toViewMembers.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.viewModel.ViewMember
import java.util.concurrent.Callable

internal class RemoveMemberCallable(
    private val fragment: AdminsFragment,
    private val member: GroupMember
) : Callable<List<ViewMember>> {

    override fun call(): List<ViewMember> {
        val retval = fragment.adapter.getGroupMembers()
        if (!retval.isEmpty()) {
            for (i in retval.indices) {
                if (TextUtils.equals(retval[i].userId, member.userId)) {
                    retval.removeAt(i)
                    // Stops at the first match, since removing an item shifts all later indices.
                    break
                }
            }
        }
        return fragment.toViewMembers(retval)
    }
}
