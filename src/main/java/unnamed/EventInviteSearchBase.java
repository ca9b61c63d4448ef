/*
 * Pages through users who can be invited to an event, listing suggestions when the query is empty
 * and search results otherwise. The offset field holds the paging state: loadFirstPage resets it,
 * each valid response advances it by the number of suggestions returned, and loadNextPage sends
 * its current value. Users already invited are dropped from each page, and invite sends the
 * selected ids for the event and returns the response's status code.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.events.UsersToInvite;

import java.util.ArrayList;
import java.util.List;

public abstract class EventInviteSearchBase implements InviteSource {

    /**
     * Count of suggestions received so far, including already-invited ones that were filtered out.
     */
    private int offset;
    protected Event event;
    protected int limit;

    public EventInviteSearchBase(Event event, int limit) {
        this.event = event;
        this.limit = limit;
    }

    @Override
    public InviteInitialData getInitialData() {
        InviteInitialData data = new InviteInitialData();
        // Title and subtitle are both set to the event's name.
        data.subtitle = data.title = event.name;
        data.limit = limit;
        return data;
    }

    @Override
    public ContactsPage loadFirstPage(String query, String cursor) {
        // A new search restarts paging at 0; loadNextPage continues from the current offset.
        offset = 0;
        return loadNextPage(query, cursor);
    }

    @Override
    public ContactsPage loadNextPage(String query, String cursor) {
        ApiResponse<UsersToInvite> usersResponse = requestSuggestions(query, cursor, offset);
        return convertResponse(usersResponse);
    }

    @Override
    public int invite(NotifyChannel view, List<String> items) {
        return EventParticipationHelper.inviteUsers(items, this.event.id).getStatusCode();
    }

    private ApiResponse<UsersToInvite> requestSuggestions(String query, String cursor, int offset) {
        ApiResponse<UsersToInvite> response;
        // TextUtils.isEmpty treats null and "" alike, so both lead to the plain suggestions
        // request.
        if (TextUtils.isEmpty(query)) {
            response = EventParticipationApi2.getUsersToInvite(this.event.id, cursor, offset);
        } else {
            response = EventParticipationApi2.searchUsersToInvite(this.event.id, query, cursor, offset);
        }
        return response;
    }

    private ContactsPage convertResponse(ApiResponse<UsersToInvite> response) {
        if (response.hasValidData()) {
            final List<ContactItem> result = new ArrayList<>();
            UsersToInvite data = response.getData();
            for (UsersToInvite.UserInvitationItem item : data.suggestions) {
                if (!item.invited) {
                    result.add(ContactItem.fromUser(item.user));
                }
            }
            // Offset advances by the raw suggestion count, not by result.size(); for example, 20
            // suggestions with 5 already invited give a page of 15 items and move offset by 20.
            offset += response.getData().suggestions.size();
            // The flag is true when the server returned no suggestions, which marks the end of
            // paging; a page of only invited users is empty but not final.
            return new ContactsPage(result, response.getData().suggestions.isEmpty());
        }
        // With invalid data the offset stays unchanged, so the next call asks for the same
        // position again; the page carries the no-network and cached flags instead of items.
        return new ContactsPage(response.isNoNetwork(), response.isCached());
    }
}
