package unnamed

import com.cyvovel.model.entity.Count

interface MentionCountApi {

    /**
     * The team-wide count takes no arguments; the event variant is scoped by eventId.
     */
    @Hpa("/api/v2/mentions/contacts/everyone")
    fun getEveryoneCountInTeam(): zfa<Count>

    @Hpa("/api/v2/mentions/event/{eventId}/everyone")
    fun getEveryoneCountInEvent(@Spa("eventId") eventId: String): zfa<Count>
}
