/*
 * Grid of one album's media, where entries are picked, opened or sent for editing. onCreate takes
 * the shared picker from MediaLibrary and builds an adapter over its current album. It registers
 * itself as the picker's refresh listener, and refreshCount passes those refreshes on to the count
 * label. A tap plays a video, selects the entry directly, or launches image editing with the
 * tapped position. The edited entry and its position come back in onActivityResult, which updates
 * that album entry and selects it. Back navigation reopens the album list instead of returning to
 * the caller.
 */
package com.cyvovel.ui.component.mediaPicker.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.cyvovel.model.entity.mediaPicker.MediaPicker;
import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.filters.ImageEditingActivity;
import com.cyvovel.ui.component.mediaPicker.view.MediaPickerFTUEPopup;
import com.cyvovel.ui.component.mediaPicker.view.MediaPickerMediaCell;
import com.cyvovel.util.IntentUtils;

import java.io.File;

import unnamed.AppPreferences;
import unnamed.MediaLibrary;
import unnamed.MediaPickerAdapter;
import unnamed.ScreenUtils;

public class ImagePickerActivity extends BasePickerActivity implements MediaPicker.OnRefreshListener {

    /**
     * Separate from the base class field of the same name; only this one is set here.
     */
    private MediaPicker mediaPicker;
    private MediaPickerAdapter adapter;
    private MediaPickerFTUEPopup ftuePopup;

    /**
     * Uses 3 columns in portrait and 5 otherwise. The adapter is set again after the column
     * change, and the grid scrolls back to the position that was first visible.
     */
    private void updateColumnsOnRotation() {
        int lastVisiblePosition = gvMediaCell.getFirstVisiblePosition();
        int columns = ScreenUtils.INSTANCE.isPortrait() ? 3 : 5;

        gvMediaCell.setNumColumns(columns);
        gvMediaCell.setAdapter(adapter);
        gvMediaCell.setSelection(lastVisiblePosition);
    }

    //Show FTUE

    private void showFtuePopup() {
        // Posted so the check runs after the grid has laid out its children. At least 14 children
        // are needed: the popup anchors to the child at index 1 and to the checkbox inside the
        // child at index 13, and its callback marks the gallery as described.
        gvMediaCell.post(() -> {
            if (gvMediaCell.getChildCount() >= 14) {
                View firstCell = gvMediaCell.getChildAt(1);
                View twelfthCell = gvMediaCell.getChildAt(13);
                if (firstCell != null && twelfthCell != null) {
                    View checkbox = twelfthCell.findViewById(R.id.checkbox);
                    ftuePopup = new MediaPickerFTUEPopup(this, root, firstCell, checkbox, AppPreferences::setGalleryDescribed);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with request code 528 carry an entry and its album position. The edit session,
        // and for two image entries the gallery file path, are copied onto the album's own entry,
        // which is then selected if it was not already.
        if (requestCode == 528 && resultCode == RESULT_OK && data != null) {

            MediaEntry mediaEntry = data.getParcelableExtra("imageEditingImageEntry");
            int entryPosition = data.getIntExtra("imageEditingEntryPosition", -1);
            boolean isDisappearingTimerEnabled = data.getBooleanExtra("disappearingTimerEnabled", false);

            if (entryPosition != -1) {
                MediaEntry photo = mediaPicker.getCurrentAlbum().getMedia().get(entryPosition);

                if (mediaEntry != null) photo.setEditSession(mediaEntry.getEditSession());

                if (mediaEntry instanceof ImageEntry && photo instanceof ImageEntry) {
                    ((ImageEntry) photo).setGalleryFilePath(((ImageEntry) mediaEntry).getGalleryFilePath());
                }

                // 24 * 60 * 60 = 86400 is set as the expire time only when the timer came back
                // enabled.
                if (isDisappearingTimerEnabled) photo.setExpireTime(24 * 60 * 60L);

                if (!mediaPicker.isSelected(photo)) mediaPicker.selectMedia(photo);
            }
        }

        if (requestCode == 531 && resultCode == RESULT_OK && data != null) {
            int entryPosition = data.getIntExtra("entryPosition", -1);

            if (entryPosition != -1) {
                MediaEntry photo = mediaPicker.getCurrentAlbum().getMedia().get(entryPosition);
                if (!mediaPicker.isSelected(photo)) mediaPicker.selectMedia(photo);
            }
        }

        // Runs for every result, including cancelled ones, so cells redraw their selection state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // startMode is not put, so the album list opens without auto-opening album 0.
        // FLAG_ACTIVITY_FORWARD_RESULT makes the new screen reply to this activity's caller. The
        // shared selection is not reset, so it carries over.
        Intent intent = new Intent(this, MediaPickerActivity.class);
        intent.putExtra("send_mode", sendMode);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("showTimer", showTimer);
        intent.putExtra("groupColor", groupColor);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateColumnsOnRotation();

        // The popup is rebuilt after the columns change so it anchors to the new cells.
        if (ftuePopup != null && ftuePopup.isShowing()) {
            ftuePopup.dismiss();
            ftuePopup = null;

            showFtuePopup();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressView.setVisibility(View.INVISIBLE);
        gvMediaCell.setVisibility(View.VISIBLE);

        mediaPicker = MediaLibrary.getPicker();
        mediaPicker.setRefreshListener(this);
        AlbumEntry album = mediaPicker.getCurrentAlbum();

        if (album != null) {
            adapter = new MediaPickerAdapter(this, album, mediaPicker, groupColor);
            adapter.attachTo(gvMediaCell);

            setTitleText(album.getName());

            gvMediaCell.setOnItemClickListener((parent, view, position, id) -> {
                MediaPickerMediaCell mediaPickerMediaCell = (MediaPickerMediaCell)view;
                // Once the limit is reached, taps on unselected cells do nothing; already selected
                // cells stay tappable.
                if (mediaPicker.limitReached() && !mediaPicker.isSelected(mediaPickerMediaCell.getEntry())) {
                    
                } else {
                    if (mediaPickerMediaCell.getEntry().getType() == MediaType.VIDEO) {
                        startActivity(IntentUtils.getOpenFileIntent(this, new File(mediaPickerMediaCell.getEntry().getFilePath()), "video/*")
                                .putExtra("groupColor", groupColor));
                    } else if (!editMode) {
                        if (!mediaPicker.isSelected(mediaPickerMediaCell.getEntry())) mediaPicker.selectMedia(mediaPickerMediaCell.getEntry());

                    } else {
                        if (mediaPickerMediaCell.getEntry() instanceof ImageEntry) {
                            //Launch editing
                            boolean lastPicture = mediaPicker.getCount() - (mediaPicker.isSelected(mediaPickerMediaCell.getEntry()) ? 1 : 0) <= 0;

                            ImageEntry imageEntry = (ImageEntry)mediaPickerMediaCell.getEntry();

                            ImageEditingActivity.Builder builder = new ImageEditingActivity.Builder(this, imageEntry);
                            builder.withEntryPosition(position);
                            builder.withHideCaptions(sendMode || lastPicture);
                            builder.withShowTimer(showTimer);
                            builder.withDisappearingTimer(mediaPickerMediaCell.getEntry().isDisappearing());
                            builder.withDeleteOnCancel(false);
                            builder.start();

                        } else {
                            showGenericError();
                        }

                    }
                }
            });

            updateColumnsOnRotation();


        } else {
            // Without a current album there is nothing to show, so the screen closes.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume until the popup's callback records that the gallery was described.
        if (!AppPreferences.isGalleryDescribed()) showFtuePopup();
    }

    @Override
    public void refreshCount() {
        updateCount();
    }
}
