/*
 * Browses group files. With a group extra it opens that group's folder view directly; otherwise it
 * shows a list of group folders. groupColor is chosen once in onCreate, from the group or the team
 * color, then tints the toolbar and is passed to each folder fragment opened later. Selecting a
 * folder or a folder item replaces the container with a new GroupFolderFragment and pushes that
 * change onto the back stack with fade animations, so back returns to the previous level.
 */
package com.cyvovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.GroupFolder;
import com.cyvovel.model.entity.GroupFolderItem;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.GroupFoldersFragment;
import com.cyvovel.ui.fragment.GroupFolderFragment;
import com.cyvovel.ui.fragment.base.BaseListenerFragment;
import com.cyvovel.util.TeamColorHelper;

import unnamed.ScreenUtils;

public class FilesActivity extends LegacyBaseActivity implements BaseListenerFragment.GroupFolderListener {

    /**
     * Set in onCreate and read by both selection handlers.
     */
    int groupColor;

    protected Toolbar toolbar;

    /**
     * Passes the group as a parcelable extra, which sends onCreate into the single-group branch.
     */
    public static void start(Activity activity, Group group) {
        Intent starter = new Intent(activity, FilesActivity.class);
        starter.putExtra("group", group);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_toolbar);
        ButterKnife.bind(this);
        // Stays null when there is no group, so the toolbar then has no subtitle.
        String title = null;
        if (getIntent().hasExtra("group")) {
            Group group = getIntent().getParcelableExtra("group");
            groupColor = group.groupColor();
            title = group.name();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, GroupFolderFragment.Factory.createForGroup(group._id(), group.name(), groupColor));
            fragmentTransaction.commit();
        } else {
            groupColor = TeamColorHelper.getTeamColor();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new GroupFoldersFragment());
            fragmentTransaction.commit();
        }
        // The toolbar is set up after the branch because its tint depends on the groupColor the
        // branch chose.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, groupColor);
        toolbar.setSubtitle(title);
    }

    @Override
    public void onFolderSelected(GroupFolder folder) {
        GroupFolderFragment fragment = GroupFolderFragment.Factory.createForGroup(folder.groupId, folder.name, groupColor);
        // Both the tag and the back-stack name are the fragment's class name, so every entry
        // pushed here shares that name.
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.replace(R.id.container, fragment, backStateName);
        // Adding this change to the back stack lets back undo the replace and restore the previous
        // fragment.
        fragmentTransaction.addToBackStack(backStateName);
        fragmentTransaction.commit();

    }

    @Override
    public void onFolderItemSelected(GroupFolderItem item) {
        // Items open by their own name and id, whereas folders open by their group id.
        GroupFolderFragment fragment = GroupFolderFragment.Factory.createForFolder(item.name, item.id, groupColor);
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.replace(R.id.container, fragment, backStateName);
        fragmentTransaction.addToBackStack(backStateName);
        fragmentTransaction.commit();
    }
}
