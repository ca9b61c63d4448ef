/*
 * Retrofit calls that publish a post with POST and unpublish it with DELETE on the same path; each
 * reports only completion or error.
 */
package unnamed

import io.reactivex.Completable
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface PostPublishApi {

    @POST("/api/v2/home/post/{postId}/publish")
    fun publish(@Path("postId") postId: String): Completable

    @DELETE("/api/v2/home/post/{postId}/publish")
    fun unpublish(@Path("postId") postId: String): Completable
}
