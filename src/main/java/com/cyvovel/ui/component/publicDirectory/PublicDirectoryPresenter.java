/*
 * Loads public groups, categories and search results off the main thread and hands them to a
 * DirectoryView, keeping a per-category cache of groups. attach sets the view and navigator,
 * creates the "all" category once, and starts loading the "all" groups and the category list.
 * detach drops pending work and returns to the EMPTY view and navigator so that late results go
 * nowhere. Category groups come from loadGroups for the first page and from loadCategoryGroups for
 * later pages, while a non-empty search string moves paging to loadSearchPage. Results are
 * observed on the Android main thread, where the view and the cache are touched.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.text.TextUtils;

import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.OpenGroupCategories;
import com.cyvovel.model.entity.OpenGroupCategory;
import com.cyvovel.model.entity.OpenGroups;
import com.cyvovel.model.entity.search.SearchData;
import com.cyvovel.model.entity.search.SmartSearchItem;
import com.cyvovel.model.type.SearchType;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.ApiResponse;
import unnamed.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import unnamed.Logger;
import unnamed.OpenGroupsApi;
import unnamed.SearchApi;
import io.reactivex.Single;

/**
 * Presenter for the public groups directory screen.
 */
public class PublicDirectoryPresenter implements PublicDirectoryContract {

    /**
     * Category that stands for every open group, built in attach from view strings. It has an
     * entry in data from attach on and is placed first in the category list.
     */
    private OpenGroupCategory all;
    private DirectoryView view = DirectoryView.EMPTY;

    /**
     * Cached groups per category. Because this is a HashMap key, the equals and hashCode of
     * OpenGroupCategory decide which entry a category finds.
     */
    private HashMap<OpenGroupCategory, List<GroupSearchData>> data;
    private CompositeDisposable disposables;

    // navigation helper to go to group screens
    private GroupNavigator navigator = GroupNavigator.EMPTY;

    // a UUID that is unique for this instance, to control when to cancel requests
    // for this presenter
    private final String tag = UUID.randomUUID().toString();

    /**
     * Category whose groups are shown. It is set to all on the first attach and kept across later
     * attaches.
     */
    private OpenGroupCategory currentCategory;

    // cached values if current request is a search
    private String searchString;
    private String searchType;

    // current page
    private int page = 0;

    public PublicDirectoryPresenter() {
        data = new HashMap<>();
        disposables = new CompositeDisposable();
    }

    public void attach(DirectoryView view, GroupNavigator navigator) {
        this.view = view;
        this.navigator = navigator;

        // The null check keeps a single "all" across re-attach, so data keeps its cached list and
        // the comparisons against currentCategory still hold.
        if (all == null) {
            all = new OpenGroupCategory(view.resolveString(R.string.group_text_group_public_directory_all_categories),
                    view.resolveString(R.string.group_text_group_public_directory_all_open_groups),
                    true);
            data.put(all, new ArrayList<>());
        }

        if (currentCategory == null) {
            currentCategory = all;
        }

        // Always reloads "all", even when another category is selected; loadGroups passes the
        // result to the view only if its category is still current.
        loadGroups(all);
        loadCategories();
    }

    /**
     * Returns false when "all" is already current, so the caller carries on with its own back
     * handling. Otherwise it switches to "all" and shows the cached list without a request.
     */
    public boolean selectAllCategories() {
        if (currentCategory.equals(all)) {
            return false;
        }

        currentCategory = all;
        view.showCategory(currentCategory);
        view.showGroups(data.get(currentCategory));
        return true;
    }

    public void detach() {
        // clear disposes the pending subscriptions but leaves the container usable for the next
        // attach.
        disposables.clear();

        view = DirectoryView.EMPTY;
        navigator = GroupNavigator.EMPTY;

        // Also cancels in-flight API calls started with this tag.
        ApiClient.cancelByTag(tag);
    }

    /**
     * A cached non-empty list is shown directly; a missing or empty one triggers loadGroups, whose
     * result is stored for the next time.
     */
    public void selectCategory(OpenGroupCategory selected) {
        this.currentCategory = selected;

        List<GroupSearchData> currentGroups = data.get(currentCategory);
        if (currentGroups == null || currentGroups.isEmpty()) {
            loadGroups(selected);
        }
        else {
            view.showGroups(currentGroups);
        }
    }

    public void openGroupInfo(GroupSearchData group) {
        navigator.openGroupInfo(group, false);
    }

    public void openGroupEvents(GroupSearchData group) {
        navigator.openGroupEvents(group);
    }

    /**
     * Resets paging and remembers the query and type for loadMore. An empty query ends the search
     * and returns to "all", using the cache when it holds groups.
     */
    public void search(String query, String searchType) {
        page = 0;
        searchString = query;
        this.searchType = searchType;
        if (TextUtils.isEmpty(query)) {
            selectCategory(all);

        }
        else {
            loadSearchPage(query, searchType, page);
        }
    }

    /**
     * Used by the action button: members open the group and all others go through joinGroup.
     */
    public void onGroupSelected(GroupSearchData group) {
        if (group.isMember) {
            navigator.openGroupInfo(group, false);
        }
        else {
            navigator.joinGroup(group);
        }
    }

    /**
     * Without a search, the page number comes from the scroll listener; during a search the
     * presenter counts pages itself, starting from the 0 set in search.
     */
    public void loadMore(int currentPage) {
        if (TextUtils.isEmpty(searchString)) {
            loadCategoryGroups(currentPage);
        }
        else {
            page++;
            loadSearchPage(searchString, searchType, page);
        }
    }

    private void loadCategories() {
        view.setLoading(2, true);
        disposables.add(Single.fromCallable(() -> OpenGroupsApi.loadCategories(tag))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((Consumer<ApiResponse>) response -> {
                                            view.setLoading(2, false);
                                            if (response.hasValidData()) {
                                                // Copying into a new list keeps the response's own
                                                // list unchanged when "all" is inserted. "all" ends
                                                // up first, which matches the initial selectedIndex
                                                // of 0 in CategoryAdapter.
                                                List<OpenGroupCategory> categories = new ArrayList<>(((OpenGroupCategories) response.getData()).categories);

                                                // categories are shown with their name as title
                                                for (OpenGroupCategory category : categories) {
                                                    // The activity shows a category's title with
                                                    // setTitle, so API categories reuse their name
                                                    // there.
                                                    category.title = category.name;
                                                }

                                                categories.add(0, all);
                                                view.showCategories(categories);
                                            }
                                        }, Logger::logError));
    }

    private void loadCategoryGroups(int pageNumber) {
        // The category is captured at request time, so the page is cached under the requested
        // category even if the user switches before the response arrives.
        final OpenGroupCategory category = currentCategory;
        disposables.add(Single.fromCallable(() -> OpenGroupsApi.loadGroupsPage(category, pageNumber, tag))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((Consumer<ApiResponse>) response -> {
                                            view.setLoading(1, false);
                                            if (response.hasValidData()) {
                                                // The cache is extended before the view is, so a
                                                // later selectCategory shows every page loaded so
                                                // far.
                                                appendGroups(category, ((OpenGroups) response.getData()).groups);
                                                view.showNoInternetDialog(false);
                                                view.appendGroups(((OpenGroups) response.getData()).groups);
                                            }
                                        }, Logger::logError));
    }

    private void loadGroups(final OpenGroupCategory category) {
        view.setLoading(1, true);
        disposables.add(Single.fromCallable(() -> OpenGroupsApi.loadGroups(category, tag))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((Consumer<ApiResponse>) response -> {
                                            view.setLoading(1, false);
                                            // No network opens the retry dialog. Otherwise the
                                            // response's list is cached by reference and passed to
                                            // the view if its category is still selected.
                                            if (response.isNoNetwork()) {
                                                view.showNoInternetDialog(true);
                                            }
                                            else if (response.getData() != null) {
                                                storeGroups(category, ((OpenGroups) response.getData()).groups);
                                                view.showNoInternetDialog(false);
                                                if (category.equals(currentCategory)) {
                                                    view.showGroups(((OpenGroups) response.getData()).groups);
                                                }
                                            }
                                        }, Logger::logError));
    }

    private void loadSearchPage(String searchString, String searchType, int page) {
        // Only the first page shows the full-list progress; later pages rely on the paging
        // progress.
        if (page == 0) {
            view.setLoading(1, true);
        }
        // API pages count from 1 while page counts from 0: the first search asks for page 1, and
        // the first loadMore raises page to 1 and asks for page 2.
        disposables.add(Single.fromCallable(() -> SearchApi.searchPage(searchString, SearchType.GROUPS.toString(), searchType, page + 1))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((Consumer<ApiResponse>) response -> {
                                            view.setLoading(1, false);
                                            view.setLoading(3, false);
                                            // A cached response only closes the dialog and
                                            // delivers no groups.
                                            if (response.isCached()) {
                                                view.showNoInternetDialog(false);
                                            }
                                            else if (response.isNoNetwork()) {
                                                view.showNoInternetDialog(true);
                                            }
                                            else if (response.hasValidData()) {
                                                // need to filter all results that are not groups
                                                List<GroupSearchData> groups = new ArrayList<>();
                                                // Search results mix item kinds; only the items that
                                                // carry a group are kept.
                                                for (SmartSearchItem result : ((SearchData) response.getData()).getResults()) {
                                                    if (result.group != null) {
                                                        groups.add(result.group);
                                                    }
                                                }

                                                view.showNoInternetDialog(false);

                                                // Page 0 replaces the list and later pages are
                                                // appended to it.
                                                if (page > 0) {
                                                    view.appendGroups(groups);
                                                }
                                                else {
                                                    view.showGroups(groups);
                                                }
                                            }
                                        }, Logger::logError));
    }

    /**
     * Replaces the entry with the response's list itself, which appendGroups may later extend in
     * place.
     */
    private void storeGroups(OpenGroupCategory category, List<GroupSearchData> groups) {
        data.put(category, groups);
    }

    /**
     * When the category has no entry yet, it gets a copy of the page; otherwise the stored list is
     * extended.
     */
    private void appendGroups(OpenGroupCategory category, List<GroupSearchData> groups) {
        List<GroupSearchData> categoryGroups = data.get(category);
        if (categoryGroups == null) {
            categoryGroups = new ArrayList<>(groups);
            data.put(category, categoryGroups);
        }
        else {
            categoryGroups.addAll(groups);
        }
    }

}
