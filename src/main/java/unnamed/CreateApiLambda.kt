package unnamed

import retrofit2.Retrofit

internal class CreateApiLambda(val retrofit: Retrofit) : Function0<EventParticipantApi> {
    override fun invoke(): EventParticipantApi {
        // The Retrofit proxy is created only when this lambda is invoked.
        return this.retrofit.create<EventParticipantApi>(EventParticipantApi::class.java)
    }
}
