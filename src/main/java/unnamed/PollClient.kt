package unnamed

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Path

import com.cyvovel.model.entity.poll.Poll
import com.cyvovel.model.entity.poll.VoteBody

interface PollApi {
    /**
     * The post id fills the sharePostId path segment, and the vote travels in the body.
     */
    @Endpoint("/api/v2/poll/{sharePostId}/vote")
    fun votePoll(@Path("sharePostId") postId: String, @Body voteBody: VoteBody): Observable<Poll>
}
