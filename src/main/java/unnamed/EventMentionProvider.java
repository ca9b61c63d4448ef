/*
 * Supplies hashtag and mention suggestions scoped to one event: tags come from the event's hashtag
 * search, and mentions come from its participant list, or from a participant search when a query
 * is given.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvovel.model.entity.HashTagsResponse;
import com.cyvovel.model.entity.Mention;
import com.cyvovel.model.entity.events.EventParticipantItem;
import com.cyvovel.model.entity.events.EventParticipantItems;

import java.util.ArrayList;
import java.util.List;

public class EventMentionProvider extends HashTagSource {

    private String eventId;

    public EventMentionProvider(String eventId) {
        this.eventId = eventId;
    }

    @Override
    protected ApiResponse<HashTagsResponse> fetchTags(String query) {
        return EventSearchHelper.searchHashTags(this.eventId, query);
    }

    @Override
    public List<Mention> getMentions(String query) {
        final List<Mention> result = new ArrayList<>();
        ApiResponse<EventParticipantItems> response;
        // A null or empty query lists all participants rather than searching.
        if (TextUtils.isEmpty(query)) {
            response = EventParticipationApi2.getParticipants(eventId);
        } else {
            response = EventParticipationApi2.searchParticipants(eventId, query);
        }
        // An unsuccessful response returns an empty list, so callers cannot tell a failure from no
        // matches.
        if (response.isSuccessful()) {
            for (EventParticipantItem item : response.getData().participants) {
                // process is called on each participant before it is wrapped in a Mention.
                item.participant.process();
                result.add(new Mention(item.participant));
            }
        }
        return result;
    }
}
