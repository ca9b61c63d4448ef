/*
 * When the search view collapses and tabs exist, reloads the first tab's participants without a
 * query. Expanding is always allowed.
 */
package com.cyvovel.component.eventParticipantList

import android.view.MenuItem

class SearchCollapseListener(val activity: EventParticipantsActivity): MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        if (activity.tabs.isNotEmpty())
            activity.tabs[0].loadParticipants()
        // Returning true lets the collapse go ahead.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem) = true
}
