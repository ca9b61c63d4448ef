/*
 * Builds album endpoint URLs for the user's home, groups, events and pages, sends them through
 * ApiClient and returns its ApiResponse unchanged. The group id "contacts" stands for the user's
 * own home scope: listing uses the cached user's id, while add and remove use /home paths.
 * Group-scoped calls go to the v3 base URL and every other scope goes to v2. Removing media first
 * picks the multipost or single-media endpoint by the post's media count, then picks the scope in
 * a fixed page, event, contacts, group order.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.Albums;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.sqlite.model.Post;
import com.cyvovel.util.helpers.text.TextHelper;

public class AlbumApi {

    /**
     * Value of the limit query parameter. No offset is ever sent, so each listing call asks only
     * for the first 30 albums.
     */
    private static final int PAGE_SIZE = 30;

    public static ApiResponse<Albums> getGroupOrContactAlbums(String groupId) {
        String url;
        // With no cached user, userId is null and String.format writes the text "null" into the
        // path.
        if ("contacts".equals(groupId)) {
            BaseUserInfo baseUserInfo = UserInfoCache.getUserInfo();
            String userId = baseUserInfo != null ? baseUserInfo.id : null;
            url = String.format("%s/home/user/%s/albums?limit=%s", HostConfig.getApiV2Url(), userId, PAGE_SIZE);
        } else {
            // Ids in listing URLs are inserted as given, without URL encoding.
            url = String.format("%s/group/%s/albums?limit=%s", HostConfig.getApiV3Url(), groupId, PAGE_SIZE);
        }

        return ApiClient.get(url, Albums.class);
    }

    public static ApiResponse<Albums> getEventAlbums(String eventId) {
        String url = String.format("%s/event/%s/albums?limit=%s", HostConfig.getApiV2Url(), eventId, PAGE_SIZE);
        return ApiClient.get(url, Albums.class);
    }

    public static ApiResponse<Albums> getPageAlbums(String pageId) {
        String url = String.format("%s/pages/page/%s/albums?limit=%s", HostConfig.getApiV2Url(), pageId, PAGE_SIZE);
        return ApiClient.get(url, Albums.class);
    }

    /**
     * Post must be non-null. Example: a post with three media goes to the multipost
     * remove-from-album route for the whole post, while one with a single media (or none) uses
     * remove-media with the post id as postItemIds.
     */
    public static ApiResponse removeMedia(String albumId, Post post) {
        String url;
        if (post.mediasCount() > 1) {
            url = buildRemoveFromMultipostUrl(albumId, post);
        } else {
            url = buildRemoveMediaUrl(albumId, post);
        }

        return ApiClient.delete(url, ApiResponse.class);
    }

    /**
     * Scope checks run in order, so a post with a non-empty pageId goes to the page route even
     * when it is also in an event. Only the album id is URL-encoded.
     */
    private static String buildRemoveMediaUrl(String albumId, Post post) {
        String fmt;
        if (!TextUtils.isEmpty(post.pageId())) {
            fmt = "%s/pages/page/%s/album/%s/remove-media?postItemIds=%s";
            return String.format(fmt,
                    HostConfig.getApiV2Url(), post.pageId(), TextHelper.urlEncode(albumId), post.id());
        } else if (post.inEvent()) {
            fmt = "%s/event/%s/album/%s/remove-media?postItemIds=%s";
            return String.format(fmt,
                    HostConfig.getApiV2Url(), post.eventId(), TextHelper.urlEncode(albumId), post.id());
        } else if (TextUtils.equals(post.groupId(), "contacts")) {
            fmt = "%s/home/album/%s/remove-media?postItemIds=%s";
            return String.format(fmt,
                    HostConfig.getApiV2Url(), TextHelper.urlEncode(albumId), post.id());
        } else {
            fmt = "%s/group/%s/album/%s/remove-media?postItemIds=%s";
            return String.format(fmt,
                    HostConfig.getApiV3Url(), post.groupId(), TextHelper.urlEncode(albumId), post.id());
        }
    }

    /**
     * Only the album id is URL-encoded; the event and post ids go into the path as given.
     */
    public static ApiResponse addPostToEventAlbum(String eventId, String albumId, String postId) {
        String url = String.format("%s/event/%s/post/%s/add-to-album/%s",
                HostConfig.getApiV2Url(), eventId, postId, TextHelper.urlEncode(albumId));
        return ApiClient.putEmpty(url, ApiResponse.class);
    }

    /**
     * Same scope order as buildRemoveMediaUrl, but here the post id sits in the path and the album
     * id comes last.
     */
    private static String buildRemoveFromMultipostUrl(String albumId, Post post) {
        String url;
        if (!TextUtils.isEmpty(post.pageId())) {
            url = "%s/pages/page/%s/post/%s/multipost/remove-from-album/%s";
            return String.format(url,
                    HostConfig.getApiV2Url(), post.pageId(), post.id(), TextHelper.urlEncode(albumId));
        } else if (post.inEvent()) {
            url = "%s/event/%s/post/%s/multipost/remove-from-album/%s";
            return String.format(url,
                    HostConfig.getApiV2Url(), post.eventId(), post.id(), TextHelper.urlEncode(albumId));
        } else if (TextUtils.equals(post.groupId(), "contacts")) {
            url = "%s/home/post/%s/multipost/remove-from-album/%s";
            return String.format(url,
                    HostConfig.getApiV2Url(), post.id(), TextHelper.urlEncode(albumId));
        } else {
            url = "%s/group/%s/post/%s/multipost/remove-from-album/%s";
            return String.format(url,
                    HostConfig.getApiV3Url(), post.groupId(), post.id(), TextHelper.urlEncode(albumId));
        }
    }

    public static ApiResponse addPostToPageAlbum(String pageId, String albumId, String postId) {
        String url = String.format("%s/pages/page/%s/post/%s/add-to-album/%s",
                HostConfig.getApiV2Url(), pageId, postId, TextHelper.urlEncode(albumId));
        return ApiClient.putEmpty(url, ApiResponse.class);
    }

    /**
     * TextUtils.equals treats a null groupId as not "contacts", so it takes the group route with
     * "null" in the path.
     */
    public static ApiResponse addPostToAlbum(String groupId, String albumId, String postId) {
        String url;
        if (TextUtils.equals(groupId, "contacts")) {
            url = String.format("%s/home/post/%s/add-to-album/%s", HostConfig.getApiV2Url(), postId, TextHelper.urlEncode(albumId));
        } else {
            url = String.format("%s/group/%s/post/%s/add-to-album/%s",
                    HostConfig.getApiV3Url(), groupId, postId, TextHelper.urlEncode(albumId));
        }
        return ApiClient.putEmpty(url, ApiResponse.class);
    }
}
