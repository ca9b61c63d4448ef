/*
 * Reacts to a poll response only when it lacks valid data: no network shows a no-internet message,
 * status 410 reloads the post's group feed and says the poll is already closed, and anything else
 * shows a generic error.
 */
package unnamed

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.poll.Poll
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R

internal class PollErrorHandler(private val presenter: PostViewBinder, private val viewPost: ViewPost) : ValueConsumer<ApiResponse<Poll>> {
    override fun accept(response: ApiResponse<Poll>) {
        if (!response.hasValidData()) {
            if (response.isNoNetwork) {
                presenter.activity.showInfoResource(R.string.common_no_internet)
            } else if (response.statusCode == 410) {
                Broadcasts.broadcastGroupFeedReload(viewPost.post!!.groupId())
                presenter.activity.showSnackbarResource(R.string.polls_text_already_closed)
            } else {
                presenter.activity.showGenericError()
            }
        }
    }
}
