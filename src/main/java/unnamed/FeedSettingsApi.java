/*
 * Wraps the account feed-settings endpoint under the API v2 host. A GET reads the four feed
 * orders, and a PUT writes them back as a JSON body. The comment-order check fetches the settings
 * and reports whether one section's order equals "comment" ignoring case.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.FeedSettings;

public class FeedSettingsApi {
    public enum FeedSection {HOME, GROUP, PRIVATE_POST, PAGE}

    public static ApiResponse<FeedSettings> getFeedSettings() {
        // Forwards a null tag. getFeedSettingsFor hands whatever tag it gets straight to
        // ApiClient.get.
        return getFeedSettingsFor(null);
    }

    public static ApiResponse<FeedSettings> getFeedSettingsFor(String tag) {
        return ApiClient.get(String.format("%s/account/feed-settings", HostConfig.getApiV2Url()), tag, FeedSettings.class);
    }

    public static ApiResponse updateFeedSettings(FeedSettings feedSettings) {
        String url = String.format("%s/account/feed-settings", HostConfig.getApiV2Url());
        // Only the four order fields are copied, each under the same name as its FeedSettings
        // field.
        JsonObject body = new JsonObject();
        body.addProperty("myWorldFeedOrder", feedSettings.myWorldFeedOrder);
        body.addProperty("privacyMailFeedOrder", feedSettings.privacyMailFeedOrder);
        body.addProperty("groupsFeedOrder", feedSettings.groupsFeedOrder);
        body.addProperty("pageFeedOrder", feedSettings.pageFeedOrder);
        return ApiClient.put(url, JsonBodies.toBody(body), ApiResponse.class);
    }

    public static boolean isCommentOrdered(FeedSection section) {
        return isCommentOrderedFor(section, null);
    }

    public static boolean isCommentOrderedFor(FeedSection section, String tag) {
        // Every check makes a fresh request with no caching, so checking several sections fetches
        // the settings once per section.
        ApiResponse<FeedSettings> response = getFeedSettingsFor(tag);
        if (response.hasValidData()) {
            FeedSettings feedSettings = response.getData();
            switch (section) {
                case GROUP:
                    // Matching ignores case, so "Comment" or "COMMENT" also count as comment
                    // order.
                    return feedSettings.groupsFeedOrder.equalsIgnoreCase("comment");
                case HOME:
                    return feedSettings.myWorldFeedOrder.equalsIgnoreCase("comment");
                case PAGE:
                    return feedSettings.pageFeedOrder.equalsIgnoreCase("comment");
                case PRIVATE_POST:
                    return feedSettings.privacyMailFeedOrder.equalsIgnoreCase("comment");
            }
        }
        // A response without valid data also yields false, so callers can't tell a failed fetch
        // from a non-comment order.
        return false;
    }
}
