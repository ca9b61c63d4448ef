/*
 * Debounced click listener that asks the album selection activity to start a new album, whichever
 * view was clicked.
 */
package com.cyvovel.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewAlbumClickListener extends DebouncingOnClickListener {
    final SelectAlbumActivity_ViewBinding binding;
    final SelectAlbumActivity activity;

    NewAlbumClickListener(SelectAlbumActivity_ViewBinding binding, SelectAlbumActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        // All the work is in onNewAlbum, and doClick does not read the binding.
        activity.onNewAlbum();
    }
}
