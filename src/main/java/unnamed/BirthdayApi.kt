/*
 * Retrofit interface that fetches birthday event items from a URL the caller supplies, paged by an
 * "offset" query parameter that defaults to 0.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

import com.cyvovel.model.entity.events.EventBirthdayItems

interface BirthdayApi {

    @GET
    fun get(@Url url: String, @Query("offset") offset: Int = 0): Single<EventBirthdayItems>

}
