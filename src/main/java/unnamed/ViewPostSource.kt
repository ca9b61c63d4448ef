/*
 * Emits the view posts from prepending a stored chat message to the presenter's thread, or
 * completes empty when nothing applies.
 */
package unnamed

import com.cyvovel.model.viewModel.ViewPost

private class ViewPostSource(private val presenter: AbstractChatFeedPresenter, private val messageId: String, private val forceFetch: Boolean) : ofa<ArrayList<ViewPost>> {
    override fun a(emiter: mfa<ArrayList<ViewPost>>) {
        val message = presenter.chatMessageDataSource.getById(messageId)
        // With forceFetch, unread is raised unless the message exists and is local.
        if (forceFetch && (message == null || !message.local())) {
            presenter.incrementUnread(messageId)
        }

        if (presenter.needsFetch() || presenter.isThreadLoaded()) {
            message?.apply {
                // Hitting the last visible message while paginated sets loading-more and marks
                // this message as first new.
                if (presenter.isPaginated && id() == presenter.lastVisibleMessageId) {
                    presenter.isLoadingMore = true
                    firstNewMessage = true
                }
                // Throws if the presenter has no thread.
                emiter.onSuccess(presenter.chatViewPosts.prependMessage(this, presenter.chatThread!!))
            } ?: emiter.onComplete()
        } else {
            emiter.onComplete()
        }
    }
}
