/*
 * When the slide animation ends, this sets the bar's offset to 0 and reports 0 to its height
 * listener. The views are handed to the layer-type base listener.
 */
package com.cyvovel.ui.component.inputView;

import android.view.View;

import unnamed.LayerTypeAnimatorListener;

class InputViewAnimatorListener extends LayerTypeAnimatorListener {

    final BaseInputView inputView;

    InputViewAnimatorListener(BaseInputView inputView, View... views) {
        super(views);
        this.inputView = inputView;
    }

    @Override
    public void onEnded() {
        inputView.translationOffset = 0.0F;
        inputView.notifyHeightChanged((int) inputView.translationOffset);
    }
}
