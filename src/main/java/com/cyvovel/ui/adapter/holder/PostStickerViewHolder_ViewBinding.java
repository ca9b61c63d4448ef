/*
 * Finds the sticker ImageView and fails holder creation if the row lacks it or it has another
 * type. On unbind it nulls the field and the holder, so a second unbind throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PostStickerViewHolder_ViewBinding implements Unbinder {
    private PostStickerViewHolder target;

    public PostStickerViewHolder_ViewBinding(PostStickerViewHolder target, View source) {
        this.target = target;

        target.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostStickerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSticker = null;
    }
}
