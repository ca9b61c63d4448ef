package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.viewModel.ViewPost
import io.reactivex.functions.Function
import unnamed.RecyclerItemPosition

/**
 * The event is ignored; H() must be a valid index into the adapter items, or the lookup throws.
 */
internal class LastVisiblePostMapper(private val activity: ChatMessagesActivity) : Function<RecyclerItemPosition, ViewPost> {

    override fun apply(event: RecyclerItemPosition): ViewPost {
        return activity.adapter
                .items[activity.layoutManager!!.findFirstCompletelyVisibleItemPosition()]
    }
}
