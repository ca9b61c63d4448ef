/*
 * Each call builds an event2 URL through url(), which appends the encoded event id and a sub-path
 * to the configured API v2 base, and sends the request synchronously through ApiClient, returning
 * its ApiResponse. Reads use get; changes use put, post or delete. genericUrl and
 * withNotifications send nothing: they only return a URL or a JSON string for other callers. The
 * class keeps no state, and its private constructor prevents instances.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.Count;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.events.EventNetworkItem;
import com.cyvovel.model.entity.events.EventParticipantItems;
import com.cyvovel.model.entity.events.EventParticipation;
import com.cyvovel.model.entity.events.EventParticipationSettings;
import com.cyvovel.model.entity.events.UsersToInvite;

/**
 * Blocking calls of the event2 API (/api/v2/event2/{eventId}/...); run them off the main thread.
 */
public final class EventParticipationApi2 {
    private EventParticipationApi2() {
    }

    private static String url(String eventId, String path) {
        // Uri.encode escapes reserved characters, so an id such as "a/b" becomes "a%2Fb" and
        // cannot add path segments. An empty path addresses the event itself.
        return HostConfig.getApiV2Url() + "/event2/" + Uri.encode(eventId) + path;
    }

    public static ApiResponse<EventNetworkItem> getEventItem(String eventId) {
        return ApiClient.get(url(eventId, ""), EventNetworkItem.class);
    }

    /** Replaces the event with the given JSON body. */
    public static ApiResponse<Event> updateEvent(String eventJson, String eventId) {
        return ApiClient.put(url(eventId, ""), eventJson, Event.class);
    }

    public static ApiResponse<Event> updateEvent(EventNetworkItem item, String eventId) {
        // Only item.event is serialised, with a fresh Gson, and sent through the String overload.
        return updateEvent(new Gson().toJson(item.event), eventId);
    }

    public static ApiResponse<Object> deleteEvent(String eventId) {
        return ApiClient.delete(url(eventId, ""), Object.class);
    }

    /** Sets the current user's answer (attending, interested, ...). */
    public static ApiResponse<EventParticipation> setParticipation(String eventId, String participation) {
        // The answer becomes a path segment; for example "attending" gives
        // ".../event2/{id}/participation/attending".
        return ApiClient.post(url(eventId, "/participation/" + Uri.encode(participation)), EventParticipation.class);
    }

    /** Invites users; the body is {"userIds":[...]}. */
    public static ApiResponse<Object> inviteUsers(String eventId, String userIdsJson) {
        return ApiClient.postWithBody(url(eventId, "/invite"), userIdsJson, Object.class);
    }

    public static ApiResponse<Count> getParticipantCount(String eventId, String participation) {
        return ApiClient.get(url(eventId, "/participations/" + Uri.encode(participation) + "/count"), Count.class);
    }

    /** URL of the participation counts, for batch requests. */
    public static String genericUrl(String eventId) {
        return url(eventId, "/participations");
    }

    public static ApiResponse<EventParticipantItems> getParticipants(String eventId) {
        return ApiClient.get(url(eventId, "/participants/attending"), EventParticipantItems.class);
    }

    public static ApiResponse<EventParticipantItems> searchParticipants(String eventId, String query) {
        // Only the attending list is searched; the query is encoded and added as a URL parameter.
        return ApiClient.get(url(eventId, "/participants/attending?query=" + Uri.encode(query)), EventParticipantItems.class);
    }

    public static ApiResponse<UsersToInvite> getUsersToInvite(String eventId, String cursor, int offset) {
        // A null query makes searchUsersToInvite leave out the query parameter.
        return searchUsersToInvite(eventId, null, cursor, offset);
    }

    public static ApiResponse<UsersToInvite> searchUsersToInvite(String eventId, String query, String cursor, int offset) {
        // The offset is always sent, while the cursor and the query are added only when non-null.
        // For example, offset 20 with cursor "c" gives "/invite/candidates?offset=20&cursor=c".
        StringBuilder path = new StringBuilder("/invite/candidates?offset=").append(offset);
        if (cursor != null) path.append("&cursor=").append(Uri.encode(cursor));
        if (query != null) path.append("&query=").append(Uri.encode(query));
        return ApiClient.get(url(eventId, path.toString()), UsersToInvite.class);
    }

    public static ApiResponse<Object> transferOwnership(String eventId, String userId) {
        return ApiClient.post(url(eventId, "/owner/" + Uri.encode(userId)), Object.class);
    }

    public static ApiResponse<EventParticipationSettings> getSettings(String eventId) {
        return ApiClient.get(url(eventId, "/settings"), EventParticipationSettings.class);
    }

    public static ApiResponse<EventParticipationSettings> updateParticipationSettings(String eventId, String settingsJson) {
        return ApiClient.put(url(eventId, "/settings"), settingsJson, EventParticipationSettings.class);
    }

    public static ApiResponse<Object> setChatEnabled(String eventId, boolean enabled) {
        JsonObject body = new JsonObject();
        body.addProperty("chatEnabled", enabled);
        // Sends the body {"chatEnabled":true} or {"chatEnabled":false}.
        return ApiClient.put(url(eventId, "/chat"), body.toString(), Object.class);
    }

    public static ApiResponse<Object> markAsRead(String eventId) {
        return ApiClient.post(url(eventId, "/visited"), Object.class);
    }

    /** Adds the home-feed and notify-all flags to an event's JSON before it is created. */
    public static String withNotifications(Object eventJson, boolean postToHomeFeed, boolean notifyAllMembers) {
        // String.valueOf accepts a String or any object whose toString is JSON. A null argument
        // turns into the text null, which is not a JSON object, so getAsJsonObject throws.
        // addProperty overwrites keys that are already present.
        JsonObject json = new JsonParser().parse(String.valueOf(eventJson)).getAsJsonObject();
        json.addProperty("postToHomeFeed", postToHomeFeed);
        json.addProperty("notifyAllMembers", notifyAllMembers);
        return json.toString();
    }
}
