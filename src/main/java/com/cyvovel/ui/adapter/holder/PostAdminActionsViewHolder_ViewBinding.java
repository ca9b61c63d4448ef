/*
 * Requires the approve and reject ids to be Buttons in the row and assigns them to the holder.
 * unbind nulls both fields and the holder reference, and fails if called twice.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PostAdminActionsViewHolder_ViewBinding implements Unbinder {
    private PostAdminActionsViewHolder target;

    public PostAdminActionsViewHolder_ViewBinding(PostAdminActionsViewHolder target, View source) {
        this.target = target;

        // Button is checked as the type, so a layout that uses another view class at these ids
        // fails here.
        target.approve = Utils.findRequiredViewAsType(source, R.id.approve, "field 'approve'", Button.class);
        target.reject = Utils.findRequiredViewAsType(source, R.id.reject, "field 'reject'", Button.class);
    }

    @Override
    public void unbind() {
        PostAdminActionsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.approve = null;
        target.reject = null;
    }
}
