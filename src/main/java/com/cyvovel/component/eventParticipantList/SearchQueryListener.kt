/*
 * Runs a delayed search on the first tab only. It trims the query and ignores null, empty or
 * whitespace-only input, as well as queries that arrive before any tabs are built.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.ui.component.DelayTextListeners

internal class SearchQueryListener(val activity: EventParticipantsActivity): DelayTextListeners.DelayTextListener {

    override fun onDelayedQuery(query: String?, tag: String?) {
        if (query == null)
            return

        val trimmedQuery = query.trim()
        if (trimmedQuery.isNotEmpty() && activity.tabs.isNotEmpty()) {
            activity.tabs[0].loadParticipants(trimmedQuery)
        }
    }

}
