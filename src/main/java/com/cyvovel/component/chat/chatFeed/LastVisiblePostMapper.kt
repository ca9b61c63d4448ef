package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import io.reactivex.functions.Function
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent

/**
 * The event is ignored; H() must be a valid index into the adapter items, or the lookup throws.
 */
internal class LastVisiblePostMapper(private val activity: ChatMessagesActivity) : Function<RecyclerViewScrollEvent, ViewPost> {

    override fun apply(event: RecyclerViewScrollEvent): ViewPost {
        return activity.adapter
                .items[activity.layoutManager!!.findFirstCompletelyVisibleItemPosition()]
    }
}
