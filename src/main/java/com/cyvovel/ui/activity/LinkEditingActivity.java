/*
 * Lets the user edit a link's title and description and pick its preview image, then returns the
 * result as a ChosenLink. onCreate fills chosenLink from intent extras, sets up a horizontal
 * thumbnail list when image URLs are given, and attaches LinkEditingSaveListener to both text
 * fields. bindLink redraws the preview card from chosenLink and runs again after each thumbnail
 * click. Save puts chosenLink in the result under "link" and finishes.
 */
package com.cyvovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.linkScrapping.ChosenLink;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.LinkThumbnailAdapter;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.util.TeamColorHelper;
import com.cyvovel.util.TextWatcherAdapter;

import java.util.ArrayList;

import unnamed.AnimateChangesItemAnimator;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration2;

public class LinkEditingActivity extends BaseActivity implements LinkThumbnailAdapter.LinkClickListener {

    protected RecyclerView rvThumbnails;
    protected View layoutThumbnail;
    protected EditText etTitle;
    protected EditText etDescription;
    protected ImageView ivLinkImage;
    protected TextView tvTitle;
    protected TextView tvLink;
    protected TextView tvDescription;
    protected Toolbar toolbar;

    /**
     * Built in onCreate before bindLink first runs; bindLink and the save action both read it.
     */
    ChosenLink chosenLink;
    private int groupColor;

    /**
     * Created with the activity before onCreate, but attached to etTitle and etDescription only
     * after they are bound.
     */
    private TextWatcherAdapter linkTextWatcher = new LinkEditingSaveListener(this);

    /**
     * Stays null when no image URL list is passed.
     */
    private LinkThumbnailAdapter thumbnailAdapter;


    /**
     * Each optional part is shown only when non-empty and otherwise set to GONE, so a link with no
     * title, description or image shrinks to the URL line.
     */
    final void bindLink() {
        tvLink.setText(chosenLink.link);

        if (!TextUtils.isEmpty(chosenLink.description)) {
            tvDescription.setText(chosenLink.description);
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(chosenLink.title)) {
            tvTitle.setText(chosenLink.title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The image is loaded only when there is a URL, so an empty one never reaches ImageLoader.
        if (!TextUtils.isEmpty(chosenLink.imageUrl)) {
            ivLinkImage.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(this, chosenLink.imageUrl, ivLinkImage);
        } else {
            ivLinkImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLinkClicked(String url) {
        // A thumbnail click replaces the image URL, then the whole card is redrawn from
        // chosenLink.
        chosenLink.imageUrl = url;
        bindLink();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_editing);
        ButterKnife.bind(this);

        // Setup actionBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Without a "groupColor" extra the toolbar and save item use the team colour.
        groupColor = getIntent().getIntExtra("groupColor", TeamColorHelper.getTeamColor());
        ScreenUtils.INSTANCE.tintToolbar(toolbar, groupColor);

        // Pass data from previous activity
        chosenLink = new ChosenLink();
        chosenLink.description = getIntent().getStringExtra("description");
        chosenLink.title = getIntent().getStringExtra("titleRes");
        chosenLink.link = getIntent().getStringExtra("link");
        chosenLink.imageUrl = getIntent().getStringExtra("imageUrl");

        ArrayList<String> listImageUrl = getIntent().getStringArrayListExtra("listImageUrl");

        // A null or empty list hides the whole thumbnail area instead of showing an empty strip.
        if (listImageUrl != null && !listImageUrl.isEmpty()) {
            thumbnailAdapter = new LinkThumbnailAdapter(this, this);
            rvThumbnails.addItemDecoration(new SpacingItemDecoration2(
                    getResources().getDimensionPixelSize(R.dimen.dimen_above)));
            rvThumbnails.setItemAnimator(new AnimateChangesItemAnimator());
            rvThumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvThumbnails.setAdapter(thumbnailAdapter);
            thumbnailAdapter.setLinks(listImageUrl);
        } else {
            layoutThumbnail.setVisibility(View.GONE);
        }

        // The fields are filled before the watcher is attached, so this initial text does not
        // trigger it.
        etTitle.setText(chosenLink.title);
        etDescription.setText(chosenLink.description);
        etDescription.addTextChangedListener(linkTextWatcher);
        etTitle.addTextChangedListener(linkTextWatcher);

        // Runs last so the card shows every value read from the intent.
        bindLink();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem save = menu.findItem(R.id.action_save);
        // The save item gets the same colour as the toolbar.
        ScreenUtils.INSTANCE.tintMenuItems(groupColor, new MenuItem[]{save});
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only save sets a result; other items, such as Up, reach super without calling setResult.
        if (item.getItemId() == R.id.action_save) {

            Intent it = new Intent();
            it.putExtra("link", chosenLink);

            setResult(Activity.RESULT_OK, it);

            finish();
        }
        // Super is still called after save has finished the activity.
        return super.onOptionsItemSelected(item);
    }
}
