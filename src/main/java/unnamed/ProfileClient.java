/*
 * Sends profile settings as JSON PUT requests through ApiClient to the v2 API base. The group
 * profile body is the serialized description plus a text property. Each feed filter call sends one
 * boolean under its own key for one contact.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.GroupDescription;
import com.cyvovel.model.entity.group.Group;

/**
 * Profile settings calls: a member's group profile text, and the feed filters between the user and
 * one contact.
 */
public class ProfileClient {

    public static ApiResponse<Object> updateGroupProfile(Group group, String textPlain, GroupDescription description) {
        // A null description becomes JSON null, and getAsJsonObject then throws
        // IllegalStateException.
        JsonObject body = new Gson().toJsonTree(description).getAsJsonObject();
        // Added after serializing, so any text member the description produced is replaced by
        // textPlain.
        body.addProperty("text", textPlain);
        String url = String.format("%s/group/%s/profile", HostConfig.getApiV2Url(), group._id());
        return ApiClient.put(url, body.toString(), Object.class);
    }

    public static ApiResponse<Object> setShowContactsFeed(String userId, boolean show) {
        return updateFeedFilter(userId, "showContactsFeed", show);
    }

    public static ApiResponse<Object> setAllowSeeMyFeed(String userId, boolean allow) {
        return updateFeedFilter(userId, "allowSeeMyFeed", allow);
    }

    private static ApiResponse<Object> updateFeedFilter(String userId, String key, boolean value) {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        // For example, setAllowSeeMyFeed(id, false) sends {"allowSeeMyFeed":false} to that
        // contact's feedfilter path.
        String url = String.format("%s/mycontacts/user/%s/feedfilter", HostConfig.getApiV2Url(), userId);
        return ApiClient.put(url, body.toString(), Object.class);
    }
}
