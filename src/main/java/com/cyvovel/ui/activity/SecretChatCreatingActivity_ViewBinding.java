package com.cyvovel.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.Fc;

public class SecretChatCreatingActivity_ViewBinding implements Unbinder {
    private SecretChatCreatingActivity target;

    public SecretChatCreatingActivity_ViewBinding(SecretChatCreatingActivity target, View source) {
        this.target = target;
        target.container = Fc.c(source, R.id.container, "field 'container'", FrameLayout.class);
        target.toolbar = Fc.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
