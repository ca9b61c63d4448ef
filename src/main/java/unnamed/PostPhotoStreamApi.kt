package unnamed

import io.reactivex.Observable
import retrofit2.http.GET

import com.cyvovel.model.entity.photoStream.response.PostPhotoStreamResponse

@JvmSuppressWildcards
interface PostPhotoStreamApi {

    /**
     * The caller supplies the whole request URL instead of a fixed path.
     */
    @GET
    operator fun get(@RequestUrl url: String): Observable<PostPhotoStreamResponse>
}
