/*
 * Loads the voters of the activity's shared post for its chosen option, always from page 0.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.poll.Voters
import unnamed.ApiResponse
import unnamed.PollApi
import java.util.concurrent.Callable

class PollVotersCallable(private val activity: PollVotersActivity) : Callable<ApiResponse<Voters>> {

    override fun call(): ApiResponse<Voters> = PollApi.getVoters(activity.sharedPostId, 0, activity.optionIndex)

}
