/*
 * Retrofit endpoints for wrappers: fetch all in one request capped at 1000, mute by page id or
 * group id in the path, and dismiss with a request body. Mutes and dismiss report only completion
 * or error.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import com.cyvovel.model.entity.Wrappers
import com.cyvovel.model.entity.group.WrappersDismissBody

interface WrappersApi {

    @PUT(value = "/api/v2/pages/page/{pageId}/wrapper/mute")
    fun muteWrappersForPage(@Path("pageId") pageId: String): Completable

    @GET(value = "/api/v2/communities/wrappers?limit=1000")
    fun getAllWrappers(): Single<Wrappers>

    @PUT(value = "/api/v2/myworld/wrappers/mute/{groupId}")
    fun muteWrappersForGroup(@Path("groupId") groupId: String): Completable

    @POST(value = "/api/v2/communities/wrappers/dismiss")
    fun dismissWrappers(@Body body: WrappersDismissBody): Completable
}
