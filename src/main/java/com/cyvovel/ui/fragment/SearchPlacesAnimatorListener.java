/*
 * Animation listener for the places search that makes the host activity's location visible once
 * the animation ends.
 */
package com.cyvovel.ui.fragment;

import android.animation.Animator;
import android.view.View;

import unnamed.LayerTypeAnimatorListener;

class SearchPlacesAnimatorListener extends LayerTypeAnimatorListener {

    final SearchPlacesFragment fragment;

    SearchPlacesAnimatorListener(SearchPlacesFragment fragment, View... views) {
        super(views);
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The base end handling runs first, and the location is shown only after it.
        super.onAnimationEnd(animation);
        fragment.eventActivity.setLocationVisible(true);
    }
}
