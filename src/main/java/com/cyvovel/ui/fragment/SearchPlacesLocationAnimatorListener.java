/*
 * When the places search animation ends, reports the location field's current text to the
 * place-select listener.
 */
package com.cyvovel.ui.fragment;

import android.animation.Animator;
import android.view.View;

import unnamed.LayerTypeAnimatorListener;

class SearchPlacesLocationAnimatorListener extends LayerTypeAnimatorListener {

    final SearchPlacesFragment fragment;
    final SearchPlacesFragment.PlaceSelectListener listener;

    SearchPlacesLocationAnimatorListener(SearchPlacesFragment fragment, View[] views, SearchPlacesFragment.PlaceSelectListener listener) {
        super(views);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The text is read at the end of the animation, so edits made while it runs are included.
        listener.onPlaceSelected(fragment.etLocation.getText().toString());
    }
}
