package unnamed

import com.cyvovel.model.entity.photoStream.response.PostMediaStreamResponse

interface PostMediaStreamApi {
    @GET
    fun get(@Url nextCursor: String): Single<PostMediaStreamResponse>
}
