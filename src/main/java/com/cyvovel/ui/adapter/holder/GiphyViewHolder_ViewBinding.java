/*
 * Binds the GIF cell's views. ivGiphView is required and throws IllegalStateException if absent,
 * while tvName is optional and stays null for layouts without R.id.tvName. unbind clears both
 * fields and can run only once; a second call throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class GiphyViewHolder_ViewBinding implements Unbinder {
    private GiphyViewHolder target;

    public GiphyViewHolder_ViewBinding(final GiphyViewHolder target, View source) {
        this.target = target;

        target.ivGiphView = Utils.findRequiredViewAsType(source, R.id.ivGiphView, "field 'ivGiphView'", ImageView.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }


    @Override
    public void unbind() {
        GiphyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivGiphView = null;
        target.tvName = null;
    }
}
