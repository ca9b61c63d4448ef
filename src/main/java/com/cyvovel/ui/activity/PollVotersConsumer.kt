/*
 * Adds a page of voters to the adapter and reports its size to the scroll listener. A failed
 * response marks the page failed and shows an error. The progress view is hidden either way.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.poll.Voters
import io.reactivex.functions.Consumer
import unnamed.ApiResponse

class PollVotersConsumer(private val activity: PollVotersActivity) : Consumer<ApiResponse<Voters>> {

    override fun accept(response: ApiResponse<Voters>) {
        if (response.hasValidData()) {
            val adapter = activity.adapter
            adapter.addUsers(response.getData().voters)
            PollVotersActivity.getScrollListener(activity).onPageLoaded(response.getData().voters.size)
        } else {
            // Every failure is reported to the scroll listener before the code chooses between the
            // no-internet dialog and the generic error.
            PollVotersActivity.getScrollListener(activity).onPageFailed()
            if (response.isNoNetwork()) {
                PollVotersActivity.getNoInternetDialog(activity).show(activity.supportFragmentManager, "")
            } else {
                activity.showGenericErrorMessage(true)
            }
        }

        activity.findViewById<LinearLayout>(ViewIds.progressView)!!.visibility = View.GONE
    }

}
