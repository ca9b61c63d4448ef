/*
 * Animation listener over the given views whose restoreLayers override sets the media cell's
 * checkBox and clickFrame to GONE.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.view.View;

import unnamed.ViewLayerAnimationListener;

class HideCellViewsListener extends ViewLayerAnimationListener {

    final MediaPickerMediaCell cell;

    HideCellViewsListener(MediaPickerMediaCell c, View... views) {

        super(views);
        cell = c;
    }

    @Override
    public void restoreLayers() {
        cell.checkBox.setVisibility(View.GONE);
        cell.clickFrame.setVisibility(View.GONE);
    }
}
