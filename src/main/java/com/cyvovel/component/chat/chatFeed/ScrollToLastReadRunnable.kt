package com.cyvovel.component.chat.chatFeed

import android.view.View
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import unnamed.AnimUtils
import unnamed.ScrollOffsetSubscriber

class ScrollToLastReadRunnable(internal val activity: ChatMessagesActivity, private val position: Int) : Runnable {

    override fun run() {
        // This throws if the activity has no layout manager when the runnable runs.
        val layoutManager = activity.layoutManager
        // Offer the jump button only while the last read message is below the visible range
        if (position > layoutManager.findLastCompletelyVisibleItemPosition() || position == -1) {
            AnimUtils.fadeIn(activity.findViewById<View>(ViewIds.layoutJumpToLastReadMessage) as LinearLayout?)
            // The target is position plus adapter.topOffset(); for example, position 10 with 2 header rows gives
            // 12. The subscription ends together with activity.disposables.
            activity.disposables.add(
                    ScrollOffsetSubscriber(
                            activity.findViewById<View>(ViewIds.rvChatMessages) as RecyclerView,
                            activity.displayHeight,
                            position + activity.adapter.topOffset())
                            .subscribe(JumpToLastReadRunnable(this), ErrorLogConsumer.instance))
            (activity.findViewById<View>(ViewIds.layoutJumpToLastReadMessage) as LinearLayout?)!!.setOnClickListener { activity.jumpToLastReadMessage() }
        }
    }
}
