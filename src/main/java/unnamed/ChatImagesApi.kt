/*
 * Retrofit interface that fetches chat images from a full URL given by the caller instead of a
 * fixed path.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

import com.cyvovel.model.entity.photoStream.response.ChatImagesResponse

/**
 * Chat Images API module
 */
interface ChatImagesApi {

   @GET
   fun get(@Url link: String): Single<ChatImagesResponse>
}
