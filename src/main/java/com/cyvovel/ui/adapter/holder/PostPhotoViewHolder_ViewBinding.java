/*
 * Requires a photo ImageView and a ProgressWheel in the row, and fetches background with a lenient
 * lookup. unbind nulls the three fields and the holder reference, and throws on a second call.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import butterknife.internal.Utils;

public class PostPhotoViewHolder_ViewBinding implements Unbinder {
    private PostPhotoViewHolder target;

    public PostPhotoViewHolder_ViewBinding(PostPhotoViewHolder target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
        // Returns null rather than throwing when the row has no background view.
        target.background = source.findViewById(R.id.background);
    }

    @Override
    public void unbind() {
        PostPhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
        target.progress = null;
        target.background = null;
    }
}
