/*
 * Shows a group's or an event's photos as two pager tabs, thumbnails and albums, tinted with the
 * group colour. onCreate reads the "Event" and "group" extras put by start or startWithEvent, and
 * an event, when present, decides the colour, subtitle and fragment set. Picking an album opens
 * AlbumActivity, and the floating button asks for an album name, then opens PostCreationActivity.
 * GroupPhotosPageListener reads the event, group, appbar, fabCreateAlbum and fabOffsetListener
 * fields to show the button and have it follow the app bar only on the albums tab.
 */
package com.cyvovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.cyvovel.component.postCreation.PostCreationActivity;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.component.FabOffsetListener;
import com.cyvovel.ui.fragment.AlbumsFragment;
import com.cyvovel.ui.fragment.ThumbnailsFragment;
import com.cyvovel.ui.fragment.base.AlbumListFragment;

import unnamed.DialogHelper;
import unnamed.FragmentArrayAdapter;
import unnamed.ScreenUtils;

public class GroupPhotosActivity extends LegacyBaseActivity {

	/**
	 * The view fields are filled by GroupPhotosActivity_ViewBinding during ButterKnife.bind and
	 * nulled on unbind, so they can't be private.
	 */
	protected AppBarLayout appbar;
	protected Toolbar toolbar;
	protected TabLayout tabLayout;
	protected ViewPager viewPager;
	protected FloatingActionButton fabCreateAlbum;

	/**
	 * event, group and fabOffsetListener are package-visible because GroupPhotosPageListener reads
	 * them.
	 */
	Event event;
	Group group;
	private int groupColor;
	FabOffsetListener fabOffsetListener;
	/**
	 * Index 0 is the thumbnails page and index 1 the albums page; the tab titles and the page
	 * listener's switch depend on this order.
	 */
	private Fragment[] pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_group_photos);
		// Must follow setContentView so the bound views exist; every later step uses them.
		ButterKnife.bind(this);

		event = getIntent().getParcelableExtra("Event");
		group = getIntent().getParcelableExtra("group");

		String subtitle;
		AlbumListFragment albumsFragment;

		// In event mode the colour and subtitle come from the event, while the group extra is
		// still handed to the thumbnails page.
		if (event != null) {
			groupColor = event.groupColor;
			subtitle = event.name;

			albumsFragment = AlbumsFragment.Companion.newEventInstance(this.event, true);

			pages = new Fragment[] {
					ThumbnailsFragment.newInstance(group, this.event, null, null, null, null),
					albumsFragment,
			};
		} else {
			// Without an event the group extra is dereferenced here, so a launch with neither
			// extra throws.
			groupColor = group.groupColor();
			subtitle = group.name();

			albumsFragment = AlbumsFragment.Companion.newGroupInstance(this.group, true);

			pages = new Fragment[] {
					ThumbnailsFragment.newInstance(group),
					albumsFragment,
			};
		}

		fabCreateAlbum.setBackgroundTintList(ColorStateList.valueOf(groupColor));
		// The dialog hands the entered album name to openPostCreation.
		fabCreateAlbum.setOnClickListener(view -> DialogHelper.showAlbumNameDialog(this, this::openPostCreation));

		// Setup actionBar
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setSubtitle(subtitle);
		ScreenUtils.INSTANCE.tintToolbar(toolbar, groupColor);

		// The album listener reads group._id() even in event mode, so every launch path must
		// supply a group.
		albumsFragment.setListener((name, thumbnailUrl, count) -> {
			Intent it = new Intent(this, AlbumActivity.class);
			it.putExtra("groupId", group._id());
			it.putExtra("groupColor", group.groupColor());
			if (event != null) {
				// The cast selects the Parcelable overload of putExtra, matching
				// getParcelableExtra in onCreate.
				it.putExtra("Event", (Parcelable) event);
			}
			it.putExtra("albumName", name);
			startActivity(it);
		});

		// Setup adapter
		PagerAdapter adapter = new FragmentArrayAdapter(getSupportFragmentManager(), pages);

		// Set the adapter
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// setupWithViewPager builds one tab per adapter page, so the getTabAt calls below must
		// come after it.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setSelectedTabIndicatorColor(groupColor);
		// Unselected tabs keep their default text colour; only the selected tab uses the group
		// colour.
		tabLayout.setTabTextColors(tabLayout.getTabTextColors().getDefaultColor(), groupColor);

		tabLayout.getTabAt(0).setText(R.string.common_photos);
		tabLayout.getTabAt(1).setText(R.string.media_picker_label_albums);

		// Created here but attached to the app bar only when GroupPhotosPageListener selects the
		// albums page.
		fabOffsetListener = new FabOffsetListener(fabCreateAlbum, toolbar);
		viewPager.addOnPageChangeListener(new GroupPhotosPageListener(this));
	}

	private void openPostCreation(final String name) {
		Intent it = new Intent(this, PostCreationActivity.class);
		it.putExtra("albumName", name);
		it.putExtra("shareGallery", true);
		it.putExtra("group", group);
		// In group mode event is null and is passed on as a null extra.
		it.putExtra("Event", (Parcelable) event);
		startActivity(it);
	}

	/**
	 * Puts only a group, so onCreate takes the group branch.
	 */
	public static void start(Context context, Group group) {
		Intent intent = new Intent(context, GroupPhotosActivity.class);
		intent.putExtra("group", group);
		context.startActivity(intent);
	}

	public static void startWithEvent(Context context, Group group, Event event) {
		Intent intent = new Intent(context, GroupPhotosActivity.class);
		intent.putExtra("Event", (Parcelable) event);
		intent.putExtra("group", group);
		context.startActivity(intent);
	}
}
