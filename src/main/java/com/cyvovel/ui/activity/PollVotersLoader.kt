package com.cyvovel.ui.activity

import com.cyvovel.model.entity.poll.Voters
import unnamed.ApiResponse
import unnamed.PollApi
import java.util.concurrent.Callable

internal class PollVotersLoader(
        private val activity: PollVotersActivity
): Callable<ApiResponse<Voters>> {
    /**
     * The paging cursor is read from the adapter on each call, not fixed at construction.
     */
    override fun call(): ApiResponse<Voters> {
        return PollApi.getVoters(activity.getSharedPostId2(),
                activity.initEmojiIfNeeded().getPagingCursor(),
                activity.getOptionIndex2())
    }
}
