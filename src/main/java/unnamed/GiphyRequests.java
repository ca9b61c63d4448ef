package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.giphy.GiphyItems;
import com.cyvovel.util.helpers.text.TextHelper;

/**
 * GIF search through the app's server. Every page asks for at most PAGE_SIZE (25) items.
 */
public class GiphyRequests {

    private static final int PAGE_SIZE = 25;

    // The endpoint is a guess: no file in the tree names the GIF search route.
    public static ApiResponse<GiphyItems> request(String query, String pageToken, int offset) {
        String url = String.format("%s/giphy/search?q=%s&offset=%s&limit=%s",
                HostConfig.getApiV2Url(), TextHelper.urlEncode(query), offset, PAGE_SIZE);
        if (pageToken != null) {
            url += "&pageToken=" + TextHelper.urlEncode(pageToken);
        }
        return ApiClient.get(url, GiphyItems.class);
    }
}
