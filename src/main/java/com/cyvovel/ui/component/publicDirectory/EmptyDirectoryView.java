/*
 * Serves as the presenter's view while no screen is attached: every method does nothing and
 * resolveString returns null, so the presenter can keep calling its view after detach without null
 * checks.
 */
package com.cyvovel.ui.component.publicDirectory;

import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.OpenGroupCategory;

import java.util.List;

final class EmptyDirectoryView implements DirectoryView {

    @Override
    public void setLoading(int dataType, boolean isLoading) {
    }

    @Override
    public void showCategory(OpenGroupCategory category) {
    }

    @Override
    public String resolveString(int resId) {
        return null;
    }

    @Override
    public void appendGroups(List<GroupSearchData> data) {
    }

    @Override
    public void showGroups(List<GroupSearchData> groups) {
    }

    @Override
    public void showCategories(List<OpenGroupCategory> categories) {
    }

    @Override
    public void showNoInternetDialog(boolean show) {
    }

}
