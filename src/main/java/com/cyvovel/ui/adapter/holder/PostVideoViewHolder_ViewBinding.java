/*
 * Binds the video row's photo and icon as required ImageViews and background leniently. On unbind
 * it nulls all three fields and the holder reference.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PostVideoViewHolder_ViewBinding implements Unbinder {
    private PostVideoViewHolder target;

    public PostVideoViewHolder_ViewBinding(PostVideoViewHolder target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        // An absent background id leaves the field null instead of failing, as in the photo and
        // GIF bindings.
        target.background = source.findViewById(R.id.background);
    }

    @Override
    public void unbind() {
        PostVideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
        target.icon = null;
        target.background = null;
    }
}
