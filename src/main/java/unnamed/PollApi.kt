package unnamed

import com.cyvovel.model.entity.poll.Poll
import com.cyvovel.model.entity.poll.VoteBody

interface PollApi {
    /**
     * The post id fills the sharePostId path segment, and the vote travels in the body.
     */
    @Endpoint("/api/v2/poll/{sharePostId}/vote")
    fun votePoll(@PathParam("sharePostId") postId: String, @BodyParam voteBody: VoteBody): AsyncObservable<Poll>
}
