package unnamed

import com.cyvovel.model.entity.events.EventNetworkItem

interface EventApi {
  @Hpa("api/v2/event2/public/{publicId}")
  fun getPublicEvent(@Spa("publicId") publicId: String): zfa<EventNetworkItem>

  /**
   * Takes only the event id in the path; no body is declared.
   */
  @Opa("api/v2/event2/{eventId}/participation")
  fun postEventParticipation(@Spa("eventId") eventId: String): zfa<EventNetworkItem>
}
