/*
 * Butter Knife binding that finds shareOptionsContainer in source and stores it on the target,
 * failing if the id is missing. unbind only drops the target reference, and it throws if called
 * twice.
 */
package com.cyvovel.ui.component.inputView;

import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class BaseInputView_ViewBinding implements Unbinder {
    private BaseInputView target;

    public BaseInputView_ViewBinding(BaseInputView target, View source) {
        this.target = target;

        target.shareOptionsContainer = Utils.findRequiredView(source, R.id.shareOptionsContainer, "field 'shareOptionsContainer'");
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
