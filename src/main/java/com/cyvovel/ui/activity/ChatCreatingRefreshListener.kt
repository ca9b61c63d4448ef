/*
 * Restarts the candidate load in ChatCreatingActivity from 0 on each swipe-to-refresh gesture.
 */
package com.cyvovel.ui.activity

import android.support.v4.widget.SwipeRefreshLayout

internal class ChatCreatingRefreshListener(private val activity: ChatCreatingActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        ChatCreatingActivity.reloadCandidatesFrom(activity, 0)
    }

}
