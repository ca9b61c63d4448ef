package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import io.reactivex.functions.Function
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent

/**
 * The event is ignored; the first completely visible position must be a valid index into the
 * adapter posts, or the lookup throws.
 */
internal class LastVisiblePostMapper(private val activity: ChatMessagesActivity) : Function<RecyclerViewScrollEvent, ViewPost> {

    override fun apply(event: RecyclerViewScrollEvent): ViewPost {
        return activity.adapter
                .posts()[activity.layoutManager!!.findFirstCompletelyVisibleItemPosition()]
    }
}
