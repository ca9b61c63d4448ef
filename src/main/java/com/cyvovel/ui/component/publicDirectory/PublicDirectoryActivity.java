/*
 * Lists public groups with a category drawer and a search field, and acts as both the presenter's
 * view and its navigator. onCreate binds the views, builds the adapters in setupLists, then
 * creates the presenter and attaches itself, which starts loading groups and categories; onDestroy
 * detaches it. User actions flow from the adapters and listeners to the presenter, and its results
 * come back through the DirectoryView methods. Join and leave results from other screens come back
 * through onActivityResult and update rows in place.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvovel.component.loader.DefaultLoaderLauncher;
import com.cyvovel.component.loader.LoaderIntentBuilder;
import com.cyvovel.component.group.groupInfo.GroupInfoActivity;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.OpenGroupCategory;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.GroupEventInfoActivity;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.component.DelayTextListeners;
import com.cyvovel.ui.component.ListProgressView;
import com.cyvovel.ui.component.NoInternetDialogFragment;
import com.cyvovel.ui.component.ProgressSearchView;
import com.cyvovel.util.TeamColorHelper;

import java.util.List;

import unnamed.GroupActions;
import unnamed.InfiniteScrollListener;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;

/**
 * Holds the list of public groups.
 */
public class PublicDirectoryActivity
        extends LegacyBaseActivity
        implements DirectoryView, GroupNavigator {

    /**
     * Recreated by every setupLists call, so after a retry its highlight returns to the first row.
     */
    private CategoryAdapter categoryAdapter;
    private MenuItem searchMenuItem;

    /**
     * Shown when a load reports no network. Its retry action rebuilds the lists and reloads them.
     */
    private NoInternetDialogFragment noInternetDialog = NoInternetDialogFragment.Factory.create();

    ProgressSearchView searchView;

    PublicDirectoryPresenter presenter;
    PublicDirectoryAdapter groupAdapter;

    ListProgressView progressHelper;

    protected Toolbar toolbar;
    protected DrawerLayout drawerLayout;
    protected RecyclerView recyclerView;
    protected RecyclerView categoriesList;
    protected LinearLayout drawerView;
    protected View drawerProgress;
    protected View drawerHeader;
    protected View progressView;

    /**
     * Pages the group list while the user scrolls. It is registered in setupLists, reset on each
     * new search and given the size of each delivered list.
     */
    private InfiniteScrollListener pager = new PageListener(this);
    private SearchView.OnQueryTextListener searchListener = new SearchQueryListener(this);
    private SpacingItemDecoration spacingDecoration;

    void loadMoreGroups(int page) {
        presenter.loadMore(page);
    }

    @Override
    public void showGroups(List<GroupSearchData> result) {
        // setGroups copies the entries into the adapter's own list, so later appends do not touch
        // the presenter's cached list. The scroll back to the top makes a new list start at its
        // first row.
        groupAdapter.setGroups(result);
        groupAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        pager.setTotalCount(result.size());
    }

    @Override
    public void showCategories(List<OpenGroupCategory> categories) {
        categoryAdapter.setCategories(categories);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoInternetDialog(boolean show) {
        // The pager is stopped both when the dialog is shown and when it is hidden.
        pager.stop();
        if (show) {
            noInternetDialog.show(getSupportFragmentManager(), "");
        }
        else {
            noInternetDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 512 and 548 report a join and 511 reports a leave; the row with the
        // returned id gets its flags set to match. For example, coming back from group info (512)
        // with groupId "g1" marks g1 as member and joined. An empty id returns early, and only the
        // first row with that id changes.
        if ((requestCode == 512
                     || requestCode == 511
                     || requestCode == 548)
                    && resultCode == Activity.RESULT_OK
                    && data.hasExtra("groupId")) {
            final String groupId = data.getExtras().getString("groupId");
            if (TextUtils.isEmpty(groupId)) {
                return;
            }

            for (GroupSearchData group : groupAdapter.getGroups()) {
                if (TextUtils.equals(group.id, groupId)) {
                    if (requestCode == 512 || requestCode == 548) {
                        group.isMember = true;
                        group.isJoined = true;
                    }
                    else if (requestCode == 511) {
                        group.isMember = false;
                        group.isJoined = false;
                    }

                    groupAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back first returns from a selected category to "all"; the screen closes only when "all"
        // is already shown.
        if (!presenter.selectAllCategories()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must happen before setupLists and attach, because both use the bound views.
        setContentView(R.layout.activity_public_directory);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, TeamColorHelper.getTeamColor());
        setTitle(this.getString(R.string.group_text_group_public_directory_all_open_groups));
        // The adapters must exist before attach, since the loads it starts end in showGroups and
        // showCategories.
        setupLists();

        drawerHeader.setBackgroundColor(TeamColorHelper.getTeamColor());

        // Shows the progress view, recreates both adapters and loads the groups and categories
        // again. It returns null to satisfy the lambda's return type.
        noInternetDialog.setRetryAction(() -> {
            progressView.setVisibility(View.VISIBLE);
            setupLists();
            presenter.attach(this, this);
            return null;
        });

        // The retry lambda reads presenter only when it runs, so assigning the presenter
        // afterwards is enough.
        presenter = new PublicDirectoryPresenter();
        presenter.attach(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_public_directory, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // setLoading with type 3 uses searchView, which stays null until this menu is built.
        searchView = (ProgressSearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.public_search_text_search_group));

        ScreenUtils.INSTANCE.tintMenuItems(TeamColorHelper.getTeamColor(),
                new MenuItem[]{menu.findItem(R.id.action_drawer)});
        searchView.setColor(TeamColorHelper.getTeamColor());

        // The wrapper receives searchListener and a callback, and each query it passes on runs
        // search, which resets paging first.
        DelayTextListeners.wrapDelaySearchListener(searchView,
                searchListener,
                (query, searchType) -> PublicDirectoryActivity.this.search(query, searchType));
        return true;
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The action view expands by itself, so this tap is only consumed here.
        case R.id.action_search:
            return true;
        case R.id.action_drawer:
            drawerLayout.openDrawer(GravityCompat.END);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String resolveString(int resId) {
        return getString(resId);
    }

    @Override
    public void appendGroups(List<GroupSearchData> result) {
        ListProgressView.hideProgress(progressHelper);
        // The size is read before adding so that the insert range starts at the first new row: 20
        // rows plus 10 new ones notifies positions 20 to 29.
        int oldSize = groupAdapter.getDataItemCount();

        groupAdapter.addGroups(result);
        groupAdapter.notifyItemRangeInserted(oldSize, result.size());
        pager.setTotalCount(result.size());
    }

    private void search(String query, String searchType) {
        // The pager is reset before the new query so that paging starts over for the new results.
        pager.reset();
        presenter.search(query, searchType);
    }

    @Override
    public void joinGroup(GroupSearchData group) {
        // Rows are rebound first. A group with apply questions opens group info on its questions
        // tab; any other group is joined directly, and the list refreshes when the join reports
        // back.
        groupAdapter.notifyDataSetChanged();
        if (!group.applyQuestions.isEmpty()) {
            GroupInfoActivity.launch(this, group, true);
        }
        else {
            GroupActions.joinGroup(this, group, null, (status, replaceIndex) -> groupAdapter.notifyDataSetChanged());
        }
    }

    @Override
    public void setLoading(int dataType, boolean isLoading) {
        switch (dataType) {
        case 2:
            setViewVisible(drawerProgress, isLoading);
            break;
        case 1:
            setViewVisible(progressView, isLoading);
            break;
        case 3:
            // Type 3 toggles the progress bar inside the search field.
            if (isLoading) {
                searchView.showProgressBar();
            }
            else {
                searchView.hideProgressBar();
            }
        default:
            //do nothing
        }
    }

    /**
     * Runs on a drawer tap: it closes the drawer and lets the presenter show cached groups or load
     * them, then updates the title and the search item.
     */
    private void selectCategory(OpenGroupCategory category) {
        drawerLayout.closeDrawers();
        presenter.selectCategory(category);

        setTitle(category.title);

        updateForCategory(category);
    }

    private void onGroupSelected(GroupSearchData group) {
        presenter.onGroupSelected(group);
    }

    private void updateForCategory(OpenGroupCategory category) {
        // Search is offered only for the main category. Collapsing the action view closes any open
        // query when the category changes.
        searchMenuItem.setVisible(category.isMainCategory());
        searchMenuItem.collapseActionView();
    }

    @Override
    public void showCategory(OpenGroupCategory category) {
        setTitle(category.title);
        // This path comes from the presenter, so it moves the drawer highlight without calling
        // back into selectCategory.
        categoryAdapter.highlightCategory(category);
        updateForCategory(category);
    }

    @Override
    public void openGroupInfo(GroupSearchData group, boolean openQuestionsTab) {
        // Members open the group (request code 511), non-members group info (512); onActivityResult
        // handles both.
        if (group.isMember) {
            new unnamed.GroupNavigator(this, new DefaultLoaderLauncher(this, new LoaderIntentBuilder())).loadGroupWithProgress(group.id, 511);
        }
        else {
            // open group info
            final Intent intent = new Intent(this, GroupInfoActivity.class);
            intent.putExtra("group", group);
            intent.putExtra("questionsMode", openQuestionsTab);
            startActivityForResult(intent, 512);
        }
    }

    @Override
    public void openGroupEvents(GroupSearchData group) {
        // The events screen takes a Group built from the row's id, name and color.
        GroupEventInfoActivity.start(this, Group.create(group.id, group.name, group.groupColor));
    }

    /**
     * Runs on create and on every retry, and each run replaces the group adapter. The pager is
     * removed before it is added so it stays registered once, and the previous spacing decoration
     * is removed so spacing is not applied twice.
     */
    private void setupLists() {
        // Action-button taps go to onGroupSelected, which joins or opens the group; row taps and
        // long presses go to GroupClickForwarder.
        groupAdapter = new PublicDirectoryAdapter(this,
                (group) -> PublicDirectoryActivity.this.onGroupSelected(group),
                new GroupClickForwarder(this));
        groupAdapter.setFooter(new ErrorViewProvider(this));
        recyclerView.removeOnScrollListener(pager);
        recyclerView.addOnScrollListener(pager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (spacingDecoration != null) {
            recyclerView.removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new SpacingItemDecoration(groupAdapter, getResources().getDimensionPixelSize(R.dimen.dimen_normal));
        recyclerView.addItemDecoration(spacingDecoration);
        recyclerView.setAdapter(groupAdapter);

        categoryAdapter = new CategoryAdapter(this::selectCategory);
        categoriesList.setLayoutManager(new LinearLayoutManager(this));
        categoriesList.setAdapter(categoryAdapter);
    }

    private void setViewVisible(View view, boolean visible) {
        // Uses GONE, so a hidden progress view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
