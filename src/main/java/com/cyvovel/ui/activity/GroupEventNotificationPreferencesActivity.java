/*
 * Opens notification preferences for either a group or an event, chosen by which extra the intent
 * carries. onCreate reads both extras. When a group is present it supplies the subtitle, the
 * toolbar tint and the fragment factory method. Otherwise the event path is taken and the toolbar
 * takes the team colour.
 */
package com.cyvovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.GroupNotificationPreferencesFragment;
import com.cyvovel.util.TeamColorHelper;

import unnamed.ScreenUtils;

/**
 * The notification preferences of one group (the "group" extra) or one event (the "Event" extra),
 * shown by GroupNotificationPreferencesFragment.
 */
public class GroupEventNotificationPreferencesActivity extends LegacyBaseActivity {

    public static void start(Context context, Group group) {
        context.startActivity(new Intent(context, GroupEventNotificationPreferencesActivity.class).putExtra("group", group));
    }

    public static void start(Context context, Event event) {
        // The cast picks the Parcelable putExtra overload, so getParcelableExtra can read the
        // event back under the "Event" key.
        context.startActivity(new Intent(context, GroupEventNotificationPreferencesActivity.class).putExtra("Event", (android.os.Parcelable) event));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_toolbar);
        Group group = getIntent().getParcelableExtra("group");
        Event event = getIntent().getParcelableExtra("Event");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.notification_center_label_notification_settings);
        // Falls back from the group's name to the event's name, and sets no subtitle when neither
        // extra is present.
        toolbar.setSubtitle(group != null ? group.name() : event != null ? event.name : null);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, group != null ? group.groupColor() : TeamColorHelper.getTeamColor());

        if (savedInstanceState == null) {
            // With no group the event branch runs even when event is null, so the screen expects
            // one of the two start methods to have supplied an extra.
            Fragment fragment = group != null
                    ? GroupNotificationPreferencesFragment.Companion.getFactory().newInstanceForGroup(group)
                    : GroupNotificationPreferencesFragment.Companion.getFactory().newInstanceForEvent(event);
            // Skipped on recreation because the restored fragment already holds its group or
            // event.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
