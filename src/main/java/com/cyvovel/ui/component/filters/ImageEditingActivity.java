/*
 * Lets the user apply a GPU filter, text and sticker overlays, a caption and an optional
 * disappearing timer to a still image or GIF, then hands the edited ImageEntry back to the caller.
 * The Builder packs options into an Intent. onCreate reads them, restores saved state, installs a
 * keyboard listener and calls refreshUi, which wires the fragments and buttons and decodes preview
 * bitmaps on an io thread. showEditor then fits the GPU view over the visible image and reapplies
 * any earlier edit session. submit leads to saveMedia, which either returns the entry unchanged or
 * renders a new JPEG or GIF into the cache and attaches a FilterInfo to the entry. The fields
 * editSession, rotation and currentAction are shared by rotation, saved instance state and each UI
 * rebuild.
 */
package com.cyvovel.ui.component.filters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.model.entity.filters.FilterType;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.camera.GifEncoder;
import com.cyvovel.ui.component.filters.filters.BitmapFilterProcessor;
import com.cyvovel.ui.component.filters.filters.GPUImageView;
import com.cyvovel.ui.component.mediaPicker.activities.EditorCallbacks;
import com.cyvovel.ui.component.overlay.OverlayFragment;
import com.cyvovel.ui.component.overlay.OverlayState;
import com.cyvovel.ui.component.overlay.OverlayUtils;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;
import com.cyvovel.util.TeamColorHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;

import mewe.emoji.picker.EmojiPickerManager;

import pl.droidsonroids.gif.GifDecoder;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.InputSource;

import unnamed.AnimUtils;
import unnamed.AppPreferences;
import unnamed.BitmapUtils;
import unnamed.CameraTimerHints;
import unnamed.DialogHelper;
import unnamed.ExifUtils;
import unnamed.FilterMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ImageUrlBuilder;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.MediaCacheUtils;
import unnamed.PermissionUtils;
import unnamed.ScreenUtils;
import unnamed.StringExtensionsKt;
import unnamed.Tasks;
import unnamed.ThemeManager;
import unnamed.TransientObjectStore;
import unnamed.ValueConsumer;
import io.reactivex.Completable;
import io.reactivex.Maybe;

public class ImageEditingActivity extends LegacyBaseActivity implements EditorCallbacks, FiltersFragment.FilterListener {

    /**
     * Collects launch options with defaults of entryPosition -1 and deleteOnCancel true. The group
     * color is read from TeamColorHelper when the Builder is constructed, not when start runs.
     */
    public static class Builder {
        private Activity activity;
        private ImageEntry imageEntry;
        private boolean sendMode;
        private boolean hideCaptions;
        private boolean showTimer;
        private boolean disappearingTimer;
        private int entryPosition = -1;
        private boolean deleteOnCancel = true;
        private boolean saveFile = false;
        private boolean fromCamera = false;
        private int groupColor = TeamColorHelper.getTeamColor();

        public Builder(Activity activity, ImageEntry entry) {
            this.activity = activity;
            this.imageEntry = entry;
        }

        public Builder withEntryPosition(int entryPosition) {
            this.entryPosition = entryPosition;
            return this;
        }

        public Builder withHideCaptions(boolean hideCaptions) {
            this.hideCaptions = hideCaptions;
            return this;
        }

        public Builder withSaveFile(boolean saveFile) {
            this.saveFile = saveFile;
            return this;
        }

        public Builder withSendMode(boolean sendMode) {
            this.sendMode = sendMode;
            return this;
        }

        public Builder withShowTimer(boolean showTimer) {
            this.showTimer = showTimer;
            return this;
        }

        public Builder withDisappearingTimer(boolean disappearingTimer) {
            this.disappearingTimer = disappearingTimer;
            return this;
        }

        public Builder withDeleteOnCancel(boolean deleteOnCancel) {
            this.deleteOnCancel = deleteOnCancel;
            return this;
        }

        /**
         * The extra keys here must match the ones readIntentExtras reads; a mismatch silently
         * falls back to the reader's defaults. The caller receives the edited entry in
         * onActivityResult under request code 528.
         */
        public void start() {
            Intent intent = new Intent(activity, ImageEditingActivity.class);
            intent.putExtra("imageEditingImageEntry", this.imageEntry);
            intent.putExtra("imageEditingEntryPosition", this.entryPosition);
            intent.putExtra("imageEditingSendMode", this.sendMode);
            intent.putExtra("imageEditingHideCaptions", this.hideCaptions);
            intent.putExtra("imageEditingShowTimer", this.showTimer);
            intent.putExtra("imageEditingDeleteOnCancel", this.deleteOnCancel);
            intent.putExtra("imageEditingSaveFile", this.saveFile);
            intent.putExtra("disappearingTimerEnabled", this.disappearingTimer);
            intent.putExtra("imageEditingFromCamera", this.fromCamera);
            intent.putExtra("groupColor", this.groupColor);
            this.activity.startActivityForResult(intent, 528);
        }

        /**
         * One-way flag: once set, onBackPressed asks for confirmation even when nothing was
         * edited.
         */
        public Builder withFromCamera() {
            this.fromCamera = true;
            return this;
        }
    }

    /**
     * Identify the selected bottom panel; the value lives in currentAction and survives
     * recreation. The negative ACTION_NONE makes updateOptionButtons do nothing.
     */
    protected static final int ACTION_NONE = -1;
    protected static final int ACTION_FILTERS = 1;
    protected static final int ACTION_MEME = 2;
    protected static final int ACTION_CAPTION = 3;
    @BindView(R.id.gpuImage)
    protected GPUImageView gpuImage;
    @BindView(R.id.tempImage)
    protected ImageView tempImage;
    @BindView(R.id.optionsWrapper)
    protected View optionsWrapper;
    @BindView(R.id.optionsText)
    protected ImageView optionsText;
    @BindView(R.id.optionsFilters)
    protected ImageView optionsFilters;
    @BindView(R.id.captionWrapper)
    protected View captionWrapper;
    @BindView(R.id.actionBarView)
    protected View actionBarView;
    @BindView(R.id.filterOptions)
    protected View filterOptions;
    @BindView(R.id.optionsDelete)
    protected ImageView optionsDelete;
    @BindView(R.id.optionsRotate)
    protected ImageView optionsRotate;
    @BindView(R.id.optionsCaptionsSend)
    protected ImageView optionsCaptionsSend;
    @BindView(R.id.optionsTimer)
    protected ImageView optionsTimer;
    @BindView(R.id.caption)
    protected TMEditText caption;
    @BindView(R.id.back)
    protected ImageView back;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.done)
    protected TextView done;
    @BindView(R.id.controlsWrapper)
    protected View controlsWrapper;
    @BindView(R.id.background)
    protected View background;
    @BindView(R.id.emojiBtn)
    protected FloatingActionButton emoji;
    /**
     * Created in setupCaptionAndOptions and null before that, which is why the keyboard listener
     * and onBackPressed test it for null.
     */
    EmojiPickerManager emojiPicker;
    private FiltersFragment filtersFragment;
    private OverlayFragment overlayFragment;
    private ImageEntry imageEntry;
    /**
     * Path to the image being edited: the file path for local entries, the actual path otherwise.
     * It drives decoding, GIF detection and the delete-on-cancel check.
     */
    private String filePath;
    /**
     * Full preview decoded by loadPreviewBitmaps, at most getMaxImageSize pixels per side; its
     * size is also passed when a GIF is drawn.
     */
    private Bitmap baseBitmap;
    /**
     * Degrees, kept to 0, 90, 180 or 270 by rotate; any nonzero value counts as an edit in
     * hasEdits.
     */
    private int rotation;
    private boolean showTimerOption;
    private boolean timerEnabled;
    private boolean sendMode;
    private boolean hideCaptions;
    private boolean deleteOnCancel;
    private boolean saveFile;
    private boolean fromCamera;
    /**
     * Starts false and is only set true by the keyboard listener's hidden branch, so taps on the
     * background do nothing in toggleControls until that branch has run.
     */
    private boolean keyboardHidden;
    private int entryPosition = -1;
    private int currentAction = ACTION_NONE;
    private GifDrawable gifDrawable;
    /**
     * Panel currently faded in, or null when showPanel has just hidden the one that was open.
     */
    private View activePanel;
    private Animator panelAnimator;
    private int accentColor;
    private int optionHeight;
    private View.OnClickListener emojiClickListener = new EmojiToggleClickListener(this);
    /**
     * Earlier FilterInfo taken from the entry, from saved state or from a rotation snapshot;
     * showEditor and setupCaptionAndOptions reapply it.
     */
    private FilterInfo editSession;
    /**
     * Seek bar progress captured in onSeekBarShown so filterCancel can put it back; 100 until the
     * seek bar first opens.
     */
    private int filterIntensity = 100;

    /**
     * Reads the rect where tempImage actually draws baseBitmap, then gives the GPU view and the
     * overlay controller and meme views margins that cover exactly that rect. The rect is read
     * before the bitmap is cleared. It runs from the delayed post in showEditor, after the bitmap
     * has been set. Example: view 1080x1920 with the image at (0,420,1080,1500) gives margins of
     * left 0, top 420, right 0, bottom 420.
     */
    private void layoutImageViews() {
        int mw = tempImage.getWidth();
        int mh = tempImage.getHeight();

        Rect bounds = BitmapUtils.getVisibleImageRect(tempImage);
        tempImage.setImageBitmap(null);

        // match the visible image area
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Right and bottom margins are the gaps between the rect's far edges and the view's own
        // size.
        lp.setMargins(bounds.left, bounds.top, mw - bounds.right, mh - bounds.bottom);
        gpuImage.setLayoutParams(lp);
        overlayFragment.getControllerView().setLayoutParams(lp);
        overlayFragment.getMemeView().setLayoutParams(lp);
    }

    /**
     * On an io thread: takes the GPU image's current bitmap and reapplies the current filter off
     * screen with BitmapFilterProcessor. It then paints the overlay layers on top and writes a
     * JPEG under a random UUID name in the cache. For JPEG input it copies the EXIF tags with
     * Orientation set to normal. It then records an edit session labelled with the new path and
     * returns the result. Failures go through finishWithError, which switches to the UI thread.
     */
    private void saveFilteredImage() {
        hideOverlayOptions();

        disposables.add(Completable.fromAction(() -> {
            if (gpuImage.getGPUImage().getCurrentBitmap() == null) {
                finishWithError(true);
                return;
            }

            BitmapFilterProcessor bitmapFilterProcessor = new BitmapFilterProcessor(this);
            bitmapFilterProcessor.setImage(gpuImage.getGPUImage().getCurrentBitmap());
            bitmapFilterProcessor.setFilter(gpuImage.getGPUImage().getFilter());
            Bitmap filteredScaledBitmap = bitmapFilterProcessor.getFilteredBitmap();

            drawOverlay(filteredScaledBitmap);

            File file = new File(MediaCacheUtils.getCacheDirPath(this) + File.separator + UUID.randomUUID() + ".jpg");

            final File input = new File(imageEntry.getFilePath());

            // Stays null for non-JPEG input, in which case no EXIF is written to the output.
            ExifInterface newExif = null;
            try {
                if (TextUtils.equals(MediaCacheUtils.getMimeType(input), "image/jpeg")) {
                    ExifInterface oldExif = ExifUtils.readExif(input);
                    newExif = oldExif;
                    newExif.setAttribute("Orientation", String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                    newExif.saveAttributes();
                }
                // JPEG quality is 90. An IOException here or in the EXIF steps is logged and the
                // editor finishes with an error.
                MediaCacheUtils.saveBitmap(file, filteredScaledBitmap, true, 90);
                if (newExif != null) {
                    ExifUtils.writeExif(file, newExif);
                }
            } catch (IOException e) {
                Logger.error(e);
                finishWithError(true);
                return;
            }

            // The label is the new file's path; loadPreviewBitmaps treats a non-empty label as
            // meaning the thumbnail can be decoded from filePath.
            imageEntry.setEditSession(createEditSession(file.getPath()));
            returnResult();
        })
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    /**
     * saveMedia runs from the grant callback; onRequestPermissionsResult also calls saveMedia
     * whatever the outcome.
     */
    private void requestStoragePermissionThenSave() {
        PermissionUtils.requestStoragePermission(this, () -> saveMedia(), null);
    }

    /**
     * Removes whatever filePath names; any exception is swallowed so cleanup never stops the
     * editor from closing.
     */
    private void deleteEditedFile() {
        try {
            new File(filePath).delete();
        } catch (Exception ignore) {
        }
    }

    /**
     * Deletes only when deleteOnCancel is set and the file lies in the app cache, so a picked
     * gallery original is kept while a cached capture is removed. No result is set before finish,
     * so the caller sees RESULT_CANCELED.
     */
    private void exitEditor() {
        if (deleteOnCancel && filePath.contains(MediaCacheUtils.getCacheDirPath(this))) {
            deleteEditedFile();
        }
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * copyToGallery runs first so the gallery path is already on imageEntry when the entry is put
     * into the result Intent.
     */
    private void returnResult() {
        copyToGallery();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("imageEditingImageEntry", imageEntry);
        resultIntent.putExtra("imageEditingEntryPosition", entryPosition);
        resultIntent.putExtra("disappearingTimerEnabled", timerEnabled);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * initViews must come first because the later steps use the fragments it looks up. rotate
     * calls this again so the bitmaps are decoded afresh with the new rotation.
     */
    private void refreshUi() {
        initViews();
        updateOptionButtons();
        setupCaptionAndOptions();
        loadPreviewBitmaps();
    }

    /**
     * Checks in a fixed order (filters, then overlay controls, then caption) and returns null when
     * none is visible.
     */
    private View findVisiblePanel() {
        if (filtersFragment.isRootVisible()) {
            return filtersFragment.getRootView();
        } else if (overlayFragment.isControlsVisible()) {
            return overlayFragment.getControlsView();
        } else if (captionWrapper.getVisibility() == View.VISIBLE) {
            return captionWrapper;
        }
        return null;
    }

    /**
     * Re-highlights the tab for a restored currentAction and reopens its panel through the click
     * handler if it is hidden. With ACTION_NONE it leaves the tabs alone. In send mode the caption
     * panel is never reopened, because that button sends.
     */
    private void updateOptionButtons() {
        if (currentAction < 0) {
            return;
        }

        optionsText.clearColorFilter();
        optionsFilters.clearColorFilter();
        if (!sendMode) {
            optionsCaptionsSend.clearColorFilter();
        }

        if (currentAction == ACTION_FILTERS) {
            optionsFilters.setColorFilter(accentColor);
            if (!filtersFragment.isRootVisible()) {
                optionsFilters();
            }
        } else if (currentAction == ACTION_MEME) {
            optionsText.setColorFilter(accentColor);
            if (!overlayFragment.isControlsVisible()) {
                optionsText();
            }
        } else if (currentAction == ACTION_CAPTION) {
            optionsCaptionsSend.setColorFilter(accentColor);
            if (captionWrapper.getVisibility() != View.VISIBLE && !sendMode) {
                optionsCaptionSend();
            }
        }
    }

    /**
     * sendMode is handled after hideCaptions, so in send mode the button is shown as a send button
     * even when captions are hidden. The caption text is restored from the previous session's
     * name.
     */
    private void setupCaptionAndOptions() {
        if (hideCaptions) {
            optionsCaptionsSend.setVisibility(View.GONE);
        }
        if (sendMode) {
            optionsCaptionsSend.setImageResource(R.drawable.ic_send);
            optionsCaptionsSend.setVisibility(View.VISIBLE);
            int dim = getResources().getDimensionPixelSize(R.dimen.dimen_above);
            optionsCaptionsSend.setPadding(dim, dim, dim, dim);
        }

        if (showTimerOption) {
            optionsTimer.setVisibility(View.VISIBLE);
            optionsTimer.setImageResource(timerEnabled ? R.drawable.ic_timer : R.drawable.ic_timer_off);
        }

        if (editSession != null && !TextUtils.isEmpty(editSession.getName())) {
            caption.setText(editSession.getName());
        }

        optionHeight = getResources().getDimensionPixelSize(R.dimen.camera_option_height);

        back.setImageResource(R.drawable.ic_close);
        back.setColorFilter(Color.WHITE);
        emojiPicker = new EmojiPickerManager(this, caption, false, true, false, null);
        // Resets the button icon to the emoji glyph when the picker runs this action.
        emojiPicker.addAction(() -> {
            emoji.setImageResource(R.drawable.ic_emoji);
            return Unit.INSTANCE;
        });
        emoji.setOnClickListener(emojiClickListener);

        overlayFragment.setEmojiPicker(emojiPicker);
    }

    /**
     * Defaults match the Builder's: -1 for the position, true for deleteOnCancel and false for the
     * other flags.
     */
    private void readIntentExtras() {
        gpuImage.setVisibility(View.VISIBLE);
        entryPosition = getIntent().getIntExtra("imageEditingEntryPosition", -1);
        sendMode = getIntent().getBooleanExtra("imageEditingSendMode", false);
        hideCaptions = getIntent().getBooleanExtra("imageEditingHideCaptions", false);
        deleteOnCancel = getIntent().getBooleanExtra("imageEditingDeleteOnCancel", true);
        saveFile = getIntent().getBooleanExtra("imageEditingSaveFile", false);
        showTimerOption = getIntent().getBooleanExtra("imageEditingShowTimer", false);
        timerEnabled = getIntent().getBooleanExtra("disappearingTimerEnabled", false);
        imageEntry = getIntent().getParcelableExtra("imageEditingImageEntry");
        fromCamera = getIntent().getBooleanExtra("imageEditingFromCamera", false);
        editSession = imageEntry.getEditSession();
        filePath = imageEntry.isLocal() ? imageEntry.getFilePath() : imageEntry.getActualPath();
    }

    /**
     * Looks the two fragments up from the layout. It starts with the overlay controls hidden and
     * the filters panel as the active one, and always hides the rotate option.
     */
    private void initViews() {
        resetOptionColors(optionsText, optionsFilters, optionsCaptionsSend);

        overlayFragment = (OverlayFragment) getSupportFragmentManager().findFragmentById(R.id.overlay_fragment);
        overlayFragment.setControlsVisibility(View.GONE);
        overlayFragment.setImagePath(filePath);
        filtersFragment = (FiltersFragment) getSupportFragmentManager().findFragmentById(R.id.filters_fragment);
        filtersFragment.setListener(this);

        activePanel = filtersFragment.getRootView();

        // Same condition exitEditor uses for deleting, so the delete button appears only for files
        // a cancel would remove.
        optionsDelete.setVisibility(filePath.contains(MediaCacheUtils.getCacheDirPath(this)) && deleteOnCancel ? View.VISIBLE : View.GONE);

        accentColor = TeamColorHelper.getTeamColor();

        optionsFilters.setColorFilter(accentColor);

        background.setOnClickListener((v) -> toggleControls());

        setupActionBar();
        optionsRotate.setVisibility(View.GONE);
    }

    /**
     * A caption alone is not an edit, so a caption-only change returns the original file through
     * storeEditSession without re-encoding.
     */
    private boolean hasEdits() {
        return overlayFragment.hasContent()
                || filtersFragment.getFilterType() != FilterType.NOFILTER
                || rotation != 0;
    }

    /**
     * Seeds OverlayUtils.counter with the portrait keyboard height. On each layout pass it
     * compares the visible frame with the root height to decide whether the soft keyboard is up
     * and rearranges the controls and caption to match.
     */
    private void setupKeyboardListener() {
        OverlayUtils.counter = ScreenUtils.INSTANCE.getPortraitKeyboardHeight();

        background.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            background.getWindowVisibleDisplayFrame(r);
            int screenHeight = background.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;

            // the keyboard counts as shown when it covers more than a fifth of the display
            if (keypadHeight > ScreenUtils.INSTANCE.getDisplaySize(ImageEditingActivity.this).y * 0.2f) {
                int heightAboveNavBar = screenHeight - ScreenUtils.INSTANCE.getNavigationBarHeight();
                int usableHeightBottomSoftkey = screenHeight - keypadHeight;

                // Works out to keypad height minus navigation bar height. Example: screen 2200,
                // keypad 900 and nav bar 130 give 770, which getScreenHeight hands to the overlay
                // code.
                OverlayUtils.counter = heightAboveNavBar - usableHeightBottomSoftkey;

                // When the keyboard appears, the controls are hidden and the caption is pinned to
                // the bottom with no margin so it sits right on the keyboard.
                if (controlsWrapper.getVisibility() == View.GONE) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.gravity = Gravity.BOTTOM;
                controlsWrapper.setVisibility(View.GONE);
                captionWrapper.setLayoutParams(layoutParams);
                keyboardHidden = false;
                emojiPicker.setKeyboardVisible(true);
            } else {
                // Makes the hidden branch run once per hide instead of on every layout pass.
                if (keyboardHidden) {
                    return;
                }
                keyboardHidden = true;
                overlayFragment.hideEmojiButton();
                if (emojiPicker != null) {
                    emojiPicker.dismissAnimated(false);
                    emojiPicker.setKeyboardVisible(false);
                }
                // Brings the controls back and lifts the caption by one option row only when
                // neither the controls nor the filter seek options are visible.
                if (controlsWrapper.getVisibility() != View.VISIBLE && filterOptions.getVisibility() != View.VISIBLE) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, optionHeight);
                    layoutParams.gravity = Gravity.BOTTOM;
                    controlsWrapper.setVisibility(View.VISIBLE);
                    captionWrapper.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * On an io thread, builds a full preview capped at 1280 px and a 60 dp thumbnail. Local files
     * are decoded with the current rotation. A remote full image comes from its large URL through
     * a blocking loader. If either bitmap is missing or zero-sized the callable yields null. Back
     * on the main thread, a null result or an error shows the error and closes the editor;
     * otherwise showEditor runs.
     */
    private void loadPreviewBitmaps() {

        disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
            final int maxImageSize = getMaxImageSize();
            final int thumbSize = ScreenUtils.INSTANCE.dpToPx(60.0f);

            Bitmap fullBitmap;

            if (imageEntry.isLocal()) {
                fullBitmap = BitmapUtils.decodeScaledRotated(filePath, maxImageSize, maxImageSize, rotation, true);
            } else {
                ImageUrlBuilder builder = new ImageUrlBuilder(imageEntry.getFilePath());
                fullBitmap = ImageLoader.loadBitmapBlocking(this, builder.getLargeUrl());
            }

            Bitmap thumbBitmap;

            // A non-empty label means an edited file exists at filePath, so the thumbnail is
            // decoded locally rather than downloaded.
            if (imageEntry.isLocal()
                    || (editSession != null && !TextUtils.isEmpty(editSession.getLabel()))) {
                thumbBitmap = BitmapUtils.decodeScaledRotated(filePath, thumbSize, thumbSize, rotation, true);
            } else {
                ImageUrlBuilder builder = new ImageUrlBuilder(filePath);
                thumbBitmap = ImageLoader.loadBitmapBlocking(this, builder.getSmallUrl());
            }

            if (fullBitmap == null
                    || thumbBitmap == null
                    || fullBitmap.getWidth() == 0
                    || fullBitmap.getHeight() == 0
                    || thumbBitmap.getWidth() == 0
                    || thumbBitmap.getHeight() == 0) {
                return null;
            }

            // Downloaded bitmaps are not size-limited by the loader call, so both are fitted again
            // here.
            fullBitmap = scaleBitmap(fullBitmap, maxImageSize);
            thumbBitmap = scaleBitmap(thumbBitmap, thumbSize);

            if (thumbBitmap != null) {
                // Crops to a square of the shorter side, for example 160x120 becomes 120x120.
                int size = Math.min(thumbBitmap.getWidth(), thumbBitmap.getHeight());
                thumbBitmap = BitmapUtils.centerCrop(thumbBitmap, size, size);
            }

            return new Pair<>(fullBitmap, thumbBitmap);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), (ValueConsumer<Pair>) result -> {
                    if (result == null) {
                        finishWithError(true);
                        return;
                    }
                    showEditor((Bitmap) result.first, (Bitmap) result.second);
                }, (ValueConsumer<Throwable>) e -> {
                    Logger.error(e);
                    finishWithError(true);
                }));
    }

    /**
     * With no edits only the caption is stored and the original entry goes back. Otherwise a
     * progress indicator is shown while the image is re-rendered.
     */
    private void saveOrExit() {
        if (!hasEdits()) {
            storeEditSession();
            returnResult();
        } else {
            showProgressSafely();
            saveFilteredImage();
        }
    }

    private void saveMedia() {
        // GIFs are re-encoded frame by frame; every other image goes through the single-bitmap
        // path.
        if (MediaCacheUtils.isGifPath(filePath)) {
            saveGifEdits();
        } else {
            saveOrExit();
        }
    }

    /**
     * A GIF is played through a GifDrawable drawn with the current rotation and the base bitmap's
     * size. If it cannot be opened the editor finishes with no result. Other images are handed to
     * the GPU view as a bitmap.
     */
    private void showImageOrGif() {
        gpuImage.setVisibility(View.VISIBLE);

        gpuImage.setScaleType(BitmapFilterProcessor.ScaleType.CENTER_INSIDE);
        if (MediaCacheUtils.isGifPath(filePath)) {
            try {
                gifDrawable = new GifDrawable(filePath);
                gpuImage.setDrawable(gifDrawable, rotation, baseBitmap.getWidth(), baseBitmap.getHeight());
                gifDrawable.start();
            } catch (Exception e) {
                finish();
            }
        } else {
            gpuImage.setImage(baseBitmap);
        }
    }

    /**
     * Shows the generic error; with finishOnDismiss the editor closes once it is dismissed. May be
     * called from a worker thread.
     */
    private void finishWithError(boolean finishOnDismiss) {
        runOnUiThread(() -> {
            hideProgressSafely();
            showGenericErrorMessage(finishOnDismiss);
        });
    }

    private void hideOverlayOptions() {
        overlayFragment.unfocusControls();
    }

    /**
     * Returns at once when there is neither overlay content nor a filter. Otherwise it stops the
     * on-screen animation and, on an io thread, decodes each frame of the original file, filters
     * it, paints the overlay and feeds it to a GifEncoder writing a new UUID-named GIF in the
     * cache. On an exception the encoder is still finished. The decoder is recycled in every case.
     */
    private void saveGifEdits() {
        final boolean useOverlay = overlayFragment.hasContent();
        final boolean useFilters = FilterMapper.getFilterType(gpuImage.getGPUImage().getFilter()) != FilterType.NOFILTER;

        if (!useOverlay && !useFilters) {
            storeEditSession();
            returnResult();
            return;
        }

        if (useOverlay) {
            hideOverlayOptions();
        }
        showProgressSafely();

        gifDrawable.stop();

        disposables.add(Completable.fromAction(() -> {
            if (gpuImage.getGPUImage().getCurrentBitmap() == null) {
                finishWithError(true);
                return;
            }

            GifDecoder gifDrawable = null;
            GifEncoder gifEncoder = null;
            try {
                gifDrawable = new GifDecoder(new InputSource.FileSource(imageEntry.getFilePath()));

                String fileName = String.format("%s%s%s%s", MediaCacheUtils.getCacheDirPath(this), File.separator, UUID.randomUUID().toString(), ".gif");
                gifEncoder = new GifEncoder(fileName);

                BitmapFilterProcessor processor = new BitmapFilterProcessor(this);
                processor.setFilter(gpuImage.getGPUImage().getFilter());

                // One ARGB_8888 buffer sized to the GIF; seekToFrame renders each frame into it.
                Bitmap frame = Bitmap.createBitmap(gifDrawable.getWidth(), gifDrawable.getHeight(), Bitmap.Config.ARGB_8888);

                for (int i = 0; i < gifDrawable.getNumberOfFrames(); i++) {
                    gifDrawable.seekToFrame(i, frame);
                    if (useFilters) {
                        frame = processor.applyFilter(frame);
                    }

                    if (useOverlay) {
                        drawOverlay(frame);
                    }

                    gifEncoder.addFrameRecycling(frame, false);
                }

                if (!frame.isRecycled()) {
                    frame.recycle();
                }

                // The session records the new GIF path and the overlay controls are reset before
                // the result is returned.
                imageEntry.setEditSession(createEditSession(fileName));
                overlayFragment.resetControls();
                gifEncoder.finish();
                gifEncoder = null;
                returnResult();
            } catch (Exception e) {
                Logger.error(e);
                finishWithError(true);
                if (gifEncoder != null) {
                    gifEncoder.finish();
                }
            } finally {
                if (gifDrawable != null) {
                    gifDrawable.recycle();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    /**
     * Keeps a caption-only session, or sets null to drop any earlier session when the trimmed
     * caption is empty.
     */
    private void storeEditSession() {
        if (!TextUtils.isEmpty(caption.getFormattedText().trim())) {
            imageEntry.setEditSession(new FilterInfo(caption.getFormattedText().trim()));
        } else {
            imageEntry.setEditSession(null);
        }
    }

    /**
     * The 50 ms post waits until after showEditor's own delayed layout, so overlays are adjusted
     * against the laid-out overlay size. Callers must ensure editSession is non-null.
     */
    private void loadOverlayEntries() {
        Tasks.postDelayed(() -> {
            ArrayList<OverlayState> adjustedOverlays = adjustOverlayEntries(editSession.getConfig(), editSession.getOverlays());
            overlayFragment.loadLayers(adjustedOverlays);
        }, 50L);
    }

    /**
     * Skipped for timer photos, when saveFile is off, or without storage permission. It copies the
     * output into an external folder named after the app, overwriting a file of the same name,
     * with an 8192-byte buffer. A media scan follows so the gallery lists the copy.
     */
    private void copyToGallery() {
        if (timerEnabled || !saveFile) {
            return;
        }
        if (PermissionUtils.hasStoragePermission(this)) {
            String catalog = getString(R.string.common_app_name);
            File srcFile = new File(imageEntry.getActualPath());
            File dstFile = new File(MediaCacheUtils.getExternalDir(catalog), srcFile.getName());
            kotlin.io.FilesKt.copyTo(srcFile, dstFile, true, 8192);
            MediaCacheUtils.scanMediaFile(this, dstFile);
            imageEntry.setGalleryFilePath(dstFile.getPath());
        }
    }

    /**
     * Send mode hides the action bar and its Done button, leaving the send button as the way to
     * submit.
     */
    private void setupActionBar() {
        if (sendMode) {
            actionBarView.setVisibility(View.GONE);
        } else {
            actionBarView.setBackgroundResource(R.color.black_translucent);
            title.setText(R.string.photoedit_title_add_filter);
            done.setText(StringExtensionsKt.defaultToUpperCase(getString(R.string.common_done)));
        }
    }

    /**
     * Ignored while the keyboard is up. The controls and the active panel are each faded in or out
     * from their own current visibility.
     */
    private void toggleControls() {
        if (!keyboardHidden) {
            return;
        }
        if (controlsWrapper.getVisibility() == View.VISIBLE) {
            AnimUtils.fadeOut(controlsWrapper);
        } else {
            AnimUtils.fadeIn(controlsWrapper);
        }
        if (activePanel != null) {
            if (activePanel.getVisibility() == View.VISIBLE) {
                AnimUtils.fadeOut(activePanel);
            } else {
                AnimUtils.fadeIn(activePanel);
            }
        }
    }

    /**
     * Snapshot of the current edit. The label is the output file path when saving and null for
     * in-memory snapshots taken on rotation or state saving.
     */
    private FilterInfo createEditSession(String label) {
        return new FilterInfo(label, gpuImage.getGPUImage().getFilter(), caption.getFormattedText().trim(), rotation, overlayFragment.getLayers(), overlayFragment.getFilterParams());
    }

    @OnClick(R.id.done)
    protected void buttonDone() {
        submit();
    }

    @Override
    public void onSeekBarHidden() {
        if (optionsWrapper.getVisibility() == View.GONE) {
            AnimUtils.crossFade(optionsWrapper, filterOptions);
        }
    }

    @OnClick(R.id.filterSeekCancel)
    protected void filterCancel() {
        filtersFragment.setIntensity(filterIntensity);
        onSeekBarHidden();
        filtersFragment.hideSeekBar();
    }

    @OnClick(R.id.filterSeekOk)
    protected void filterSave() {
        onSeekBarHidden();
        filtersFragment.hideSeekBar();
    }

    @Override
    public int getScreenHeight() {
        return OverlayUtils.counter;
    }

    @OnClick(R.id.back)
    protected void ivBack() {
        onBackPressed();
    }

    @Override
    public void onSeekBarShown() {
        filterIntensity = filtersFragment.getProgress();
        if (filterOptions.getVisibility() == View.GONE) {
            AnimUtils.crossFade(filterOptions, optionsWrapper);
        }
    }

    @Override
    public ThemeManager.ThemeFeature getStatusBarStyle() {
        return ThemeManager.ThemeFeature.FULL_SCREEN;
    }

    @Override
    public void onBackPressed() {
        if (emojiPicker != null && emojiPicker.isShowing()) {
            emojiPicker.dismissAnimated(true);
            emoji.setImageResource(R.drawable.ic_emoji);
            return;
        }
        if (hasEdits() || fromCamera) {
            DialogHelper.showConfirmDialog(this,
                    getString(R.string.doodle_error_dialog_header),
                    getString(R.string.doodle_error_dialog_text),
                    getString(R.string.common_ok),
                    (dialog, which) -> exitEditor());
        } else {
            exitEditor();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        setContentView(R.layout.activity_image_editing);

        ButterKnife.bind(this);
        readIntentExtras();

        if (imageEntry == null) {
            finishWithError(true);
            return;
        }

        restoreState(savedInstanceState);

        setupKeyboardListener();

        refreshUi();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        saveMedia();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentAction", currentAction);
        outState.putBoolean("timerEnabled", timerEnabled);
        outState.putString("editorSession", TransientObjectStore.put(editSession = createEditSession(null)));
        outState.putParcelable("imageEntry", imageEntry);
    }

    @OnClick(R.id.optionsCaptionsSend)
    protected void optionsCaptionSend() {
        if (sendMode) {
            submit();
        } else {
            showPanel(captionWrapper, optionsCaptionsSend, R.string.photoedit_title_add_caption, ACTION_CAPTION);
        }
    }

    @OnClick(R.id.optionsDelete)
    protected void optionsDelete() {
        deleteEditedFile();
        finish();
    }

    @OnClick(R.id.optionsFilters)
    protected void optionsFilters() {
        ScreenUtils.INSTANCE.toggleSoftKeyboard(this);

        showPanel(filtersFragment.getRootView(), optionsFilters, R.string.photoedit_title_add_filter, ACTION_FILTERS);
    }

    @OnClick(R.id.optionsText)
    protected void optionsText() {
        showPanel(overlayFragment.getControlsView(), optionsText, R.string.photoedit_title_text_on_photo, ACTION_MEME);
    }

    @OnClick(R.id.optionsRotate)
    protected void rotate() {
        rotation += 90;
        rotation = rotation % 360;

        editSession = createEditSession(null);
        refreshUi();
    }

    @OnClick(R.id.optionsTimer)
    protected void switchTimer() {
        CameraTimerHints.showCameraTimerExplanation(this);
        timerEnabled = !timerEnabled;
        optionsTimer.setImageResource(timerEnabled ? R.drawable.ic_timer : R.drawable.ic_timer_off);
        title.setText(timerEnabled ? R.string.photoedit_title_timer_on : R.string.photoedit_title_timer_off);
        AppPreferences.setCameraTimerEnabled(timerEnabled);
    }

    @Override
    public void submit() {
        if (isKeyboardVisible() || overlayFragment.isControllerFocused() || (emojiPicker != null && emojiPicker.isShowing())) {
            emojiPicker.dismissAnimated(true);
            ScreenUtils.INSTANCE.toggleSoftKeyboard(this);

            background.requestFocus();

            ScreenUtils screenUtils = ScreenUtils.INSTANCE;
            Tasks.postDelayed(this::submit, screenUtils.getWidth400());
        } else if (saveFile && !timerEnabled) {
            requestStoragePermissionThenSave();
        } else {
            saveMedia();
        }
    }

    private void resetOptionColors(ImageView... optionViews) {
        // White is the tint of an unselected tab.
        for (ImageView optionView : optionViews) {
            optionView.setColorFilter(Color.WHITE);
        }
    }

    private void showPanel(final View panel, final ImageView tab, int title, int panelType) {
        // Cancels a running panel animation, then retints the tabs and records the action and
        // title. It then compares with the visible panel: with none visible the new one fades in,
        // the same one fades out and its tab loses its tint, and a different one crossfades in its
        // place.
        if (panelAnimator != null && panelAnimator.isRunning()) {
            panelAnimator.cancel();
        }

        resetOptionColors(optionsFilters, optionsText);
        optionsFilters.clearColorFilter();
        optionsText.clearColorFilter();

        if (!sendMode) {
            resetOptionColors(optionsCaptionsSend);
        }

        currentAction = panelType;
        this.title.setText(title);
        tab.setColorFilter(accentColor);

        activePanel = findVisiblePanel();
        if (activePanel == null) {
            panelAnimator = AnimUtils.fadeIn(panel);
            activePanel = panel;
        } else {
            if (activePanel == panel) {
                panelAnimator = AnimUtils.fadeOut(panel);
                tab.clearColorFilter();
                activePanel = null;
            } else {
                panelAnimator = AnimUtils.crossFade(panel, activePanel);
                activePanel = panel;
            }
        }
    }

    private void drawOverlay(Bitmap inputBitmap) {
        overlayFragment.renderToBitmap(inputBitmap);
    }

    private void showEditor(Bitmap fullBitmap, Bitmap thumbBitmap) {

        baseBitmap = fullBitmap;

        tempImage.setImageBitmap(baseBitmap);
        Tasks.postDelayed(() -> {
            layoutImageViews();
            showImageOrGif();

            filtersFragment.setGpuImage(gpuImage.getGPUImage());
            filtersFragment.setSourceImage(thumbBitmap, editSession != null ? editSession.getFilter() : null);

            if (editSession != null) {
                if (editSession.getFilter() != null) {
                    gpuImage.setFilter(editSession.getFilter());
                }
                loadOverlayEntries();
            }
        }, 50L);
    }

    private ArrayList<OverlayState> adjustOverlayEntries(FilterParcel oldParams, ArrayList<OverlayState> oldOverlays) {
        // Rescales saved overlays only when the device orientation differs from the one stored
        // with them, using the current overlay size divided by the saved one; entries are changed
        // in place. Example: saved 1080x1920 and current 1920x1080 give scaleX 1.78 and scaleY
        // 0.5625, so text at (100,400) moves to (178,225). A null list becomes an empty one.
        if (oldParams != null && ScreenUtils.INSTANCE.getOrientation() != oldParams.orientation) {
            FilterParcel newParams = overlayFragment.getFilterParams();
            ArrayList<OverlayState> oldState = oldOverlays;

            int oldWidth = newParams.width;
            int oldHeight = newParams.height;

            int newWidth = oldParams.width;
            int newHeight = oldParams.height;

            float scaleX = (float) oldWidth / newWidth;
            float scaleY = (float) oldHeight / newHeight;

            for (OverlayState state : oldState) {
                // A sticker (type 4) keeps x in rotation, y in scale and its scale in y; see
                // EmojiStickerView.getState.
                if (state.lines == 4) {
                    state.rotation *= scaleX;
                    state.scale *= scaleY;
                    state.y *= Math.min(scaleX, scaleY);
                } else {
                    state.x *= scaleX;
                    state.y *= scaleY;
                    state.scale *= Math.min(scaleX, scaleY);
                }
            }

            return oldState;
        }
        return oldOverlays != null ? oldOverlays : new ArrayList<OverlayState>();
    }

    private Bitmap scaleBitmap(Bitmap inputBitmap, float size) {

        final int width = inputBitmap.getWidth();
        final int height = inputBitmap.getHeight();

        if (width <= size && height <= size) {
            return inputBitmap;
        }

        float xScale = 1;
        float yScale = 1;

        if (width > size || height > size) {
            xScale = size / inputBitmap.getWidth();
            yScale = size / inputBitmap.getHeight();

            if (xScale >= yScale) {
                xScale = yScale;
            } else {
                yScale = xScale;
            }
        }

        final Matrix matrix = new Matrix();
        matrix.setScale(xScale, yScale);

        return Bitmap.createBitmap(inputBitmap, 0, 0,
                inputBitmap.getWidth(), inputBitmap.getHeight(), matrix, true);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Overrides the values read from the intent, including imageEntry, with the ones saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            return;
        }
        currentAction = savedInstanceState.getInt("currentAction");
        timerEnabled = savedInstanceState.getBoolean("timerEnabled");
        editSession = (FilterInfo) TransientObjectStore.take(savedInstanceState.getString("editorSession"));
        imageEntry = savedInstanceState.getParcelable("imageEntry");
    }

    private int getMaxImageSize() {
        // Longest-side cap in pixels for the full preview decoded in loadPreviewBitmaps.
        return 1280;
    }
}
