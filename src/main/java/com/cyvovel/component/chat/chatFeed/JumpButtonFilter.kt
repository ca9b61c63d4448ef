/*
 * Tests live view state rather than the event: the jump button's visibility and the layout
 * manager's first fully visible position.
 */
package com.cyvovel.component.chat.chatFeed

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds
import io.reactivex.functions.Predicate
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent

/**
 * Passes only while the jump-to-bottom button is visible and findFirstCompletelyVisibleItemPosition() is below 2, so 0 or 1.
 */
internal class JumpButtonFilter(private val activity: ChatMessagesActivity) : Predicate<RecyclerViewScrollEvent> {

    override fun test(it: RecyclerViewScrollEvent): Boolean {
        // Needs activity.layoutManager set before the first test. When no item is fully visible,
        // the position is RecyclerView.NO_POSITION (-1), which also satisfies the < 2 check.
        return (activity.findViewById<View>(ViewIds.fabJumpToBottom) as FloatingActionButton).visibility == View.VISIBLE
                && activity.layoutManager!!.findFirstCompletelyVisibleItemPosition() < 2
    }
}
