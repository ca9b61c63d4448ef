/*
 * Connects SelectAlbumActivity's views. It fills the separator, albumWrapper, ivAlbum, tvNewAlbum
 * and toolbar fields from the source view and attaches a NewAlbumClickListener to the newAlbum
 * view. unbind clears those fields and detaches the listener, and it may run only once.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SelectAlbumActivity_ViewBinding implements Unbinder {
    private SelectAlbumActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View newAlbumButton;

    public SelectAlbumActivity_ViewBinding(SelectAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
        target.albumWrapper = Utils.findRequiredView(source, R.id.albumWrapper, "field 'albumWrapper'");
        target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
        target.tvNewAlbum = Utils.findRequiredViewAsType(source, R.id.tvNewAlbum, "field 'tvNewAlbum'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description string appears in the exception that Utils throws when the newAlbum view
        // is missing.
        view = Utils.findRequiredView(source, R.id.newAlbum, "method 'onNewAlbum'");
        newAlbumButton = view;
        view.setOnClickListener(new NewAlbumClickListener(this, target));
    }

    @Override
    public void unbind() {
        SelectAlbumActivity target = this.target;
        // Throws on a repeated unbind, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.separator = null;
        target.albumWrapper = null;
        target.ivAlbum = null;
        target.tvNewAlbum = null;
        target.toolbar = null;
        newAlbumButton.setOnClickListener(null);
        newAlbumButton = null;
    }
}
