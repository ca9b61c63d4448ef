/*
 * Retrofit endpoints returning RxJava Singles: the front-page communities, capped at 30, and
 * confirmed communities fetched from a caller-supplied URL.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

import com.cyvovel.model.community.NetworkCommunities

interface CommunitiesApi {
    @GET("/api/v2/communities/frontpage?limit=30")
    fun getCommunities(): Single<NetworkCommunities>

    @GET
    fun getConfirmedCommunities(@Url url: String): Single<NetworkCommunities.Confirmed>
}
