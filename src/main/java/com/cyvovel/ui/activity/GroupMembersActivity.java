/*
 * Shows a group's members and admins on two pager pages built from the "group" extra, with a
 * search action in the menu and an invite button. onSearchStarted and onSearchCleared pass a query
 * only to the current page, and only when that page is a GroupMembersFragment, so the admins page
 * is never searched. Each resume cancels the member-joined notification for the group.
 */
package com.cyvovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyvovel.application.App;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.AdminsFragment;
import com.cyvovel.ui.fragment.GroupMembersFragment;

import java.util.Arrays;
import java.util.UUID;

import butterknife.ButterKnife;
import unnamed.MemberJoinedNotificationFactory;

/**
 * A group's members and admins in two tabs (the "group" extra). The search action filters the
 * members tab; the invite button opens the member invitation screen.
 */
public class GroupMembersActivity extends LegacyBaseActivity {

    /**
     * Set by inject in onCreate and used in onResume to clear the group's member-joined
     * notification.
     */
    MemberJoinedNotificationFactory notificationFactory;

    /**
     * These four views are assigned when ButterKnife.bind runs and are set back to null on unbind.
     */
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    FloatingActionButton fabInvite;

    GroupMembersPagerAdapter pagerAdapter;
    /**
     * Both stay null until onCreateOptionsMenu runs; onSearchStarted reads searchView's query.
     */
    MenuItem searchMenuItem;
    SearchView searchView;
    /**
     * Created once per activity, so the same listener instance is attached each time the menu is
     * inflated.
     */
    final SearchView.OnQueryTextListener searchListener = new GroupMembersQueryListener(this);

    private Group group;

    public static void start(Context context, Group group) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("group", group);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.Companion.getComponent().inject(this);
        setContentView(R.layout.activity_group_members);
        // Must run before the toolbar and pager are used below, since binding is what assigns
        // them.
        ButterKnife.bind(this);
        group = getIntent().getParcelableExtra("group");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.group_search_label_group_members);
        toolbar.setSubtitle(group.name());

        // The list order fixes the tab order: index 0 is members and index 1 is admins, matching
        // the tab texts set below.
        pagerAdapter = new GroupMembersPagerAdapter(this, getSupportFragmentManager(), Arrays.<Fragment>asList(
                GroupMembersFragment.Factory.newInstance(group), AdminsFragment.Companion.newInstance(group)));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new GroupMembersPageChangeListener(this));
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // return tabs only after this call and only while the adapter has two pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(R.string.group_members_tab_members);
        tabLayout.getTabAt(1).setText(R.string.group_members_tab_admins);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_members, menu);
        // Returning true from this method lets the inflated menu be shown.
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setOnActionExpandListener(new GroupMembersActionExpandListener(this));
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(searchListener);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen also clears a notification that arrived
        // in the meantime.
        notificationFactory.cancel(group._id());
    }

    /** The pager scrolls under the app bar, so member lists hand it their scroll. */
    public View getViewWithScrollingBehaviour() {
        return viewPager;
    }

    void onInvite() {
        MembersInviteActivity.Companion.startWithGroup(this, group);
    }

    /**
     * Searches only when the visible page is the members list; with the admins tab showing,
     * nothing happens. The query is trimmed, and each call gets a fresh random UUID string as its
     * second argument.
     */
    void onSearchStarted() {
        Fragment page = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (page instanceof GroupMembersFragment) {
            ((GroupMembersFragment) page).search(searchView.getQuery().toString().trim(), UUID.randomUUID().toString());
        }
    }

    /**
     * Sends an empty query with a fresh random id, under the same members-page check as
     * onSearchStarted.
     */
    void onSearchCleared() {
        Fragment page = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (page instanceof GroupMembersFragment) {
            ((GroupMembersFragment) page).search("", UUID.randomUUID().toString());
        }
    }
}
