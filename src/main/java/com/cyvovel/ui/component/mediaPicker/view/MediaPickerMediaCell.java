/*
 * Square grid cell for one MediaEntry that shows its thumbnail, labels and an AnimatedCheckBox,
 * and takes part in selection through a shared SelectionController. A tap on clickFrame selects or
 * unselects the entry, updates this cell's checkbox with the entry's position, and tells the
 * refresh listener. Other cells then receive refreshCount, renumber their checkboxes and, once the
 * controller's limit is reached, hide the checkbox on unselected cells behind the foreground. bind
 * can be called again to reuse the cell for another entry.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.model.entity.mediaPicker.SelectMode;
import com.cyvovel.model.entity.mediaPicker.SelectionController;
import com.cyvovel.model.entity.mediaPicker.SelectionItem;
import com.cyvovel.model.entity.mediaPicker.SelectionRefreshListener;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import unnamed.MediaCacheUtils;
import unnamed.ScreenUtils;
import unnamed.ViewLayerAnimationListener;

public class MediaPickerMediaCell extends SquareFrameLayout implements SelectionItem {

    private MediaEntry entry;
    /**
     * Called after this cell toggles its own entry, with that entry, so other cells can refresh.
     */
    private SelectionRefreshListener refreshListener;

    protected AnimatedCheckBox checkBox;
    protected View foreground;
    protected View clickFrame;
    protected ImageView imageView;
    protected ImageView playButton;
    protected ImageView edit;
    protected ImageView gifLabel;

    private SelectionController selectionController;

    /**
     * Unselecting also drops the entry's edit session, hides the edit badge and reloads the image
     * from entry.getFileUrl().
     */
    private final View.OnClickListener itemClickListener = v -> {
        if (selectionController.isSelected(entry)) {
            selectionController.unSelectMedia(entry);
            entry.setEditSession(null);
            edit.setVisibility(GONE);
            loadImage();
        } else {
            selectionController.selectMedia(entry);
        }
        updateDrawMode();
        // After an unselect, position(entry) is passed as the count; applyChecked keeps the old
        // number if that is 0 or -1.
        checkBox.setCheckedWithCount(selectionController.isSelected(entry), selectionController.position(entry));
        if (refreshListener != null) refreshListener.onRefresh(entry);
    };

    /**
     * Field initialisers run after super(context), so getContext() is already available here; each
     * cell has its own Animation objects.
     */
    private Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
    private Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);


    public MediaPickerMediaCell(Context context, MediaEntry medium, SelectionController controller, int color) {

        super(context);

        fadeOutAnimation.setDuration(ScreenUtils.INSTANCE.animationDuration());
        fadeInAnimation.setDuration(ScreenUtils.INSTANCE.animationDuration());
        selectionController = controller;
        // selectionController must be set before this, because bind queries it for visibility,
        // draw mode and checked state.
        inflateCell(context, medium);

        // checkBox exists only after inflateCell has bound the views.
        checkBox.setColor(color);
        fadeInAnimation.setAnimationListener(new ViewLayerAnimationListener(checkBox));
        // The fade-out ends through HideCellViewsListener.restoreLayers, which makes checkBox and
        // clickFrame GONE.
        fadeOutAnimation.setAnimationListener(new HideCellViewsListener(this, checkBox));
    }

    private void loadImage() {

        ImageLoader.loadTransparent(getContext(), entry.getFileUrl(), imageView);
    }

    private void updateCheckBoxVisibility() {

        // Once the limit is reached, only selected cells keep a checkbox; the others show the
        // foreground at full alpha and cannot be tapped.
        if (selectionController.limitReached() && !selectionController.isSelected(entry)) {
            checkBox.setVisibility(GONE);
            clickFrame.setVisibility(GONE);
            foreground.setAlpha(1);
        } else {
            checkBox.setVisibility(VISIBLE);
            clickFrame.setVisibility(VISIBLE);
            foreground.setAlpha(0);
        }
    }

    private void updateMediaLabels() {

        if (entry.getType() == MediaType.VIDEO) {
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(INVISIBLE);
        }

        // The GIF label needs both an IMAGE type and a path that MediaCacheUtils recognises as a
        // GIF.
        if (entry.getType() == MediaType.IMAGE && MediaCacheUtils.isGifPath(entry.getFilePath())) {
            gifLabel.setVisibility(VISIBLE);
        } else {
            gifLabel.setVisibility(GONE);
        }
    }

    private void showForeground() {
        foreground.animate().alpha(1f).start();
    }

    private void updateDrawMode() {

        if (selectionController.getMode() == SelectMode.SINGLE) {
            checkBox.setDrawMode(AnimatedCheckBox.DrawMode.DRAWABLE);
        } else {
            checkBox.setDrawMode(AnimatedCheckBox.DrawMode.TEXT);
        }
    }

    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    public MediaEntry getEntry() {
        return entry;
    }

    public ImageView getImage() {
        return imageView;
    }

    @Override
    public void refreshCount(MediaEntry entry) {

        // The cell that raised the refresh has already updated itself in the click listener.
        if (this.entry.equals(entry)) {
            return;
        }
        // Only the changes of state are animated: an unchecked cell hides when the limit is
        // reached, and a GONE checkbox returns when the limit is lifted.
        if (!checkBox.isChecked() && selectionController.limitReached()) {
            showForeground();
            hideCheckBox(true);
        } else if (!selectionController.limitReached() && checkBox.getVisibility() == GONE) {
            showCheckBox(true);
            hideForeground();
        }
        // Renumbers without animation from the controller's current position for this entry.
        checkBox.applyChecked(selectionController.isSelected(this.entry), false, selectionController.position(this.entry));
    }

    @Override
    public void setOnRefreshListener(SelectionRefreshListener listener) {
        refreshListener = listener;
    }

    public void showCheckBox(boolean animate) {

        // Same rule as updateCheckBoxVisibility: an unselected cell stays hidden while the limit
        // is reached.
        if (!selectionController.isSelected(entry) && selectionController.limitReached()) {
            return;
        }
        if (animate) {
            checkBox.setVisibility(VISIBLE);
            clickFrame.setVisibility(VISIBLE);
            checkBox.startAnimation(fadeInAnimation);
        } else {
            checkBox.setVisibility(VISIBLE);
            clickFrame.setVisibility(VISIBLE);
        }
    }

    private void inflateCell(Context context, MediaEntry entry) {

        inflate(context, R.layout.view_media_pick_cell, this);
        ButterKnife.bind(this);
        bind(entry);
    }

    /**
     * entry is assigned first because every helper below reads it.
     */
    public void bind(MediaEntry media) {

        entry = media;
        updateMediaLabels();
        updateCheckBoxVisibility();
        updateDrawMode();
        loadImage();
        // Clicks are taken on clickFrame, not on the checkbox itself.
        clickFrame.setOnClickListener(itemClickListener);
        checkBox.applyChecked(selectionController.isSelected(media), false, selectionController.position(media));
        edit.setVisibility(media.getEditSession() == null ? GONE : VISIBLE);
    }

    public void hideCheckBox(boolean animate) {
        if (animate) {
            // The animated path leaves the visibility change to the fade-out listener; the direct
            // path sets GONE at once.
            checkBox.startAnimation(fadeOutAnimation);
        } else {
            checkBox.setVisibility(GONE);
            clickFrame.setVisibility(GONE);
        }
    }

    private void hideForeground() {
        foreground.animate().alpha(0f).start();
    }
}
