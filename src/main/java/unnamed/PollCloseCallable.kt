/*
 * Closes a poll in two phases. First it marks the view post closed, reorders the options with
 * PollOptionVotesComparator, writes them to every stored post returned for its id and broadcasts
 * the change; then it calls the poll API. On success each stored post is replaced with the
 * server's poll, forced closed. On failure each one is reset to open with the original options,
 * and the view post is restored. The API response is returned either way.
 */
package unnamed

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.poll.Poll
import com.cyvovel.model.viewModel.ViewPost
import java.util.concurrent.Callable

internal class PollCloseCallable(
    private val presenter: PostViewBinder,
    private val viewPost: ViewPost
) : Callable<ApiResponse<Poll>> {
    override fun call(): ApiResponse<Poll> {
        val post = viewPost.post
        // update in DB and view instantly
        viewPost.post = post!!.toBuilder().setPollClosed(true).build()
        val pollOptions = ArrayList(post.pollOptions)
        // Positions follow the sorted order: the first option after sorting gets 0, the next gets
        // 1, and so on.
        val finalPollOptions = pollOptions.sortedWith(PollOptionVotesComparator()).mapIndexed { i, pollOption -> pollOption.toBuilder().setDisplayingPosition(i).build() }
        val modifiedPostBatch = this@PollCloseCallable.presenter.postDataSource.getPostById(post.id())
        for (modifiedPost in modifiedPostBatch) {
            this@PollCloseCallable.presenter.postDataSource.replacePollPost(modifiedPost.id(), modifiedPost.inProfile(), modifiedPost.hashTag(), modifiedPost.isRefpost, true, finalPollOptions)
        }
        Broadcasts.broadcastFeedUpdated()
        presenter.broadcastPostChatMessageUpdated(viewPost)

        // api call
        val networkResponse = PollApi.closePoll(post.id())
        // store
        for (modifiedPost in this@PollCloseCallable.presenter.postDataSource.getPostById(post.id())) {
            if (networkResponse.hasValidData()) {
                val poll = networkResponse.data()
                poll.closed = true
                this@PollCloseCallable.presenter.postDataSource
                    .replacePollPostWithQuestion(modifiedPost.id(), modifiedPost.inProfile(), modifiedPost.hashTag(), modifiedPost.isRefpost, poll.question, poll.votes, poll.closed, poll.voted,
                        poll.containsImageOptions, poll.ends, poll.options.map { pollOption -> PostMapper.pollOptionToEntity(pollOption, modifiedPost.id(), modifiedPost.isRefpost) })
            } else {
                // The saved original options let a failed close undo the earlier write.
                this@PollCloseCallable.presenter.postDataSource.replacePollPost(modifiedPost.id(), modifiedPost.inProfile(), modifiedPost.hashTag(), modifiedPost.isRefpost, false, pollOptions)
            }
        }
        if (!networkResponse.hasValidData()) {
            viewPost.post = post
        }
        Broadcasts.broadcastFeedUpdated()
        presenter.broadcastPostChatMessageUpdated(viewPost)
        return networkResponse
    }
}
