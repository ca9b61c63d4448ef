/*
 * Retrofit interface for three group endpoints under /api/v2/group, returning RxJava types. It
 * fetches a group by id, fetches public info by id, and applies to join by public id.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.GroupJoinAnswers
import com.cyvovel.model.entity.group.NetworkGroup

interface GroupApi {

    @GET("/api/v2/group/{groupId}")
    fun get(@Path("groupId") path: String): Single<NetworkGroup>

    @GET("/api/v2/group/publicById/{groupId}")
    fun getPublicInfo(@Path("groupId") path: String): Single<GroupSearchData>

    /**
     * The join answers go as the request body, and the Completable carries no value back.
     */
    @POST("/api/v2/group/public/{groupPublicId}/apply")
    fun applyByPublicId(@Path("groupPublicId") path: String,
                        @Body groupJoinAnswers: GroupJoinAnswers): Completable
}
