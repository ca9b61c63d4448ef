/*
 * Retrofit interface for the page and comment endpoints under /api/v2. Read calls return a Single
 * with the parsed response model, and write calls return a Completable that only signals success
 * or error. Path placeholders are filled from the Path parameters, and Query parameters are
 * appended to the URL. getMorePages bypasses the fixed paths and requests whatever full URL the
 * caller passes.
 */
package unnamed

import com.cyvovel.model.entity.pages.NetworkPageWithData
import com.cyvovel.model.entity.pages.NetworkPages
import com.cyvovel.model.entity.pages.PageSubCategories
import com.cyvovel.model.entity.pages.PageUnseenNotificationsCount
import com.cyvovel.model.entity.pages.PublicPageCategories
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PageApi {

    @GET("/api/v2/pages/buckets")
    fun getPageCategories(): Single<PublicPageCategories>

    /**
     * The fixed query string limit=300&nonEmpty=true is sent together with the category id in the
     * path.
     */
    @GET("/api/v2/pages/bucket/{categoryId}/categories?limit=300&nonEmpty=true")
    fun getSubCategories(@Path("categoryId") categoryId: String): Single<PageSubCategories>

    /**
     * The limit is appended as a query parameter: for example, 20 gives ?limit=20.
     */
    @GET("/api/v2/pages/category/{subCategoryId}/pages")
    fun getPages(@Path("subCategoryId") subCategoryId: String, @Query("limit") limit: Int): Single<NetworkPages>

    @GET
    fun getMorePages(@Url url: String): Single<NetworkPages>

    @GET("/api/v2/pages/page/{pageId}")
    fun getPageById(@Path("pageId") pageId: String): Single<NetworkPageWithData>

    /**
     * The parameter is nullable, but Retrofit rejects a null path value with an exception when the
     * call is built.
     */
    @GET("/api/v2/pages/page/{pagePublicId}/public")
    fun getPageByPublicId(@Path("pagePublicId") pagePublicId: String?): Single<NetworkPageWithData>

    @PUT("/api/v2/pages/page/{pageId}/visited")
    fun markVisited(@Path("pageId") pageId: String): Completable

    @DELETE("/api/v2/comments/{commentId}")
    fun deleteComment(@Path("commentId") commentId: String): Completable

    /**
     * The emojis argument is sent as one query value, next to the comment and user ids in the
     * path.
     */
    @DELETE("/api/v2/comments/{commentId}/emojis/user/{userId}")
    fun deleteEmojisForComment(@Path("commentId") commentId: String, @Path("userId") userId: String,
                               @Query("emojis") emojis: String): Completable

    @DELETE("/api/v2/pages/page/{pageId}/post/{postId}/emojis/user/{userId}")
    fun deleteEmojisForPost(@Path("pageId") pageId: String, @Path("postId") postId: String,
                            @Path("userId") userId: String, @Query("emojis") emojis: String): Completable

    @GET("/api/v2/pages/page/{pageId}/notifications/unseenCount")
    fun getUnseenNotificationsCount(@Path("pageId") pageId: String): Single<PageUnseenNotificationsCount>

    @GET("/api/v2/pages/featured")
    fun getFeaturedPages(): Single<NetworkPages>

    @POST("/api/v2/pages/page/{pageId}/follow")
    fun follow(@Path("pageId") pageId: String): Completable

    @DELETE("/api/v2/pages/page/{pageId}/follow")
    fun unfollow(@Path("pageId") pageId: String): Completable

    @POST("/api/v2/pages/page/{pageId}/user/{userId}/ban")
    fun banUser(@Path("pageId") pageId: String, @Path("userId") userId: String): Completable

}
