/*
 * Binds photo, icon and the progress wheel as required views, and looks up background leniently.
 * unbind nulls all four fields and the holder, and a repeated unbind throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import butterknife.internal.Utils;

public class PostGifViewHolder_ViewBinding implements Unbinder {
    private PostGifViewHolder target;

    public PostGifViewHolder_ViewBinding(PostGifViewHolder target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
        // findViewById returns null instead of throwing, so GIF rows whose layout has no
        // background view still bind.
        target.background = source.findViewById(R.id.background);
    }

    @Override
    public void unbind() {
        PostGifViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
        target.icon = null;
        target.progress = null;
        target.background = null;
    }
}
