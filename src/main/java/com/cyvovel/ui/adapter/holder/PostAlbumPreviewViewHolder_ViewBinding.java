/*
 * Requires all four album preview views to be present with matching types, so a layout lacking any
 * of them fails when the holder is built. unbind clears the fields and drops the holder, and a
 * second unbind throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PostAlbumPreviewViewHolder_ViewBinding implements Unbinder {
    private PostAlbumPreviewViewHolder target;

    public PostAlbumPreviewViewHolder_ViewBinding(PostAlbumPreviewViewHolder target, View source) {
        this.target = target;

        target.albumPreviewTitle = Utils.findRequiredViewAsType(source, R.id.albumPreviewTitle, "field 'albumPreviewTitle'", TextView.class);
        target.albumPreviewDescription = Utils.findRequiredViewAsType(source, R.id.albumPreviewDescription, "field 'albumPreviewDescription'", TextView.class);
        target.albumPreviewImage = Utils.findRequiredViewAsType(source, R.id.albumPreviewImage, "field 'albumPreviewImage'", ImageView.class);
        // previewHolder only has to be a ViewGroup, so any layout container class passes this
        // check.
        target.previewHolder = Utils.findRequiredViewAsType(source, R.id.previewHolder, "field 'previewHolder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PostAlbumPreviewViewHolder target = this.target;
        // Guarding on the saved reference makes unbind one-shot. target is nulled before the
        // fields, so the binding no longer holds the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumPreviewTitle = null;
        target.albumPreviewDescription = null;
        target.albumPreviewImage = null;
        target.previewHolder = null;
    }
}
