/*
 * Retrofit endpoint that fetches a group's member count, inserting groupId into the path and
 * emitting one result.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

import com.cyvovel.model.entity.group.GroupMembersCount

interface GroupMembersApi {

    @GET("api/v2/group/{groupId}/members/count")
    operator fun get(@Path("groupId") groupId: String): Single<GroupMembersCount>
}
