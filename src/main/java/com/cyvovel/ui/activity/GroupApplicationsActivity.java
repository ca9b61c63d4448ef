/*
 * Shows a group's applications screen from a Group passed as the "group" extra. onCreate injects
 * its dependencies, titles the toolbar by whether the group is the contacts group, and hosts one
 * ContactInvitationsFragment built from that group. Each resume cancels the notification keyed by
 * the group's id.
 */
package com.cyvovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.cyvovel.application.App;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.ContactInvitationsFragment;

import unnamed.GroupApplicationNotificationFactory;

/**
 * Lists the member applications of one group (the "group" extra) for its admins to approve or
 * reject, or for the contacts group the user's contact requests and suggestions; opening it clears
 * the group's application notification.
 */
public class GroupApplicationsActivity extends LegacyBaseActivity {

    /**
     * Set by the inject call in onCreate, which runs before onResume reads it.
     */
    GroupApplicationNotificationFactory notificationFactory;

    private Group group;

    public static void start(Context context, Group group) {
        Intent intent = new Intent(context, GroupApplicationsActivity.class);
        // onCreate reads the group back under the same "group" key and dereferences it at once, so
        // a caller must pass a non-null group.
        intent.putExtra("group", group);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.Companion.getComponent().inject(this);
        setContentView(R.layout.activity_group_applications);
        group = getIntent().getParcelableExtra("group");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(group.isContacts() ? R.string.contacts_request : R.string.group_settings_label_applications);
        toolbar.setSubtitle(group.name());

        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would drop that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ContactInvitationsFragment.Companion.newInstance(group))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so a notification posted while the user was
        // elsewhere is cleared when they come back.
        notificationFactory.cancel(group._id());
    }
}
