/*
 * Builds paged GET URLs for the document folder endpoints of the v2 API and fetches them through
 * ApiClient.getWithTag. Each call passes a tag and the class the response is parsed into. Pages
 * hold PAGE_SIZE items, and offset selects the starting item. The item-list requests sort by date,
 * newest first.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.GroupFolderItems;
import com.cyvovel.model.entity.GroupFolders;

public class FolderRequests {

    /**
     * Sent as maxResults on every request; an offset of 60 therefore asks for the third page.
     */
    private static final int PAGE_SIZE = 30;

    public static ApiResponse<GroupFolders> folderList(int offset, String tag) {
        // This URL puts offset before maxResults; the other requests put them the other way round.
        String url = String.format("%s/doc/folders?offset=%s&maxResults=%s", HostConfig.getApiV2Url(), offset, PAGE_SIZE);
        // Each request carries the cancel tag and parses the body into the given class.
        return ApiClient.getWithTag(url, tag, GroupFolders.class);
    }

    public static ApiResponse<GroupFolderItems> contactFolderItems(int offset, String searchRequest, String tag) {
        String url;
        // A non-empty search switches to the feed endpoint and filters by file name, while null or
        // empty lists the root folder tree.
        if (!TextUtils.isEmpty(searchRequest)) {
            // Uri.encode escapes the search text, so "my file" is sent as "my%20file".
            url = String.format("%s/doc/contacts/feed?maxResults=%s&offset=%s&sorting=date&sortAsc=false&searchFileName=%s", HostConfig.getApiV2Url(), PAGE_SIZE, offset, Uri.encode(searchRequest));
        } else {
            url = String.format("%s/doc/contacts/folder/root/tree?maxResults=%s&offset=%s&sorting=date&sortAsc=false", HostConfig.getApiV2Url(), PAGE_SIZE, offset);
        }
        return ApiClient.getWithTag(url, tag, GroupFolderItems.class);
    }

    public static ApiResponse<GroupFolderItems> groupFolderItems(String groupId, int offset, String searchRequest, String tag) {
        String url;
        // Works the same as contactFolderItems, but for a single group identified by groupId.
        if (!TextUtils.isEmpty(searchRequest)) {
            url = String.format("%s/doc/group/%s/feed?maxResults=%s&offset=%s&sorting=date&sortAsc=false&searchFileName=%s", HostConfig.getApiV2Url(), groupId, PAGE_SIZE, offset, Uri.encode(searchRequest));
        } else {
            url = String.format("%s/doc/group/%s/folder/root/tree?maxResults=%s&offset=%s&sorting=date&sortAsc=false", HostConfig.getApiV2Url(), groupId, PAGE_SIZE, offset);
        }
        return ApiClient.getWithTag(url, tag, GroupFolderItems.class);
    }

    public static ApiResponse<GroupFolderItems> folderTree(String folderId, int offset, String tag) {
        // Lists the contents of one folder by id, with the same paging and sorting as the root
        // tree requests.
        String url = String.format("%s/doc/folder/%s/tree?maxResults=%s&offset=%s&sorting=date&sortAsc=false", HostConfig.getApiV2Url(), folderId, PAGE_SIZE, offset);
        return ApiClient.getWithTag(url, tag, GroupFolderItems.class);
    }
}
