/*
 * Applies one page of poll voters. With valid data, the voters are appended to the adapter and the
 * page size is reported to the scroll listener. An invalid response marks the page as failed and
 * shows retry.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.poll.Voters
import com.cyvovel.ui.adapter.UserContactsAdapter as PollAdapter
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class PollVotersResultConsumer(
        private val activity: PollVotersActivity
): ValueConsumer<ApiResponse<Voters>> {
    override fun accept(bo: ApiResponse<Voters>) {
        if (bo.hasValidData()) {
            val adapter: PollAdapter = activity.adapter
            adapter.addUsers(bo.data.voters)
            // An empty page hides the progress but is still reported to the scroll listener, with
            // size 0.
            if (bo.data.voters.isEmpty())
                activity.listProgress.hideProgress()
            PollVotersActivity.getScrollListener(activity).onPageLoaded(bo.data.voters.size)
        }
        else {
            PollVotersActivity.getScrollListener(activity).onPageFailed()
            activity.listProgress.showRetry()
        }
    }
}
