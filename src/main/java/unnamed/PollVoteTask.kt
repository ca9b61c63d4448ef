/*
 * Toggles the user's vote on a poll optimistically. It rewrites every cached copy of the post with
 * the expected counts and broadcasts the change, then calls PollApi synchronously inside call().
 * After that it rewrites the copies again, with the server's poll on success or with the values
 * saved beforehand on failure, and broadcasts once more.
 */
package unnamed

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.poll.Poll
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.sqlite.model.PollOption
import java.util.concurrent.Callable

internal class PollVoteTask(private val viewBinder: PostViewBinder, private val viewPost: ViewPost) : Callable<ApiResponse<Poll>> {

    override fun call(): ApiResponse<Poll> {
        val binder = viewBinder.postDataSource
        val post = viewPost.post!!
        val pollOption = viewPost.pollOption!!
        val pollOptions = ArrayList<PollOption>(post.pollOptions)
        val oldPollOptions = ArrayList(pollOptions.map { option ->
            val builder = option.toBuilder()
            if (option.selected()) {
                builder.setVotes(option.votes() - 1).setSelected(false).build()
            }
            builder.build()
        })
        // Saved before any local change so that a failed request can restore them.
        val oldVotes = post.pollVotes()
        val oldVoted = post.pollVoted()
        val response: ApiResponse<Poll>
        // Tapping the option that is already selected removes the vote, so each copy shows one
        // vote fewer and no local vote.
        if (pollOption.selected()) {
            val childPosts = binder.getPostById(post.id())
            for (childPost in childPosts) {
                binder.replacePollPostWithPosition(childPost.id(), childPost.inProfile(),
                        childPost.hashTag(), childPost.isRefpost, post.pollVotes() - 1, false, oldPollOptions)
            }

            Broadcasts.broadcastFeedUpdated()
            viewBinder.broadcastPostChatMessageUpdated(viewPost)
            response = PollApi.removeVote(post.id())
        } else {
            // Otherwise the tapped option, found by its displaying position, gains a vote and is
            // marked selected. The total rises only on a first vote, for example 10 stays 10 when
            // the user switches options and becomes 11 when they had not voted.
            val wasOrder = pollOption.displayingPosition()

            val childPosts = binder.getPostById(post.id())
            val option = oldPollOptions[wasOrder]
            val changedPollOption = option.toBuilder().setSelected(true).setVotes(option.votes() + 1).build()
            oldPollOptions[wasOrder] = changedPollOption
            for (childPost in childPosts) {
                binder.replacePollPostWithPosition(post.id(), childPost.inProfile(),
                        childPost.hashTag(), childPost.isRefpost, if (oldVoted) post.pollVotes() else post.pollVotes() + 1, true /*Locally voted*/,
                        oldPollOptions)
            }

            Broadcasts.broadcastFeedUpdated()
            viewBinder.broadcastPostChatMessageUpdated(viewPost)
            // The API receives position(), while the local list was indexed by
            // displayingPosition().
            response = PollApi.voteOnPoll(post.id(), pollOption.position())
        }

        // The copies are fetched again after the request so that each one is rewritten from the
        // response.
        val childPosts = binder.getPostById(post.id())
        for (childPost in childPosts) {
            // With valid data, every copy takes the server's question, counts, closed and voted
            // state, and options mapped to that copy's id. Otherwise the saved vote count, the
            // voted flag and the original option list are put back.
            if (response.hasValidData()) {
                val poll = response.data()
                val pollOptions = poll.options
                        .map { PostMapper.pollOptionToEntity(it, childPost.id(), childPost.isRefpost) }
                binder.replacePollPostWithQuestion(childPost.id(), childPost.inProfile(),
                        childPost.hashTag(), childPost.isRefpost, poll.question, poll.votes,
                        poll.closed, poll.voted, poll.containsImageOptions, poll.ends, ArrayList(pollOptions))
            } else {
                binder.replacePollPostWithPosition(post.id(), childPost.inProfile(),
                        childPost.hashTag(), childPost.isRefpost, oldVotes, oldVoted, pollOptions)
            }
        }

        Broadcasts.broadcastFeedUpdated()
        viewBinder.broadcastPostChatMessageUpdated(viewPost)

        return response
    }
}
