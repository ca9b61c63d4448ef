/*
 * Lets the user pick one group and returns it to the calling screen. A CommunitiesFragment in
 * single-selection mode, including the universal group and public groups, fills the container.
 * When it reports a community, a progress indicator shows and the full group is fetched from the
 * group repository on the io thread. The group's id, name and public URL id are copied into a
 * GroupSearchData and returned under the "group" extra with RESULT_OK, and then the screen
 * finishes.
 */
package com.cyvovel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Community;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.CommunitiesFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

public class FavoriteGroupSelectionActivity extends LegacyBaseActivity implements CommunitiesFragment.OnCommunitySelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container_toolbar);
        // The toolbar is looked up directly, because this class does not bind views with
        // ButterKnife.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        CommunitiesFragment.Builder builder = new CommunitiesFragment.Builder();
        builder.setMode(CommunitiesFragment.Mode.SINGLE_SELECTION);
        builder.setShowUniversalGroup(true);
        builder.setPublicGroups(true);
        CommunitiesFragment communitiesFragment = builder.build();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, communitiesFragment);
        ft.commit();
    }

    @Override
    public void onCommunitySelected(Community community) {
        showProgressDialog();
        disposables.add(
                App.Companion.getComponent().provideGroupRepository().getGroup(community.id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<Group>) group -> {
                            final GroupSearchData selectedGroup = new GroupSearchData();

                            selectedGroup.id = group._id();
                            selectedGroup.name = group.name();
                            selectedGroup.publicUrlId = group.publicUrlId();
                            final Intent intent = new Intent();
                            intent.putExtra("group", selectedGroup);
                            setResult(RESULT_OK, intent);
                            finish();
                        }, throwable -> showGenericError())
        );
    }

    private void showProgressDialog() {
        showProgressSafely();
    }
}
