/*
 * Retrofit interface for group lists: confirmed groups are paged by an offset query on a fixed
 * path, while invite candidates come from a caller-built URL.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

import com.cyvovel.model.entity.GroupsSimple
import com.cyvovel.model.entity.NetworkGroups

interface GroupsApi {
    @GET("/api/v2/groups/confirmed")
    fun getConfirmedGroups(@Query("offset") offset: Int): Single<NetworkGroups>

    @GET
    fun getGroupsToInviteUser(@Url url: String): Single<GroupsSimple>
}
