/*
 * Looks up the thumbnail ImageView in a LinkThumbnailViewHolder's row and assigns it. On unbind it
 * nulls the field and forgets the holder, so a second unbind throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class LinkThumbnailViewHolder_ViewBinding implements Unbinder {
    private LinkThumbnailViewHolder target;

    public LinkThumbnailViewHolder_ViewBinding(LinkThumbnailViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException if the row has no view with this id, or if that view is not
        // an ImageView.
        target.thumbnailImage = Utils.findRequiredViewAsType(source, R.id.thumbnailImage, "field 'thumbnailImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        LinkThumbnailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailImage = null;
    }
}
