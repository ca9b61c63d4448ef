/*
 * Shows team members. onCreate sets up a toolbar tinted with the team colour, places a
 * browsing-mode ContactsFragment in the container and starts loading the member count for the
 * title. The options menu creates a ProgressSearchView whose query listener is
 * TeamMembersQueryListener. The Listener2 callbacks show and hide that view's progress bar. The
 * count request runs on the io scheduler, its result is handled on the main thread, and the
 * subscription is kept in disposables.
 */
package com.cyvovel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.members.MemberIndicators;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.component.ProgressSearchView;
import com.cyvovel.ui.fragment.ContactsFragment;
import com.cyvovel.util.TeamColorHelper;

import java.util.concurrent.Callable;

import unnamed.ApiResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Listener2;
import unnamed.MemberApi;
import unnamed.ScreenUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

public class TeamMembersActivity extends LegacyBaseActivity implements Listener2 {

    /**
     * Assigned by the view binding during ButterKnife.bind.
     */
    protected Toolbar toolbar;

    /**
     * Null until the options menu is created, which is why the loading callbacks check it first.
     */
    private ProgressSearchView searchView;
    private MenuItem searchMenuItem;

    /**
     * Fetches member indicators off the main thread and, if the data is valid, adds the count to
     * the title. 12 members give the title text followed by " (12)", while 0 leaves the plain
     * title. Errors are ignored, so the title set in onCreate stays.
     */
    private void loadTeamTitle() {
        disposables.add(
                Single.fromCallable((Callable<ApiResponse>) MemberApi::getMemberIndicators)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<ApiResponse>) apiResponse -> {
                            if (apiResponse.hasValidData()) {
                                setTitle(getString(R.string.contacts_text_team_members) + (((MemberIndicators) apiResponse.getData()).getMembers() == 0 ?
                                        "" : String.format(" (%s)", ((MemberIndicators) apiResponse.getData()).getMembers())));
                            }
                        }, throwable -> {
                                })
        );
    }

    @Override
    public void onLoadingStarted() {
        if (searchView != null) {
            searchView.showProgressBar();
        }
    }

    @Override
    public void onLoadingFinished() {
        if (searchView != null) {
            searchView.hideProgressBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_toolbar);

        // Binding must come before the toolbar is used, because binding is what assigns it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.instance.tintToolbar(toolbar, TeamColorHelper.getTeamColor());
        // This plain title is shown until the member count arrives.
        setTitle(R.string.contacts_text_team_members);
        Fragment fragment = ContactsFragment.newInstance(ContactsFragment.Mode.BROWSING);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding the new one.
        transaction.replace(R.id.container, fragment);
        transaction.commit();

        // Runs last, so the title with the count overwrites the plain one set above.
        loadTeamTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuInflater.inflate(R.menu.menu_filter, menu);
        final int color = TeamColorHelper.getTeamColor();
        searchMenuItem = menu.findItem(R.id.action_search);
        // The search item's action view must be a ProgressSearchView, or this cast fails.
        searchView = (ProgressSearchView) searchMenuItem.getActionView();
        searchView.setColor(color);
        searchView.setQueryHint(getString(R.string.event_text_search_team_members));
        searchView.setOnQueryTextListener(new TeamMembersQueryListener(this));

        return super.onCreateOptionsMenu(menu);
    }
}
