package com.cyvovel.ui.activity

import com.cyvovel.model.entity.poll.Voters
import unnamed.ApiResponse
import unnamed.PollApi
import java.util.concurrent.Callable

internal class PollVotersLoader(
        private val activity: PollVotersActivity
): Callable<ApiResponse<Voters>> {
    /**
     * The paging offset is read from the scroll listener on each call, not fixed at construction.
     */
    override fun call(): ApiResponse<Voters> {
        return PollApi.getVoters(activity.sharedPostId,
                PollVotersActivity.getScrollListener(activity).scrollY,
                activity.optionIndex)
    }
}
