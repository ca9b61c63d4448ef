/*
 * Loads one page of 30 invited members for the owner's group and session. Valid data yields the
 * converted list with false; otherwise a cached response yields (null, true), and any other
 * failure yields (null, false).
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember

import java.util.concurrent.Callable

import unnamed.GroupApi2
import unnamed.Pair2

internal class MembersLoadCallable(private val owner: SearchFragment, private val page: Int) : Callable<Pair2<List<ViewMember>?, Boolean>> {

    override fun call(): Pair2<List<ViewMember>?, Boolean> {
        val response = GroupApi2.getInvitedMembers(owner.group?._id(), owner.sessionId, page, 30)
        return if (response.hasValidData()) {
            Pair2(owner.convertMembers(response.data().members), false)
        } else if (response.isCached) {
            Pair2(null, true)
        } else {
            Pair2(null, false)
        }
    }
}
