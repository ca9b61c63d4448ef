/*
 * Shows a QR code for a page, an event or a group in a fragment under a tinted toolbar. onCreate
 * picks one source in priority order: page first, then event, then group. From that source it
 * builds the QrCodeFragment, a title from the qr_template_qr_code format with the source's name,
 * and the toolbar color.
 */
package com.cyvovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Page;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.QrCodeFragment;
import com.cyvovel.util.TeamColorHelper;

import unnamed.ScreenUtils;

public class CommunityQRCodeActivity extends LegacyBaseActivity {

    protected Toolbar toolbar;

    /**
     * Only the page extra is set here, so a screen started this way with a non-null page takes the
     * page branch.
     */
    public static void start(Activity activity, Page page) {
        Intent starter = new Intent(activity, CommunityQRCodeActivity.class);
        starter.putExtra("page", page);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_toolbar);
        ButterKnife.bind(this);
        // "group", "page" and "Event" are checked. The event is read under the capitalised key
        // "Event".
        if (!getIntent().hasExtra("group") && !getIntent().hasExtra("page")
                && !getIntent().hasExtra("Event")) {
            finish();
            return;
        }
        Group group = getIntent().getParcelableExtra("group");
        Event event = getIntent().getParcelableExtra("Event");
        Page page = getIntent().getParcelableExtra("page");
        String title;

        QrCodeFragment qrCodeFragment;
        int toolbarColor;
        // When several extras are present the page wins. For example, an intent holding both a
        // page and a group shows the page's code, tinted with the team color.
        if (page != null) {
            qrCodeFragment = QrCodeFragment.Factory.newPageInstance(page);
            title = String.format(getString(R.string.qr_template_qr_code), page.name());
            toolbarColor = TeamColorHelper.getTeamColor();
        } else if (event != null) {
            qrCodeFragment = QrCodeFragment.Factory.newEventInstance(event);
            title = String.format(getString(R.string.qr_template_qr_code), event.name);
            toolbarColor = event.groupColor;
        } else {
            qrCodeFragment = QrCodeFragment.Factory.newGroupInstance(group);
            title = String.format(getString(R.string.qr_template_qr_code), group.name());
            toolbarColor = group.groupColor();
        }

        setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, toolbarColor);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, qrCodeFragment);
        fragmentTransaction.commit();
    }
}
