/*
 * Animation listener that sets the given target view to GONE when restoreLayers runs. The view
 * array goes to ViewLayerAnimationListener, and the FeedShareOptionsView reference is only stored.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import unnamed.ViewLayerAnimationListener;

class ViewHideAction extends ViewLayerAnimationListener {

    final FeedShareOptionsView feedShareOptionsView;
    final View target;

    ViewHideAction(FeedShareOptionsView feedShareOptionsView, View[] aViewArray, View target) {
        super(aViewArray);
        this.feedShareOptionsView = feedShareOptionsView;
        this.target = target;
    }

    @Override
    public void restoreLayers() {
        target.setVisibility(View.GONE);
    }

}
