/*
 * Screen for picking a GIF, tinted in a group color passed in by the caller, that returns the
 * chosen preview URL and URL to that caller. It starts on a categories fragment and swaps in a
 * list fragment, either for a chosen category or for free-text search. The toolbar switches among
 * three states: a title, a search field, or a search icon. The fragment now in the container
 * decides which state follows a search tap or a back press. Typed queries pass through a delaying
 * wrapper around SearchQueryListener into searchInList, which forwards them to the list fragment.
 */
package com.cyvovel.component.giphy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.component.giphy.fragment.FragmentGiphyCategories;
import com.cyvovel.component.giphy.fragment.FragmentGiphyList;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.component.DelayTextListeners;
import com.cyvovel.ui.component.ProgressSearchView;
import com.cyvovel.util.TeamColorHelper;

import android.support.v7.view.ActionMode;
import unnamed.EmojiKey;
import unnamed.EmojiParser;
import unnamed.ScreenUtils;

public class GiphyActivity extends LegacyBaseActivity {

    /**
     * Intent extra keys under which setGifResult returns the picked GIF's preview URL and full
     * URL.
     */
    public static final String GIPHY_RESULT_PREVIEW_URL = "giphy_url_preview";
    public static final String GIPHY_RESULT_URL = "giphy_url";
    private static final String QUERY_KEY = "query";
    private static final String GROUP_COLOR = "groupColor";
    private static final String INITIAL_QUERY = "search_query";
    EmojiParser presenter;
    protected Toolbar toolbar;
    protected LinearLayout titleTextLayout;
    protected ProgressSearchView searchView;
    protected TextView tvPoweredBy;
    protected TextView tvGiphy;
    private MenuItem searchMenuItem;
    private int groupColor;
    private SearchView.OnQueryTextListener searchQueryListener = new SearchQueryListener(this);
    private SearchView.OnQueryTextListener delaySearchListener;

    /**
     * Uses request code 541, so the caller's onActivityResult has to check for that code to read
     * the result extras.
     */
    public static void start(Activity activity, int groupColor) {
        Intent intent = new Intent(activity, GiphyActivity.class);
        intent.putExtra(GROUP_COLOR, groupColor);
        activity.startActivityForResult(intent, 541);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giphy);
        // The layout must be set before ButterKnife.bind finds the views, and the views must be
        // bound before initializeVariables tints them.
        App.Companion.getComponent().inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initializeVariables();

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The first fragment is not added to the back stack, so pressing back on the categories
        // screen leaves the activity.
        showCategories(FragmentGiphyCategories.newInstance(), false);
        // The wrapper is kept but not yet set on the searchView; it is only attached in
        // onOptionsItemSelected.
        delaySearchListener = DelayTextListeners.wrapDelaySearchListener(searchView, searchQueryListener, (query, queryStartsWith) -> searchInList(query, queryStartsWith));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_giphy, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        ScreenUtils.INSTANCE.tintMenuItems(groupColor, new MenuItem[]{searchMenuItem});
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Removing the listener first keeps the setText calls below from starting a search,
            // and the listener is attached again at the end.
            detachQueryListener();
            Fragment listFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (listFragment instanceof FragmentGiphyList) {
                showSearchMode();
                // Already in a list, so the search field is filled with that list's query plus a
                // trailing space.
                searchView.setText(((FragmentGiphyList)listFragment).getQuery() + " ");
            } else {
                searchView.setText("");
                // The INITIAL_QUERY marker makes showList open search mode rather than a titled
                // list, and the back stack lets back return to categories.
                showList(FragmentGiphyList.newInstance(INITIAL_QUERY), true);
            }
            searchView.showSoftKeyboard();
            attachQueryListener();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void initializeVariables() {
        // Falls back to the team color when the caller did not pass a color.
        groupColor = getIntent().getIntExtra(GROUP_COLOR, TeamColorHelper.getTeamColor());

        tvPoweredBy.setTextColor(groupColor);
        tvGiphy.setTextColor(groupColor);
        searchView.setColor(groupColor);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, groupColor);
    }

    public void hideSearchProgress() {
        searchView.hideProgressBar();
    }

    /** No list to show (no query): stops the search progress and says so. */
    public void showEmptyState(boolean empty) {
        hideSearchProgress();
        if (empty) {
            android.widget.Toast.makeText(this, R.string.giphy_text_no_results, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSupportActionModeFinished(ActionMode drawerFragmentCallback) {
        super.onSupportActionModeFinished(drawerFragmentCallback);
        // Raises the toolbar back to the front of the view order once the action mode ends.
        toolbar.bringToFront();
    }

    public void setGifResult(String previewUrl, String url) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(GIPHY_RESULT_PREVIEW_URL, previewUrl);
        returnIntent.putExtra(GIPHY_RESULT_URL, url);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the back stack pops, the container may hold categories again, and in that case the
        // title view is shown again.
        super.onBackPressed();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof FragmentGiphyCategories) {
            showTitle();
        }
    }

    private void showCategories(FragmentGiphyCategories fragmentCategories, boolean isBackStackEnabled) {
        // Checked by tag, which commitFragment sets to the class name, so a second categories
        // fragment is never committed over one that exists.
        if (getSupportFragmentManager().findFragmentByTag(fragmentCategories.getClass().getName()) != null) { return; }

        showTitle();

        commitFragment(fragmentCategories, isBackStackEnabled);
    }

    public void showList(FragmentGiphyList fragmentGiphyList, boolean isBackStackEnabled) {
        if (getSupportFragmentManager().findFragmentByTag(fragmentGiphyList.getClass().getName()) != null) { return; }

        // A list opened for free search carries the INITIAL_QUERY marker under "query" (the same
        // key as QUERY_KEY); any other value is a category query and becomes the screen title.
        if (TextUtils.equals(fragmentGiphyList.getArguments().getString("query"), INITIAL_QUERY)) {
            showSearchMode();
        }
        else {
            showSearchMenu();
            setTitle(fragmentGiphyList.getArguments().getString(QUERY_KEY));
        }
        commitFragment(fragmentGiphyList, isBackStackEnabled);
    }

    /**
     * Replaces the whole container with a fade in both directions. The fragment tag and the
     * back-stack entry name are both the class name, which the duplicate checks in showCategories
     * and showList look up.
     */
    private void commitFragment(Fragment fragment, boolean isBackStackEnabled) {
        String name = fragment.getClass().getName();

        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.container, fragment, name);
        if (isBackStackEnabled) {
            transaction.addToBackStack(name);
        }
        transaction.commit();
    }

    private void showSearchMode() {
        titleTextLayout.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchMenuItem.setVisible(false);
    }

    private void showSearchMenu() {
        titleTextLayout.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        searchMenuItem.setVisible(true);
    }

    private void showTitle() {
        titleTextLayout.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // May run from onCreate before onCreateOptionsMenu has set searchMenuItem, hence the null
        // check.
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(true);
        }
    }

    private void attachQueryListener() {
        searchView.setOnQueryTextListener(delaySearchListener);
    }

    private void detachQueryListener() {
        searchView.setOnQueryTextListener(null);
    }

    /**
     * Reads the current text from searchView instead of the query argument. Nothing happens unless
     * a list fragment is showing.
     */
    private void searchInList(String query, String queryStartsWith) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof FragmentGiphyList) {
            ((FragmentGiphyList)fragment).onQueryChanged(searchView.getQuery().toString(), queryStartsWith);
        }
    }

    public void insertGif(EmojiKey emoji) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Renders the emoji's unicode or short name at the search field's text size, then adds a
        // space so typing can continue after it.
        spannableStringBuilder.append(presenter.emojifyWithSize(emoji.getUnicodeOrShortName(), (int) searchView.getTextSize()));
        spannableStringBuilder.append(' ');
        // If the query listener is attached, setting this text acts like typed input and can start
        // a search.
        searchView.setText(spannableStringBuilder);
        ScreenUtils.INSTANCE.toggleSoftKeyboard(this);
    }

}
