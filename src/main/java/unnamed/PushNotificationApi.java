/*
 * Posts the four team push-notification toggles as a hand-built JSON body to the v2 API's mobile
 * push-notifications endpoint, and returns the parsed response.
 */
package unnamed;

import com.cyvovel.application.HostConfig;

public class PushNotificationApi extends PushNotifications {

    public static ApiResponse updatePushSettings(boolean emojis, boolean comments, boolean posts, boolean chat) {
        String url = String.format("%s/mobile/push-notifications", HostConfig.getApiV2Url());
        // %b prints true or false, so each boolean is a valid JSON literal without quotes.
        String json = String.format("{\"team\": {\"emojis\":%b,\"comments\":%b,\"posts\":%b,\"chat\":%b}}", emojis, comments, posts, chat);
        return ApiClient.postWithBody(url, json, ApiResponse.class);
    }
}
