/*
 * Each method builds a small Gson JsonObject and hands its string to ApiClient's blocking put or
 * postWithBody, returning the ApiResponse as it comes. The privacy calls parse into ApiResponse
 * itself, cropImage into ProfileCover and buildUploadRequest into Profile.
 */
package unnamed;

import android.graphics.RectF;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.ProfileCover;
import com.cyvovel.model.entity.profile.Profile;

/**
 * Profile settings and profile photo requests on the API v2 base URL. Blocking.
 */
public class ApiRequest {

    public static ApiResponse setIncludeInSearch(boolean included) {
        JsonObject body = new JsonObject();
        body.addProperty("includeInSearch", included);
        // Unlike the two methods below, this privacy PUT puts no profile id in its path.
        return ApiClient.put(HostConfig.getApiV2Url() + "/profile/privacy", body.toString(), ApiResponse.class);
    }

    public static ApiResponse setShowContactsFeed(String profileId, boolean show) {
        JsonObject body = new JsonObject();
        body.addProperty("showContactsFeed", show);
        // profileId goes into the path through String.format; this method and setAllowSeeMyFeed
        // PUT to the same path, each with a different single field.
        return ApiClient.put(String.format("%s/profile/%s/privacy", HostConfig.getApiV2Url(), profileId), body.toString(), ApiResponse.class);
    }

    public static ApiResponse setAllowSeeMyFeed(String profileId, boolean allow) {
        JsonObject body = new JsonObject();
        body.addProperty("allowSeeMyFeed", allow);
        return ApiClient.put(String.format("%s/profile/%s/privacy", HostConfig.getApiV2Url(), profileId), body.toString(), ApiResponse.class);
    }

    /** Makes the uploaded image the cover photo, cut to rect. */
    public static ApiResponse cropImage(String imageId, RectF rect) {
        JsonObject body = new JsonObject();
        body.addProperty("imageId", imageId);
        // The int casts truncate toward zero: a rect spanning 10.7 to 110.2 horizontally sends x
        // 10 and width 99.
        body.addProperty("x", (int) rect.left);
        body.addProperty("y", (int) rect.top);
        body.addProperty("width", (int) rect.width());
        body.addProperty("height", (int) rect.height());
        return ApiClient.postWithBody(HostConfig.getApiV2Url() + "/profile/cover", body.toString(), ProfileCover.class);
    }

    /** Makes the uploaded image the avatar: the user's own, or in the group groupId when given. */
    public static ApiResponse buildUploadRequest(String groupId, String imageId) {
        JsonObject body = new JsonObject();
        body.addProperty("imageId", imageId);
        // TextUtils.isEmpty treats null and "" alike, so in both cases only imageId is sent.
        if (!TextUtils.isEmpty(groupId)) body.addProperty("groupId", groupId);
        return ApiClient.postWithBody(HostConfig.getApiV2Url() + "/profile/avatar", body.toString(), Profile.class);
    }
}
