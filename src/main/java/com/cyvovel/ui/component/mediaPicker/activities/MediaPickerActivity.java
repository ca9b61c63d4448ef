/*
 * Album list that opens the picker chain, plus static helpers that build its launch intent. On
 * each resume it sets the title, applies any projection from the intent, requests storage
 * permission and then loads media on an IO thread. onAlbumsLoaded then runs on the main thread: it
 * applies the selection mode, restores earlier picks and fills the grid through an adapter given
 * showCamera. Picking an album starts ImagePickerActivity with the result forwarded and finishes
 * this screen, so the caller gets its result from whichever screen ends the chain. A camera
 * capture instead returns its file path directly as the only selection.
 */
package com.cyvovel.ui.component.mediaPicker.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cyvovel.model.entity.mediaPicker.Projection;
import com.cyvovel.model.entity.mediaPicker.SelectMode;
import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.mediaPicker.view.MediaPickerCameraCell;
import com.cyvovel.util.FileUriProvider;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlbumPickerAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.MediaLibrary;
import unnamed.PermissionUtils;
import unnamed.ScreenUtils;
import unnamed.MediaCacheUtils;
import io.reactivex.Completable;

public class MediaPickerActivity extends BasePickerActivity {

    /**
     * Set just before the camera is launched and read back when its result arrives.
     */
    private String cameraImagePath;
    private AlbumPickerAdapter adapter;

    private void launchCamera() {
        cameraImagePath = launchCameraCapture(this);
    }

    private void updateGridColumns() {
        int lastVisiblePosition = gvMediaCell.getFirstVisiblePosition();
        // Uses 2 columns in portrait and 4 otherwise. As in the image grid, the adapter is
        // reassigned and the first visible position restored.
        int columns = ScreenUtils.INSTANCE.isPortrait() ? 2 : 4;
        gvMediaCell.setNumColumns(columns);
        gvMediaCell.setAdapter(adapter);
        gvMediaCell.setSelection(lastVisiblePosition);
    }

    private void applyModeFromIntent() {
        final SelectMode mode = (SelectMode)getIntent().getSerializableExtra("mode");
        if (mode != null) {
            // selectionLimit is -1 when the intent lacks it. Only intents from buildPickerIntent
            // carry it, and startPickerFromFragmentWithSelection passes -1 there as well.
            mediaPicker.setMode(mode, getIntent().getIntExtra("selectionLimit", -1));
        }
    }

    private void applyProjectionFromIntent() {
        final Projection projection = (Projection)getIntent().getSerializableExtra("projection");
        if (projection != null) {
            MediaLibrary.setProjection(projection);
        }
    }

    private void restoreSelectedMedia() {
        final ArrayList<MediaEntry> mediaEntries = getIntent().getParcelableArrayListExtra("selectedMediaList");
        // Only the first album is scanned. Each of its entries is matched by file path against the
        // passed list; on the first match the old edit session is copied over and the entry
        // selected. For example, 50 entries and 3 earlier picks need at most 150 path comparisons.
        if (mediaEntries != null && !mediaEntries.isEmpty() && !mediaPicker.getAlbums().isEmpty()) {
            AlbumEntry defaultAlbum = mediaPicker.getAlbums().get(0);
            for (final MediaEntry item : defaultAlbum.getMedia()) {
                for (final MediaEntry previouslySelected : mediaEntries) {
                    if (item.getFilePath().equals(previouslySelected.getFilePath())) {
                        item.setEditSession(previouslySelected.getEditSession());
                        mediaPicker.selectMedia(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Forwards with no preselection and send mode off; resId becomes the request code.
     */
    public static void startPicker(final Activity activity, final Projection projection, final SelectMode mode, final int resId, final int groupColor) {
        startPickerWithSelection(activity, projection, mode, null, false, resId, groupColor);
    }

    private void openAlbum(int position) {
        if (mediaPicker != null) {
            // If the picker has no current album after this choice, the no-photos message is shown
            // instead of opening the grid.
            mediaPicker.onAlbumSelected(adapter.getItem(position));
            if (mediaPicker.getCurrentAlbum() != null) {
                // The display flags are passed on because ImagePickerActivity, and the list it
                // reopens on back, read them from the intent. FLAG_ACTIVITY_FORWARD_RESULT makes
                // the new screen reply to this activity's caller. MediaLibrary is not reset, so
                // the selection carries over.
                Intent i = new Intent(this, ImagePickerActivity.class);
                i.putExtra("send_mode", sendMode);
                i.putExtra("show_camera", showCamera);
                i.putExtra("showTimer", showTimer);
                i.putExtra("edit_mode", editMode);
                i.putExtra("groupColor", groupColor);
                i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(i);
                finish();
            } else showMessageFinishOn(getString(R.string.media_picker_label_no_photos_videos), true);
        } else {
            showGenericErrorMessage(true);
        }
    }

    /**
     * Applies the mode and restores earlier picks before updateCount, so the label and done item
     * reflect the restored selection.
     */
    void onAlbumsLoaded() {
        applyModeFromIntent();
        restoreSelectedMedia();

        updateCount();

        progressView.setVisibility(View.INVISIBLE);
        gvMediaCell.setVisibility(View.VISIBLE);

        adapter = new AlbumPickerAdapter(this, mediaPicker.getAlbums(), showCamera);

        // In startMode with at least one album, the first album opens at once and the grid never
        // gets a click listener. Otherwise a tap on the camera cell launches capture and a tap on
        // any other cell opens that album.
        if (startMode && !adapter.isEmpty()) {
            openAlbum(0);
        } else {
            //Select album
            gvMediaCell.setOnItemClickListener((parent, view, position, id) -> {
                if (view instanceof MediaPickerCameraCell) {
                    launchCamera();
                } else {
                    openAlbum(position);
                }
            });

            updateGridColumns();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-empty cameraImagePath is required. The result carries a new ImageEntry for that
        // path without using the shared selection: a one-element list in MULTIPLE mode, a single
        // item otherwise.
        if (requestCode == 519 && resultCode == RESULT_OK && !TextUtils.isEmpty(cameraImagePath)) {

            Intent result = new Intent();

            if (MediaLibrary.getSelectionController().getMode() == SelectMode.MULTIPLE) {
                ArrayList<MediaEntry> list = new ArrayList<>();
                list.add(new ImageEntry(cameraImagePath));
                result.putExtra("selectedMediaList", list);
            }
            else {
                result.putExtra("selectedMediaItem", new ImageEntry(cameraImagePath));
            }

            setResult(Activity.RESULT_OK, result);
            finish();
            MediaLibrary.reset();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the album list cancels the whole pick and clears the shared picker state.
        setResult(Activity.RESULT_CANCELED);
        finish();
        MediaLibrary.reset();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridColumns();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleText(getString(R.string.common_gallery));
        // Runs on every resume, so returning to this screen reloads the albums. The permission
        // helper's second callback finishes the activity.
        applyProjectionFromIntent();

        PermissionUtils.requestStoragePermission(this, this::loadMedia, this::finish);
    }

    void loadMedia() {
        // The picker is fetched and loaded off the main thread. A failure is only logged, and
        // onAlbumsLoaded does not run.
        disposables.add(Completable.fromAction(() -> {
            mediaPicker = MediaLibrary.getPicker();
            mediaPicker.loadMedia();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAlbumsLoaded, Logger::logError));
    }

    public static void startPickerFromFragment(final Fragment fragment, final Projection projection, final SelectMode mode, final int requestCode, final int groupColor) {
        startPickerFromFragmentWithSelection(fragment, projection, mode, null, requestCode, groupColor);
    }

    public static String launchCameraCapture(Activity parent) {

        // The file name is the current time in milliseconds, e.g. <cache dir>/1234.jpg for a clock
        // reading of 1234.
        String cameraImagePath = String.format("%s/%s.jpg", MediaCacheUtils.getCacheDirPath(parent), System.currentTimeMillis());

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the image to this URI. The path is returned even when no activity
        // resolves and nothing starts, so only a 519 result shows that a photo exists.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriProvider.getUriForFile(parent, new File(cameraImagePath)));
        if (cameraIntent.resolveActivity(parent.getPackageManager()) != null) {
            parent.startActivityForResult(cameraIntent, 519);
        }

        return cameraImagePath;
    }

    /**
     * The only starter that puts show_camera and showTimer; intents from the others fall back to
     * true and false.
     */
    public static void startPickerWithOptions(final Activity activity, final Projection projection, final SelectMode mode, final ArrayList<MediaEntry> selectedMediaList, final boolean sendMode, final boolean showCamera, final boolean showTimer, final int groupColor) {
        final Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra("projection", projection);
        intent.putExtra("mode", mode);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("send_mode", sendMode);
        intent.putExtra("startMode", true);
        intent.putExtra("showTimer", showTimer);
        intent.putExtra("groupColor", groupColor);
        if (selectedMediaList != null) {
            intent.putParcelableArrayListExtra("selectedMediaList", selectedMediaList);
        }
        activity.startActivityForResult(intent, 517);
    }

    public static void startPickerWithSendMode(final Activity activity, final Projection projection, final SelectMode mode, final ArrayList<MediaEntry> selectedMediaList, final boolean sendMode, final int resId) {
        // The request code is fixed at 517.
        startPickerWithSelection(activity, projection, mode, selectedMediaList, sendMode, 517, resId);
    }

    public static void startPickerFromFragmentWithSelection(final Fragment fragment, final Projection projection, final SelectMode mode, final ArrayList<MediaEntry> selectedMediaList, final int requestCode, final int groupColor) {
        startPickerFromFragmentForResult(fragment, projection, mode, selectedMediaList, -1, requestCode, groupColor);
    }

    public static void startPickerFromFragmentForResult(final Fragment fragment, final Projection projection, final SelectMode mode, final ArrayList<MediaEntry> selectedMediaList, final int selectionLimit, final int requestCode, final int groupColor) {
        final Activity activity = fragment.getActivity();
        final Intent intent = buildPickerIntent(activity, projection, mode, selectedMediaList, selectionLimit, groupColor);

        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startPickerForResult(final Activity activity, final Projection projection, final SelectMode mode, final ArrayList<MediaEntry> selectedMediaList, final int selectionLimit, final int resId, final int groupColor) {
        final Intent intent = buildPickerIntent(activity, projection, mode, selectedMediaList, selectionLimit, groupColor);
        activity.startActivityForResult(intent, resId);
    }

    public static void startPickerWithSelection(final Activity activity, final Projection projection, final SelectMode mode, final ArrayList<MediaEntry> selectedMediaList, final boolean sendMode, final int resId, final int groupColor) {
        final Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra("projection", projection);
        intent.putExtra("mode", mode);
        intent.putExtra("send_mode", sendMode);
        intent.putExtra("startMode", true);
        intent.putExtra("groupColor", groupColor);
        if (selectedMediaList != null) {
            intent.putParcelableArrayListExtra("selectedMediaList", selectedMediaList);
        }
        activity.startActivityForResult(intent, resId);
    }

    /**
     * Does not put send_mode, so pickers started through here run with send mode off.
     * selectionLimit is put so that applyModeFromIntent can pass it to the picker.
     */
    private static Intent buildPickerIntent(final Context context, final Projection projection, final SelectMode mode, final ArrayList<MediaEntry> selectedMediaList, final int selectionLimit, final int groupColor) {
        final Intent intent = new Intent(context, MediaPickerActivity.class);
        intent.putExtra("projection", projection);
        intent.putExtra("mode", mode);
        intent.putExtra("startMode", true);
        intent.putExtra("selectionLimit", selectionLimit);
        intent.putExtra("groupColor", groupColor);
        if (selectedMediaList != null) {
            intent.putParcelableArrayListExtra("selectedMediaList", selectedMediaList);
        }
        return intent;
    }

}
