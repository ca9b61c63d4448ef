/*
 * Retrofit endpoint that posts a HintBody to the hint check and reports only completion or error.
 */
package unnamed

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

import com.cyvovel.model.base.HintBody

interface HintApi {

    @POST("/api/v2/account/check-hint")
    fun checkHint(
            @Body body: HintBody
    ): Completable
}
