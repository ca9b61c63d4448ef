package unnamed

import com.cyvovel.model.entity.photoStream.response.PostPhotoStreamResponse

@JvmSuppressWildcards
interface PostPhotoStreamApi {

    /**
     * The caller supplies the whole request URL instead of a fixed path.
     */
    @HttpGet
    operator fun get(@RequestUrl url: String): AsyncObservable<PostPhotoStreamResponse>
}
