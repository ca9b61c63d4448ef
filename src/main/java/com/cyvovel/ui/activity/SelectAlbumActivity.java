/*
 * Lets the user pick an album and returns its name to the caller. onCreate reads the intent extras
 * and chooses one album fragment: a page's albums when pageId is set, otherwise an event's albums
 * when eventId is set, otherwise the albums of the given groups. Each path stores the fragment in
 * albumFragment, registers this activity as its listener and commits it into fragmentContainer.
 * Picking an album, or naming a new one in the dialog, sets RESULT_OK with an "albumName" extra
 * and finishes.
 */
package com.cyvovel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.fragment.AlbumIdsFragment;
import com.cyvovel.ui.fragment.AlbumsFragment;
import com.cyvovel.ui.fragment.base.AlbumListFragment;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.GroupActions;
import unnamed.ScreenUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectAlbumActivity extends LegacyBaseActivity implements AlbumListFragment.OnAlbumSelectedListener {

    /**
     * Assigned by whichever load method runs. showAlbumFragment reads it, so it must be set before
     * that call.
     */
    private AlbumListFragment albumFragment;
    protected View separator;
    protected View albumWrapper;
    protected ImageView ivAlbum;
    protected TextView tvNewAlbum;
    protected Toolbar toolbar;

    private void loadPageAlbums(String pageId) {
        albumFragment = AlbumIdsFragment.Companion.newPageInstance(pageId);
        albumFragment.setListener(this);
        showAlbumFragment();
    }

    private void loadGroupAlbums(List<String> groups) {
        // No ids shows the albums of ContactsGroup.getInstance(). Two or more ids use one id-based
        // fragment for all of them. Exactly one id needs that group fetched first.
        if (groups.isEmpty()) {
            albumFragment = AlbumsFragment.Companion.newGroupInstance(ContactsGroup.getInstance());
            attachAndShow();
        } else if (groups.size() > 1) {
            albumFragment = AlbumIdsFragment.Companion.newGroupsInstance(groups);
            attachAndShow();
        } else {
            showProgressSafely();
            // Runs GroupActions.getGroup on the io scheduler and handles the result on the main
            // thread. The progress indicator is hidden on success and on error. An error shows the
            // offline message and attaches no fragment.
            disposables.add(Single.fromCallable(() -> GroupActions.getGroup(groups.get(0)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(group -> {
                hideProgressSafely();
                albumFragment = AlbumsFragment.Companion.newGroupInstance(group);
                attachAndShow();
            }, error -> {
                hideProgressSafely();
                showOfflineError();
            }));
        }
    }

    private void attachAndShow() {
        albumFragment.setListener(this);
        showAlbumFragment();
    }

    private void showAlbumFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, albumFragment);
        transaction.commit();
        // Runs the commit at once, so the fragment is attached by the time this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void loadEventAlbums(String eventId) {
        albumFragment = AlbumIdsFragment.Companion.newEventInstance(eventId);
        albumFragment.setListener(this);
        showAlbumFragment();
    }

    @Override
    public void onAlbumSelected(String title, String desc, int checked) {
        Intent intent = new Intent();
        intent.putExtra("albumName", title);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_album);
        ButterKnife.bind(this);
        int groupColor = getIntent().getIntExtra("groupColor", TeamColorHelper.getTeamColor());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, groupColor);
        String eventId = getIntent().getStringExtra("eventId");
        String pageId = getIntent().getStringExtra("pageId");
        // A non-empty pageId takes precedence. With both pageId and eventId set, page albums load.
        if (!TextUtils.isEmpty(pageId)) {
            loadPageAlbums(pageId);
        } else if (TextUtils.isEmpty(eventId)) {
            List<String> groupIds = getIntent().getStringArrayListExtra("groupIds");
            if (groupIds == null) {
                // A missing extra becomes an empty list, which leads to the ContactsGroup branch.
                groupIds = new ArrayList<>(0);
            }
            // Removes the "privacymail" id before the count is checked. For example,
            // ["privacymail", "g1"] loads the single group "g1".
            groupIds.remove("privacymail");
            loadGroupAlbums(groupIds);
        } else {
            loadEventAlbums(eventId);
        }
    }

    /** The new-album row takes the colour of the group the albums belong to. */
    private void onScreenStarted() {
        // Falls back to TeamColorHelper.getTeamColor() when no "groupColor" extra is given, the
        // same as onCreate.
        int groupColor = getIntent().getIntExtra("groupColor", TeamColorHelper.getTeamColor());
        ivAlbum.setColorFilter(groupColor);
        tvNewAlbum.setTextColor(groupColor);
    }

    protected void onNewAlbum() {
        // The dialog's title goes through onAlbumSelected with a null description and 0, so a new
        // album returns the same kind of result as an existing one.
        DialogHelper.showNewAlbumDialog(this, title -> onAlbumSelected(title, null, 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        onScreenStarted();
    }
}
