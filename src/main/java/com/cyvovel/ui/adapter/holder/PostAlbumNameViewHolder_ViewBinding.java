/*
 * Binds an album name row. The name, caption and icon are required, while the container is fetched
 * with a plain findViewById. unbind nulls the four fields and the holder reference.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PostAlbumNameViewHolder_ViewBinding implements Unbinder {
    private PostAlbumNameViewHolder target;

    public PostAlbumNameViewHolder_ViewBinding(PostAlbumNameViewHolder target, View source) {
        this.target = target;

        target.albumName = Utils.findRequiredViewAsType(source, R.id.albumName, "field 'albumName'", TextView.class);
        target.albumCaption = Utils.findRequiredViewAsType(source, R.id.albumCaption, "field 'albumCaption'", TextView.class);
        // Unlike the other lookups, this one never throws. A layout without albumContainer leaves
        // the field null, so code using it must check for null.
        target.albumContainer = source.findViewById(R.id.albumContainer);
        target.albumIcon = Utils.findRequiredViewAsType(source, R.id.albumIcon, "field 'albumIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostAlbumNameViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumName = null;
        target.albumCaption = null;
        target.albumContainer = null;
        target.albumIcon = null;
    }
}
