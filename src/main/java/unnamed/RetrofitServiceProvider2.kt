/*
 * Creates an EventParticipationApi implementation from the given Retrofit instance on every
 * invoke.
 */
package unnamed

import retrofit2.Retrofit

internal class RetrofitServiceProvider2(private val retrofit: Retrofit) : () -> EventParticipationApi {

    override fun invoke(): EventParticipationApi {
        return retrofit.create(EventParticipationApi::class.java)
    }
}
