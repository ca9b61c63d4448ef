/*
 * Forwards each delayed query to the chat-creating activity's candidate search. The finalUrl
 * argument is not used.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.DelayTextListeners

internal class ChatQueryListener : DelayTextListeners.DelayTextListener {

    override fun onDelayedQuery(query: String, finalUrl: String?) {
        activity.searchCandidates(query)
    }

    private val activity: ChatCreatingActivity

    constructor(activity: ChatCreatingActivity) {
        this.activity = activity
    }
}
