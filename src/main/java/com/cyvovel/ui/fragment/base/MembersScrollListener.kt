/*
 * Infinite scroll listener for the member list. It hides the keyboard on every scroll state
 * change, and on paging state changes it shows status progress and then calls the owner's hook.
 */
package com.cyvovel.ui.fragment.base

import android.support.v7.widget.RecyclerView
import unnamed.InfiniteScrollListener

class MembersScrollListener(private val owner : GroupMembersBaseFragment) : InfiniteScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        owner.baseActivity.hideKeyboard2()
    }

    override fun onStateChanged(state: Int) {
        owner.statusView?.showProgress()
        owner.onScrollStateChanged(state)
    }
}
