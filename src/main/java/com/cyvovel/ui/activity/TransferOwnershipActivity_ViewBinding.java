/*
 * Looks up the toolbar from the source view and stores it in the ownership transfer activity, then
 * clears the field on unbind.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class TransferOwnershipActivity_ViewBinding implements Unbinder {
    private TransferOwnershipActivity activity;

    public TransferOwnershipActivity_ViewBinding(TransferOwnershipActivity activity, View source) {
        this.activity = activity;

        // Required lookup: a missing or wrongly typed toolbar view throws an error naming
        // 'toolbar'.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TransferOwnershipActivity activity = this.activity;
        // Unbinding twice throws IllegalStateException, because the first call clears the activity
        // reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolbar = null;
    }
}
