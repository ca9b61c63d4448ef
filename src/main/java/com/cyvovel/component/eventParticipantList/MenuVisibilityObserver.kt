/*
 * Shows the search menu item only while the first pager page is selected. On any other page, or
 * when the position is null, it hides the item. If the search view is expanded at that point, it
 * toggles the soft keyboard and then collapses the view.
 */
package com.cyvovel.component.eventParticipantList

import unnamed.ScreenUtils
import unnamed.ValueConsumer

internal class MenuVisibilityObserver(val parent: ParticipantsLoadObserver): ValueConsumer<Int?> {

    override fun accept(position: Int?) {
        parent.activity.searchMenuItem
        // search is only offered on the first page
        if (position == null || position != 0) {
            if (parent.activity.searchMenuItem.isActionViewExpanded) {
                ScreenUtils.toggleSoftKeyboard(parent.activity)
                parent.activity.searchMenuItem.collapseActionView()
            }
            parent.activity.searchMenuItem.isVisible = false
        } else {
            parent.activity.searchMenuItem.isVisible = true
        }
    }
}
