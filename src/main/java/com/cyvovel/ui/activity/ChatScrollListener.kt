package com.cyvovel.ui.activity

import android.support.v7.widget.RecyclerView

import unnamed.InfiniteScrollListener

class ChatScrollListener : InfiniteScrollListener {

    /**
     * The base handling runs first, then the search keyboard is hidden on every scroll state change.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        activity.hideSearchKeyboard()
    }

    /**
     * Shows the groups picker progress, when the picker exists, before reloading candidates from
     * newState.
     */
    override fun onStateChanged(newState: Int) {
        val data = activity.groupsPicker
        data?.showProgress()
        activity.reloadCandidatesFrom(newState)
    }

    private val activity: ChatCreatingActivity

    internal constructor(activity: ChatCreatingActivity) : super() {
        this.activity = activity
    }
}
