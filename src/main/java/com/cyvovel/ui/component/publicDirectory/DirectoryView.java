package com.cyvovel.ui.component.publicDirectory;

import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.OpenGroupCategory;

import java.util.List;

/**
 * Screen side of the public directory; the presenter talks only to this interface.
 */
public interface DirectoryView {

    // dataType: 1 for the group list, 2 for the category drawer, 3 for the search field
    void setLoading(int dataType, boolean isLoading);

    void showCategory(OpenGroupCategory category);

    String resolveString(int resId);

    void appendGroups(List<GroupSearchData> result);

    void showGroups(List<GroupSearchData> groups);

    void showCategories(List<OpenGroupCategory> categories);

    void showNoInternetDialog(boolean show);

    /**
     * Placeholder that lets the presenter call its view without null checks once detached.
     */
    DirectoryView EMPTY = new EmptyDirectoryView();

}
