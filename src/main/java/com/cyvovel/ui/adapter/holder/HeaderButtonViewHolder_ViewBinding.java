/*
 * Binds the header button holder's clickable view, label and icon, each by required lookup, and
 * clears them on unbind. The ivText field is filled from R.id.ivIcon, not from an id matching its
 * own name. A second unbind throws IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class HeaderButtonViewHolder_ViewBinding implements Unbinder {
    private HeaderButtonViewHolder target;

    public HeaderButtonViewHolder_ViewBinding(final HeaderButtonViewHolder target, View source) {
        this.target = target;

        target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
        target.ivText = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivText'", ImageView.class);
    }


    @Override
    public void unbind() {
        HeaderButtonViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.button = null;
        target.tvText = null;
        target.ivText = null;
    }
}
