/*
 * Sends the device's push registration and the user's notification settings to the API v2 host as
 * JSON bodies, and reads the settings back with a GET. Every setter posts to the same
 * push-notifications endpoint and differs only in the small JSON body it builds with
 * String.format.
 */
package unnamed;

import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.notifications.NotificationSettings;

import org.json.JSONObject;

public class PushNotifications {
    public static ApiResponse registerDevice(String deviceId) {
        // Registers the device id with the body from buildDeviceJson.
        return ApiClient.postWithBody(String.format("%s/mobile/push", HostConfig.getApiV2Url()), buildDeviceJson(deviceId), ApiResponse.class);
    }

    public static ApiResponse updateDevice(String oldDeviceId, String newDeviceId) {
        // The old id goes into the URL path and the new id goes into the body.
        return ApiClient.postWithBody(String.format("%s/mobile/push/update/%s", HostConfig.getApiV2Url(), oldDeviceId), buildDeviceJson(newDeviceId), ApiResponse.class);
    }

    /**
     * Any exception thrown while filling the object is logged to Crashlytics, and whatever was
     * filled in up to that point is still returned.
     */
    private static String buildDeviceJson(String deviceId) {
        JSONObject result = new JSONObject();

        try {
            result.put("pnDeviceId", deviceId);
            result.put("vendorDeviceId", ContactsConfig.getVendorDeviceId());
            result.put("deviceType", "Android");
            // The platform's integer API level.
            result.put("osVer", Build.VERSION.SDK_INT);
            result.put("appVer", 259);
            result.put("appId", "0.2.3");
            result.put("environment", "production");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return result.toString();
    }

    public static ApiResponse<NotificationSettings> getNotificationSettings() {
        // Reads the current settings back, parsed as NotificationSettings.
        return ApiClient.get(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), NotificationSettings.class);
    }

    public static ApiResponse setPushEnabled(boolean value) {
        // %b writes a bare true or false, which keeps the body valid JSON.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"enablePN\": %b}", value), ApiResponse.class);
    }

    public static ApiResponse setMwAndGroupsSound(boolean value) {
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"mwAndGroupsSound\": %b}", value), ApiResponse.class);
    }

    public static ApiResponse setChatMessagesSound(boolean value) {
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"chatMessages\":{\"sound\": %b}}", value), ApiResponse.class);
    }

    public static ApiResponse setChatMessagesNotifications(boolean value) {
        // One value drives both flags: false gives {"chatMessages":{"notifications": false,
        // "sound": false}}.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"chatMessages\":{\"notifications\": %b, \"sound\": %b}}", value, value), ApiResponse.class);
    }

    public static ApiResponse setMentionsSound(boolean value) {
        // Changes only the sound flag under mentions.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"mentions\":{\"sound\": %b}}", value), ApiResponse.class);
    }

    public static ApiResponse setMentionsNotifications(boolean value) {
        // Sets the notifications and sound flags under mentions to the same value.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"mentions\":{\"notifications\": %b, \"sound\": %b}}", value, value), ApiResponse.class);
    }

    public static ApiResponse setInvitationRequestsSound(boolean value) {
        // Changes only the sound flag under invitationRequests.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"invitationRequests\":{\"sound\": %b}}", value), ApiResponse.class);
    }

    public static ApiResponse setInvitationRequestsNotifications(boolean value) {
        // Sets the notifications and sound flags under invitationRequests to the same value.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String.format("{\"invitationRequests\":{\"notifications\": %b, \"sound\": %b}}", value, value), ApiResponse.class);
    }

    public static ApiResponse setGroupPostsAndChat(String groupId, boolean posts, boolean chat) {
        // JSONObject.quote wraps the id in quotes and escapes it, so g1 becomes "g1". The groups
        // array holds this one group.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()),
            String.format("{\"groups\": [{\"id\": %s,\"posts\": %b,\"groupChat\":%b}]}", JSONObject.quote(groupId), posts, chat), ApiResponse.class);
    }

    public static ApiResponse setGroupNotifications(
        String groupId,
        boolean emojis,
        boolean comments,
        boolean posts,
        boolean chat
    ) {
        // Same single-group body as above, with five flags.
        return ApiClient.postWithBody(String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url()), String
            .format("{\"groups\": [{\"id\":%s,\"emojis\":%b,\"comments\":%b,\"posts\":%b,\"groupChat\":%b}]}", JSONObject.quote(groupId), emojis, comments, posts, chat), ApiResponse.class);
    }
}
