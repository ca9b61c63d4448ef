/*
 * Sets the share options view's text format panel to View.GONE once an animation ends, so it stops
 * taking layout space.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;
import android.view.animation.Animation;

import unnamed.NoOpAnimationListener;

class TextFormatHideListener extends NoOpAnimationListener {

    final FeedShareOptionsView feedShareOptionsView;

    TextFormatHideListener(FeedShareOptionsView feedShareOptionsView) {
        this.feedShareOptionsView = feedShareOptionsView;
    }

    @Override
    public void onAnimationEnd(Animation aAnim) {
        feedShareOptionsView.textFormatPanel.setVisibility(View.GONE);
    }

}
