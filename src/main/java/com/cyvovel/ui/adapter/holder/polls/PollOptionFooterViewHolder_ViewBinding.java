/*
 * Binding class that ButterKnife.bind creates for PollOptionFooterViewHolder. Its constructor
 * assigns both footer fields from the source view, and unbind releases the holder reference.
 */
package com.cyvovel.ui.adapter.holder.polls;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PollOptionFooterViewHolder_ViewBinding implements Unbinder {

    private PollOptionFooterViewHolder target;

    public PollOptionFooterViewHolder_ViewBinding(PollOptionFooterViewHolder target, View source) {
        this.target = target;

        target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
        // Because the field is a plain View, findRequiredView checks only that the id exists and
        // accepts any view type.
        target.closePollButton = Utils.findRequiredView(source, R.id.closePollButton, "field 'closePollButton'");
    }

    @Override
    public void unbind() {
        // A second unbind throws; the footer fields on the holder keep their views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
