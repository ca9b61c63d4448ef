package unnamed

import retrofit2.Retrofit

private class RetrofitServiceProvider2(private val retrofit: Retrofit) : () -> EventParticipationApi {

    /**
     * Each call asks Retrofit for a new EventParticipationApi proxy.
     */
    override fun invoke(): EventParticipationApi {
        return retrofit.create(EventParticipationApi::class.java)
    }
}
