/*
 * Retrofit service that fetches a photo stream response from a full URL given on each call and
 * emits it once through a Single.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

import com.cyvovel.model.entity.photoStream.response.PostPhotoStreamResponse

@JvmSuppressWildcards
interface PostPhotoStreamApi {

    @GET
    operator fun get(@Url url: String): Single<PostPhotoStreamResponse>
}
