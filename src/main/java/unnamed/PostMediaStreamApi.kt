/*
 * Retrofit endpoint that fetches a page of post media from a full cursor URL.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

import com.cyvovel.model.entity.photoStream.response.PostMediaStreamResponse

interface PostMediaStreamApi {
    @GET
    fun get(@Url nextCursor: String): Single<PostMediaStreamResponse>
}
