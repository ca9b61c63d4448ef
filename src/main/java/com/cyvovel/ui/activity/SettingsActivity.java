/*
 * Settings list built from items that an ItemsController delivers. onCreate tints the toolbar,
 * registers a local receiver for "reloadAllFeed", creates a DelegatingController with this
 * activity and a SettingsRepository, and calls refresh. onInitialItemsLoaded then rebuilds one row
 * per item, and each row reports user changes by calling controller.select with its item id.
 * onDestroy unregisters the receiver.
 */
package com.cyvovel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.initialization.CommonInitialItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.util.TeamColorHelper;

import java.util.List;

import unnamed.DelegatingController;
import unnamed.InitialItemsListener;
import unnamed.ScreenUtils;
import unnamed.ItemsController;
import unnamed.SettingsRepository;

public class SettingsActivity extends LegacyBaseActivity implements InitialItemsListener {

    ItemsController controller;

    protected LinearLayout container;
    protected Toolbar toolbar;

    /**
     * Created together with the activity so that the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new SettingsBroadcastReceiver(this);

    @Override
    public void onInitialItemsLoaded(List<CommonInitialItem> items) {
        // Clears old rows first, so a repeated load replaces the list instead of adding to it. An
        // empty list leaves the container blank.
        container.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (CommonInitialItem item : items) {
            // Inflated without a parent; addView below attaches it.
            View view = inflater.inflate(R.layout.layout_item_settings, null, false);
            ImageView icon = view.findViewById(R.id.icon);
            icon.setImageResource(item.iconResource);
            TextView label = view.findViewById(R.id.label);
            label.setText(item.labelResource);
            if (item.withButton) {
                TextView button = view.findViewById(R.id.button);
                button.setVisibility(View.VISIBLE);
                button.setText(item.buttonTextResourse);
            }
            if (item.withSwitcher) {
                SwitchCompat switcher = view.findViewById(R.id.switcher);
                switcher.setVisibility(View.VISIBLE);
                switcher.setChecked(item.enabled);
                // setChecked runs before this listener is set, so showing the stored state does
                // not call select. A tap on the row only toggles the switch, which also ends up
                // here.
                switcher.setOnCheckedChangeListener((button, checked) -> controller.select(item.id));

                view.setOnClickListener(v -> switcher.toggle());
            } else {
                view.setOnClickListener(v -> controller.select(item.id));
            }
            container.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, TeamColorHelper.getTeamColor());
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("reloadAllFeed"));
        // The controller must exist before refresh and before any row listener runs, because both
        // use it.
        controller = new DelegatingController(this, new SettingsRepository(this));
        controller.refresh();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
