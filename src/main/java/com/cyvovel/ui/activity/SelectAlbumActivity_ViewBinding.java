package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.Fc;

public class SelectAlbumActivity_ViewBinding implements Unbinder {
    private SelectAlbumActivity target;

    private View newAlbumButton;

    /**
     * Assigns the views by id from the source view and wires a click listener on the newAlbum
     * view. The view is kept in newAlbumButton.
     */
    public SelectAlbumActivity_ViewBinding(SelectAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.separator = Fc.a(source, R.id.separator, "field 'separator'");
        target.albumWrapper = Fc.a(source, R.id.albumWrapper, "field 'albumWrapper'");
        target.ivAlbum = Fc.c(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
        target.tvNewAlbum = Fc.c(source, R.id.tvNewAlbum, "field 'tvNewAlbum'", TextView.class);
        target.toolbar = Fc.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description string names onNewAlbum as the handler this view is bound for.
        view = Fc.a(source, R.id.newAlbum, "method 'onNewAlbum'");
        newAlbumButton = view;
        view.setOnClickListener(new NewAlbumClickListener(this, target));
    }

}
