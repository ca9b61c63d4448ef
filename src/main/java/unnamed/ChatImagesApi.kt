package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.photoStream.response.ChatImagesResponse

/**
 * Chat Images API module
 */
interface ChatImagesApi {

   @GET
   fun get(@Url link: String): Single<ChatImagesResponse>
}
