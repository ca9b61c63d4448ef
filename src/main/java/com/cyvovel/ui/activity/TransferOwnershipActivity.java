/*
 * Lets the user pick a new group owner. start launches this screen with a group, asking for a
 * result under request code 543. onCreate shows an OwnerSelectionFragment for that group below a
 * toolbar tinted with the group's colour. store returns the chosen user's id and name with
 * RESULT_OK and finishes the screen.
 */
package com.cyvovel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.OwnerSelectionFragment;

import unnamed.KeyValueSink2;
import unnamed.ScreenUtils;

public class TransferOwnershipActivity extends LegacyBaseActivity implements KeyValueSink2 {
    protected Toolbar toolbar;

    public static void start(BaseActivity context, Group group) {
        Intent intent = new Intent(context, TransferOwnershipActivity.class);
        // The group travels as a Parcelable and is read back in onCreate with getParcelableExtra.
        intent.putExtra("group", group);
        // The caller recognises the returned result by request code 543.
        context.startActivityForResult(intent, 543);
    }

    @Override
    public void store(String userId, String userName) {
        // This intent only carries the result back through setResult; it is never started.
        Intent intent = new Intent(this, TransferOwnershipActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_toolbar);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // get group from intent
        Group group = getIntent().getParcelableExtra("group");

        // colorize toolbar
        ScreenUtils.instance.tintToolbar(toolbar, group.groupColor());

        Fragment fragment = OwnerSelectionFragment.Companion.getFactory().newInstance(group);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
