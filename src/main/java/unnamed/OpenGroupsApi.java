package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.OpenGroupCategories;
import com.cyvovel.model.entity.OpenGroupCategory;
import com.cyvovel.model.entity.OpenGroups;

/**
 * The public group directory: its categories and the open groups of a category, 30 a page, in the
 * device language. The "all categories" entry lists every open group. Each call carries the
 * screen's request tag, so ApiClient.cancelByTag(tag) stops it.
 */
public class OpenGroupsApi {
    private static final int PAGE_SIZE = 30;

    public static ApiResponse<OpenGroupCategories> loadCategories(String tag) {
        return ApiClient.get(String.format("%s/groups/public/categories?locale=%s", HostConfig.getApiUrl(), ContactsConfig.getLocale()), tag, OpenGroupCategories.class);
    }

    /** pageNumber is the item offset: how many groups of the category are already loaded. */
    public static ApiResponse<OpenGroups> loadGroupsPage(OpenGroupCategory category, int pageNumber, String tag) {
        String path = category.isMainCategory() ? "/groups/public" : "/groups/public/" + category.category;
        return ApiClient.get(String.format("%s%s?offset=%s&maxResults=%s&locale=%s", HostConfig.getApiUrl(), path, pageNumber, PAGE_SIZE, ContactsConfig.getLocale()), tag, OpenGroups.class);
    }

    public static ApiResponse<OpenGroups> loadGroups(OpenGroupCategory category, String tag) {
        return loadGroupsPage(category, 0, tag);
    }
}
