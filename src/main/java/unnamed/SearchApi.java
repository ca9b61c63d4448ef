/*
 * Builds GET URLs for the v3 Android search endpoints and fetches them as SearchData.
 * searchSummary queries across types, while searchPage and searchPageWithFilter fetch one page of
 * one type. Each URL is scoped to a group when a group id is given and otherwise gets
 * withPages=true.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.search.SearchData;
import com.cyvovel.model.type.SearchType;
import com.cyvovel.util.helpers.text.TextHelper;

public class SearchApi {

    public static ApiResponse<SearchData> searchSummary(String queryString, String groupId) {
        String url = String.format("%s/android/search?query=%s&nm=1", HostConfig.getApiV3Url(), TextHelper.urlEncode(queryString));
        if(!TextUtils.isEmpty(groupId)){
            url += String.format("&groupId=%s", groupId);
        } else {
           url += "&withPages=true";
        }
        return ApiClient.get(url, SearchData.class);
    }

    public static ApiResponse<SearchData> searchPage(String queryString, String groupId, String type, int offset) {
        return searchPageWithFilter(queryString, groupId, type, null, offset);
    }

    public static ApiResponse<SearchData> searchPageWithFilter(String queryString, String groupId, String type, String filter, int offset) {
        // Page numbers are one-based: offset 0 gives page=1&pageSize=30, and offset 2 gives
        // page=3.
        String pagination = String.format("page=%s&pageSize=%s", (offset + 1), 30);

        if(TextUtils.equals(type, SearchType.CHATS.toString())
                || TextUtils.equals(type, SearchType.POSTS.toString())
                || TextUtils.equals(type, SearchType.PAGES.toString())) {
            // Chats, posts and pages use the raw offset instead: offset 2 gives offset=2&limit=30.
            pagination = String.format("offset=%s&limit=%s", offset, 30);
        }

        String urlWithQuery = String.format("%s/android/search/%s?&nm=1&query=%s&%s",
                HostConfig.getApiV3Url(), type, TextHelper.urlEncode(queryString), pagination);

        if (!TextUtils.isEmpty(groupId)) {
            urlWithQuery += String.format("&groupId=%s", groupId);
        } else {
            urlWithQuery += "&withPages=true";
        }

        // The filter is handed to ApiClient as its tag; searchPage passes null.
        return ApiClient.getWithTag(urlWithQuery, filter, SearchData.class);
    }
}
