package unnamed

import retrofit2.Retrofit

/**
 * Creates the event participants client from retrofit when first asked (EventParticipantsLoader
 * holds it in a lazy).
 */
internal class CreateApiLambda(val retrofit: Retrofit) : () -> EventParticipantClient {
    override fun invoke(): EventParticipantClient {
        return retrofit.create(EventParticipantClient::class.java)
    }
}
