/*
 * Builds team-member endpoint URLs on the v2 API host and passes each one to the API client, one
 * static call per query. Free-text search terms are URL-encoded as UTF-8 before they go into the
 * query string, and the other values are inserted as given. Page size is fixed at 30 for the
 * search and paging calls, while getContacts2 takes it from the caller.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.Contacts;
import com.cyvovel.model.entity.members.MemberIndicators;
import com.cyvovel.model.entity.search.SearchData;

public class MemberApi extends ContactsApi {

    /**
     * nextPage is sent as the raw offset. etag goes to getWithTag along with the URL, not into the
     * query string.
     */
    public static ApiResponse<SearchData> searchMembers(String query, String type, String etag, int nextPage) {
        return ApiClient.getWithTag(String.format("%s/pro/team/members?markMembersOf=%s&searchStr=%s&offset=%s&maxResults=%s", new Object[]{
                HostConfig.getApiV2Url(),
                type,
                encodeQueryParam(query),
                nextPage,
                Integer.valueOf(30)
        }), etag, SearchData.class);
    }

    public static ApiResponse<Contacts> getContacts2(int maxResults) {
        // Asks the server to leave out the current user and guests.
        return ApiClient.get(String.format("%s/pro/team/members?maxResults=%s&withCurrentUser=false&excludeGuests=true", new Object[]{
                HostConfig.getApiV2Url(),
                Integer.valueOf(maxResults)
        }), Contacts.class);
    }

    public static ApiResponse<MemberIndicators> getMemberIndicators() {
        return ApiClient.get(String.format("%s/pro/team/members/counters", new Object[]{
                HostConfig.getApiV2Url()
        }), MemberIndicators.class);
    }

    public static ApiResponse<Contacts> searchContacts(String query) {
        return ApiClient.get(String.format("%s/pro/team/members?searchStr=%s&maxResults=%s&withCurrentUser=false&excludeGuests=true",
                new Object[]{
                        HostConfig.getApiV2Url(),
                        encodeQueryParam(query),
                        Integer.valueOf(30)
                }
        ), Contacts.class);
    }

    /**
     * Unlike searchContacts, this call sends neither exclusion flag, so the current user and
     * guests are not filtered out.
     */
    public static ApiResponse<Contacts> getContactsPage(String searchStr, int offset) {
        return ApiClient.get(String.format("%s/pro/team/members?searchStr=%s&offset=%s&maxResults=%s", new Object[]{
                HostConfig.getApiV2Url(),
                encodeQueryParam(searchStr),
                Integer.valueOf(offset),
                Integer.valueOf(30)
        }), Contacts.class);
    }

    private static String encodeQueryParam(String value) {
        // A null term stays null, so String.format writes the literal text "null" into the URL.
        if (value == null) {
            return null;
        }
        try {
            // Every Java platform supports UTF-8, so the checked exception is rethrown unchecked.
            // A space is encoded as "+", so "a b" becomes "a+b".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
