/*
 * Declares a Retrofit GET call that takes its full URL from the caller and emits one NetworkPages
 * result.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Url

import io.reactivex.Single

import com.cyvovel.model.entity.pages.NetworkPages

interface AdministratedPagesApi {
    @GET
    fun getAdministratedPages(
            @Url path: String
    ): Single<NetworkPages>
}
