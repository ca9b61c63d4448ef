package unnamed

import com.cyvovel.model.entity.events.EventParticipation

interface EventParticipationApi {

    /**
     * Both path segments are filled from the annotated parameters by name.
     */
    @ApiRequest("/api/v2/event2/{eventId}/participation/{participation}")
    fun updateParticipation(
        @ApiPath("eventId") eventId: String,
        @ApiPath("participation") participation: String
    ): ApiSingle<EventParticipation>
}
