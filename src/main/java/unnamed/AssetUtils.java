package unnamed;

import android.text.TextUtils;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.session.UserInfoCache;

/**
 * URLs of server assets: links from the API (relative "/..." or absolute), bundled CDN files, and
 * user avatars on the image host. The fingerprint in an avatar URL changes with the photo, so a new
 * photo gets a new URL (and cache key).
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /** An absolute URL as is, an API link ("/...") on the API host, else a file name on the CDN. */
    public static String getAssetUrl(String hrefOrName) {
        if (TextUtils.isEmpty(hrefOrName) || hrefOrName.startsWith("http")) return hrefOrName;
        if (hrefOrName.startsWith("/")) return HostConfig.getSchemeHost() + hrefOrName;
        return HostConfig.getCdnUrl() + "/assets/" + hrefOrName;
    }

    public static String resolveUrl(String href) {
        return getAssetUrl(href);
    }

    /** The audio of a comment: target is its link, or a file id under the comment. */
    public static String resolveUrl(String commentId, String target) {
        if (!TextUtils.isEmpty(target) && (target.startsWith("/") || target.startsWith("http"))) return getAssetUrl(target);
        return String.format("%s/comments/%s/audio/%s", HostConfig.getApiV2Url(), commentId, target);
    }

    public static String getVideoUrl(String href) {
        return getAssetUrl(href);
    }

    public static String userAvatarUrl(String userId, String fingerprint) {
        return String.format("%s/user/%s/avatar?f=%s", HostConfig.getImageUrl(), userId, fingerprint == null ? "" : fingerprint);
    }

    /** The avatar the user has in a group or chat thread; without one, the user's own avatar. */
    public static String avatarUrl(String userId, String groupId, String fingerprint) {
        if (TextUtils.isEmpty(groupId)) return userAvatarUrl(userId, fingerprint);
        return String.format("%s/group/%s/user/%s/avatar?f=%s", HostConfig.getImageUrl(), groupId, userId, fingerprint == null ? "" : fingerprint);
    }

    public static String avatarUrl(String userId, String fingerprint) {
        return userAvatarUrl(userId, fingerprint);
    }

    public static String avatarUrlInGroup(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String getAvatarUrl(String userId, String fingerprint) {
        return userAvatarUrl(userId, fingerprint);
    }

    public static String getAvatarUrl(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String buildAvatarUrl(String userId, String fingerprint) {
        return userAvatarUrl(userId, fingerprint);
    }

    public static String buildAvatarUrl(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String threadAvatarUrl(String userId, String threadId, String fingerprint) {
        return avatarUrl(userId, threadId, fingerprint);
    }

    public static String getChatAvatarUrl(String userId, String threadId, String fingerprint) {
        return avatarUrl(userId, threadId, fingerprint);
    }

    public static String getUserGroupAvatar(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    /** Notification keys: the avatar URL of the user in the group, which also groups the notifications. */
    public static String buildGroupKey(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String buildAssetKey(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String buildTag(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String createActionUrl(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String createTrackingKey(String userId, String groupId, String fingerprint) {
        return avatarUrl(userId, groupId, fingerprint);
    }

    public static String userImageKey(String userId, String fingerprint) {
        return userAvatarUrl(userId, fingerprint);
    }

    public static String getDefaultAvatar() {
        return getAssetUrl("default_avatar.png");
    }

    public static String defaultPhotoUrl() {
        return getAssetUrl("default_photo.png");
    }

    public static String defaultImageUrl() {
        return getAssetUrl("default_image.png");
    }

    public static String getDefaultImageUrl() {
        return defaultImageUrl();
    }

    public static String defaultPageUrl() {
        return getAssetUrl("default_page.png");
    }

    /** The QR link of the current user's contact invite. */
    public static String getDefaultUrl() {
        return String.format("%s/i/%s", HostConfig.getSchemeHost(), UserInfoCache.getUserInfo().contactInviteId);
    }

    /** The QR link to join the group. */
    public static String getGroupUrl(Group group) {
        return String.format("%s/join/%s", HostConfig.getSchemeHost(), group._id());
    }
}
