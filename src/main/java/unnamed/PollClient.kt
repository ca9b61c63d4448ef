/*
 * Retrofit call that POSTs a VoteBody to a post's poll vote path and emits the returned Poll.
 */
package unnamed

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import com.cyvovel.model.entity.poll.Poll
import com.cyvovel.model.entity.poll.VoteBody

interface PollClient {
    @POST("/api/v2/poll/{sharePostId}/vote")
    fun votePoll(@Path("sharePostId") postId: String, @Body voteBody: VoteBody): Observable<Poll>
}
