/*
 * Hides the jump-to-bottom floating action button for every scroll event it receives. The event's
 * contents are never read.
 */
package com.cyvovel.component.chat.chatFeed

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent
import unnamed.ValueConsumer

internal class JumpButtonConsumer(private val activity: ChatMessagesActivity) : ValueConsumer<RecyclerViewScrollEvent> {

    override fun accept(event: RecyclerViewScrollEvent) {
        (activity.findViewById<View>(ViewIds.fabJumpToBottom) as FloatingActionButton).hide()
    }
}
