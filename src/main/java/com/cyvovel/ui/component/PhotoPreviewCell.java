/*
 * A frame that shows one media entry as a preview image with remove, edit and GIF badge views.
 * bindEntry colours and hides the badges from the entry's state, computes a target size through
 * updatePreviewSize and fitPreviewSize, then asks ImageLoader to load the entry's URL at that
 * size. fitPreviewSize also writes the size into the image view's layout params, so the view is
 * resized as a side effect. The remove and thumbnail views are exposed through getters so callers
 * can attach their own handling.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import unnamed.BitmapUtils;
import unnamed.MediaCacheUtils;
import unnamed.ScreenMetrics;

public class PhotoPreviewCell extends FrameLayout {

    ImageView ivPhotoPreview;
    ImageView ibRemove;
    ImageView edit;
    ImageView gifLabel;

    private Point previewSize = new Point();

    public PhotoPreviewCell(Context context) {
        super(context);
        initView(null);
    }

    private void initView(MediaEntry entry) {
        FrameLayout.inflate(getContext(), R.layout.itm_image_preview, this);
        // Binding is skipped in the layout editor, so the child fields stay null there.
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
        }

        // The constructor passes a null entry, so bindEntry returns at once and the cell stays
        // empty until bindEntry is called with a real entry.
        bindEntry(entry);
    }

    private void updatePreviewSize(MediaEntry entry) {

        int widthPx;
        int heightPx;

        // With no stored size on the entry, the dimensions are read from the file at its actual
        // path instead.
        if(entry.getSize() == null) {
            Point point= BitmapUtils.getImageDimensions(entry.getActualPath());
            widthPx = point.x;
            heightPx= point.y;
        } else {
            widthPx= entry.getSize().width;
            heightPx= entry.getSize().height;
        }

        previewSize = fitPreviewSize(ivPhotoPreview, widthPx,
                                     heightPx);
    }

    public void bindEntry(MediaEntry entry) {
        if (entry == null) return;
        // The edit badge's background must be a GradientDrawable or the cast throws; red marks an
        // edit session with a non-empty label, green every other case.
        if (entry.getEditSession() != null && !TextUtils.isEmpty(entry.getEditSession().getLabel())) {
            GradientDrawable drawable = (GradientDrawable) edit.getBackground();
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.app_red));
        } else {
            GradientDrawable drawable = (GradientDrawable) edit.getBackground();
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.app_green));
        }
        edit.invalidate();
        boolean hasCacheFile = MediaCacheUtils.isInCacheDir(getContext(), entry.getFilePath());
        // Editing is hidden for videos and for GIF file paths outside the cache directory, so a
        // cached GIF keeps its edit badge.
        if (entry.getType() == MediaType.VIDEO ||
                (MediaCacheUtils.isGifPath(entry.getFilePath()) && !hasCacheFile)) {
            edit.setVisibility(GONE);
        } else {
            edit.setVisibility(VISIBLE);
        }

        // The GIF badge tests the actual path, not the file path used above, and never shows for
        // videos.
        gifLabel.setVisibility(MediaCacheUtils.isGifPath(entry.getActualPath())
                               && entry.getType() != MediaType.VIDEO? VISIBLE:GONE);

        // Must run before loading, since both loader calls pass previewSize.
        updatePreviewSize(entry);

        // Local or edited entries load without a transition, and the rest use the placeholder
        // variant; both load the file URL at previewSize.
        if (entry.isLocal() || entry.isEdited()) {
            ImageLoader
                    .loadSizedNoTransition(getContext(), entry.getFileUrl(),
                       ivPhotoPreview, previewSize);
        } else {
            ImageLoader
                    .loadSizedPlaceholder(getContext(), entry.getFileUrl(),
                       ivPhotoPreview, previewSize);
        }
    }

    public ImageView getRemoveView() {
        return ibRemove;
    }

    public ImageView getThumbnail() {
        return ivPhotoPreview;
    }

    /**
     * Fits a width×height image into the screen less a margin on each axis, stores the result as
     * the view's layout width and height, and returns it.
     */
    public static Point fitPreviewSize(View view, int width, int height) {

        int screen_width = ScreenMetrics.getScreenWidth(view.getContext());
        int screen_height = ScreenMetrics.getScreenHeight(view.getContext());

        //this is the minimum margin that we must preserve in all directions
        int margin = BaseApplication.requireAppContext().getResources().getDimensionPixelSize(R.dimen.dimen_normal) * 2;
        // The margin is twice dimen_normal, so each maximum is the screen size less one normal
        // margin per side.
        int max_width = screen_width - margin;
        int max_height = screen_height - margin;

        Point imageSize = new Point();

        // A ratio above 1 means the image exceeds the available space on that axis; the larger
        // ratio picks which axis is fitted.
        float screen_width_ratio = (float) width / max_width;
        float screen_height_ratio = (float) height / max_height;
        //if square - scale accordingly to screen
        if (width == height) {
            // Square images scale by the smaller factor: with a maximum of 1000×1800, a 500×500
            // image scales by 2 to 1000×1000.
            float scale = Math.min(max_width / (float) width, max_height / (float) height);
            imageSize.y = (int) (height * scale);
            imageSize.x = (int) (width * scale);
        } else if (screen_width_ratio > screen_height_ratio) {
            //maximum
            imageSize.x = max_width;
            // With a maximum of 1000×1800, a 2000×1000 image gets x 1000 and y 500, which the
            // check below raises to 1800.
            imageSize.y = (int) (imageSize.x / (float) width * height);
            //minimum
            if (imageSize.y < max_height) {
                imageSize.y = max_height;
            }
        } else {
            // Height takes the full maximum and width follows the aspect ratio: a 1000×3600 image
            // in 1000×1800 gives y 1800 and x 500.
            imageSize.y = max_height;
            imageSize.x = (int) (imageSize.y / (float) height * width);
        }

        // The view must already have layout params, since they are changed in place rather than
        // replaced.
        view.getLayoutParams().width = imageSize.x;
        view.getLayoutParams().height = imageSize.y;

        return imageSize;
    }

}
