package unnamed

import com.cyvovel.application.App
import com.cyvovel.model.entity.Mention
import com.cyvovel.sqlite.model.ChatThreadParticipant
import com.cyvovel.util.helpers.text.TextHelper

/**
 * Builds the suggestion source of a TMEditText from where the text is posted. The source looks up
 * the mention being typed at the cursor ("@ann") among the people who can be mentioned there: the
 * chat's participants, the event's guests, the own contacts, or the group's members. A hashtag
 * being typed gets no suggestions, as the api serves no hashtag search.
 */
object InteractorFactory {

    private const val CONTACTS = "contacts"
    private const val PRIVATE_MAIL = "privacymail"
    private const val LIMIT = 30

    /**
     * source: a group id, "contacts" (the own timeline) or "privacymail" (a chat); eventId is
     * set for posts in an event; participants, when known, are the people of the chat.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createFromSource(source: String?, eventId: String?, participants: List<ChatThreadParticipant>?, withHashTags: Boolean): ModelCreator =
        when {
            participants != null -> MentionSource { query -> participants.filter { matches(it.name(), query) }.map(::Mention) }
            !eventId.isNullOrEmpty() -> MentionSource { query -> eventGuests(eventId, query) }
            source == CONTACTS || source == PRIVATE_MAIL -> MentionSource(::contacts)
            !source.isNullOrEmpty() -> MentionSource { query -> groupMembers(source, query) }
            else -> MentionSource { emptyList() }
        }

    /** The chat's participants when known; otherwise as [createFromSource]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createForParticipants(source: String?, eventId: String?, participants: List<ChatThreadParticipant>?, isFromTeamChat: Boolean): ModelCreator =
        createFromSource(source, eventId, participants, false)

    private fun matches(name: String?, query: String) = name.orEmpty().contains(query, ignoreCase = true)

    private fun contacts(query: String): List<Mention> {
        val response = ContactsApi.getContacts()
        if (!response.hasValidData()) return emptyList()
        return response.data.getContacts().filter { matches(it.name, query) }.map(::Mention)
    }

    private fun groupMembers(groupId: String, query: String): List<Mention> {
        val response = GroupApi2.searchMembers(groupId, TextHelper.urlEncode(query), null, 0, LIMIT)
        if (!response.hasValidData()) return emptyList()
        return response.data.members.map(::Mention)
    }

    private fun eventGuests(eventId: String, query: String): List<Mention> {
        val client = App.component.retrofit.create(EventParticipantClient::class.java)
        val items = client.searchParticipants(eventId, query, 0).blockingGet().participants.orEmpty()
        return items.map { Mention(it.participant) }
    }

    /** Suggests the people that [find] gives for the mention typed at the cursor ("@" alone: all). */
    private class MentionSource(private val find: (String) -> List<Mention>) : ModelCreator {
        override fun create(ranges: HashTagRanges, s: String, i: Int): Result3 {
            val result = Result3()
            val draft = ranges.extractMentionAt(s, i) ?: return result
            val query = draft.value
            result.mentions = find(query).take(LIMIT).toMutableList()
            return result
        }
    }
}
