package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.notifications.Notifications;

/**
 * Notification centre calls: the home feed (paged by offset, then by next link), a page's feed,
 * and marking notifications seen or read.
 */
public class NotificationClient {
    private static final int PAGE_SIZE = 30;
    private static final NotificationClient INSTANCE = new NotificationClient();

    public static NotificationClient instance() {
        return INSTANCE;
    }

    public static ApiResponse<Notifications> getNotifications(int offset) {
        return ApiClient.get(String.format("%s/notifications/feed?offset=%s&maxResults=%s", HostConfig.getApiV2Url(), offset, PAGE_SIZE), Notifications.class);
    }

    /**
     * nextPageLink is the path of the previous page's next link, joined to the scheme host.
     */
    public static ApiResponse<Notifications> getMoreNotifications(String nextPageLink) {
        return ApiClient.get(HostConfig.getHttpsScheme() + HostConfig.getApiHost() + nextPageLink, Notifications.class);
    }

    public static ApiResponse<Notifications> getPageNotifications(String pageId) {
        return ApiClient.get(String.format("%s/pages/page/%s/notifications/feed?maxResults=%s", HostConfig.getApiV2Url(), pageId, PAGE_SIZE), Notifications.class);
    }

    /**
     * Marks a page's notifications seen up to lastId; a null page marks the home ones.
     */
    public static ApiResponse markSeen(String pageId, String lastId) {
        String url = pageId == null
                ? String.format("%s/notifications/seen?lastId=%s", HostConfig.getApiV2Url(), lastId)
                : String.format("%s/pages/page/%s/notifications/seen?lastId=%s", HostConfig.getApiV2Url(), pageId, lastId);
        return ApiClient.post(url, ApiResponse.class);
    }

    public static ApiResponse markRead(String notificationId) {
        return ApiClient.post(String.format("%s/notifications/%s/read", HostConfig.getApiV2Url(), notificationId), ApiResponse.class);
    }

    /**
     * Marks every home notification seen; true when the server took it, so the local counters
     * may be reset.
     */
    public boolean shouldResetCounters() {
        return ApiClient.post(String.format("%s/notifications/seen", HostConfig.getApiV2Url()), ApiResponse.class).isSuccessful();
    }
}
