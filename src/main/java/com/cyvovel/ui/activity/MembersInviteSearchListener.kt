package com.cyvovel.ui.activity

import com.cyvovel.ui.component.DelayTextListeners

internal class MembersInviteSearchListener(private val activity: MembersInviteActivity) : DelayTextListeners.DelayTextListener {
    /**
     * Forwards each delayed query, with its tag, to the activity's search.
     */
    override fun onDelayedQuery(q: String, tag: String) {
        MembersInviteActivity.search(activity, q, tag)
    }
}
