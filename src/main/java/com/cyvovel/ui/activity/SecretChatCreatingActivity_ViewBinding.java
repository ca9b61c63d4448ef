/*
 * Fills the activity's container and toolbar fields from the source view and clears them again in
 * unbind. findRequiredViewAsType fails when either view is missing or has another type.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SecretChatCreatingActivity_ViewBinding implements Unbinder {
    private SecretChatCreatingActivity target;

    public SecretChatCreatingActivity_ViewBinding(SecretChatCreatingActivity target, View source) {
        this.target = target;
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SecretChatCreatingActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.toolbar = null;
    }
}
