package com.cyvovel.ui.activity;

import android.view.View;

import unnamed.Ec;

/**
 * Any click on the bound view starts a new album through the activity.
 */
class NewAlbumClickListener extends Ec {
    final SelectAlbumActivity_ViewBinding binding;
    final SelectAlbumActivity activity;

    NewAlbumClickListener(SelectAlbumActivity_ViewBinding binding, SelectAlbumActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View source) {
        activity.onNewAlbum();
    }
}
