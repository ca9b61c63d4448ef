package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import android.support.v7.widget.RecyclerView
import io.reactivex.functions.Function
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent

/**
 * The event is ignored; the post is the first completely visible one, or the first partly visible
 * one while none is completely visible (one message taller than the list).
 */
internal class LastVisiblePostMapper(private val activity: ChatMessagesActivity) : Function<RecyclerViewScrollEvent, ViewPost> {

    override fun apply(event: RecyclerViewScrollEvent): ViewPost {
        val layoutManager = activity.layoutManager
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        return activity.adapter
                .posts()[if (position == RecyclerView.NO_POSITION) layoutManager.findFirstVisibleItemPosition() else position]
    }
}
