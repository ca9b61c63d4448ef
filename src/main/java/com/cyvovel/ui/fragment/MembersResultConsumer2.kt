/*
 * Applies a page of invited members to the search list; a true second flag marks a cached
 * response, and nothing changes.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.ui.component.ListProgressView as ProgressView

import unnamed.Pair2
import unnamed.ValueConsumer

internal class MembersResultConsumer2(private val owner: SearchFragment) : ValueConsumer<Pair2<List<ViewMember>?, Boolean>> {

    override fun accept(result: Pair2<List<ViewMember>?, Boolean>?) {
        if (result?.second == true) {
            return
        }
        // The scroll delta grows by the page size even when it is zero; an empty page hides
        // progress instead of adding members, while a null list shows retry and calls
        // onScrollStart.
        if (result!!.first != null) {
            owner.scrollListener.addScrollDelta(result.first!!.size)

            if (result.first != null && result.first!!.isEmpty()) {
                ProgressView.hideProgress(owner.statusView)
                return
            }

            owner.adapter.addMembers(result.first!!)
        } else {
            ProgressView.showRetry(owner.statusView)
            owner.scrollListener.onScrollStart()
        }
    }
}
