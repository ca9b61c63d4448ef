/*
 * Binds MediaPickerFTUEView's topFTUEView and bottomFTUEView from a source view by their layout
 * ids. Each lookup throws if its id is missing. unbind nulls both fields and throws
 * IllegalStateException if it has already run.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MediaPickerFTUEView_ViewBinding implements Unbinder {

    private MediaPickerFTUEView target;

    public MediaPickerFTUEView_ViewBinding(MediaPickerFTUEView target, View source) {

        this.target = target;

        target.topFTUEView = Utils.findRequiredView(source, R.id.ftue_top_layout, "field 'topFTUEView'");
        target.bottomFTUEView = Utils.findRequiredView(source, R.id.ftue_bottom_layout, "field 'bottomFTUEView'");
    }

    @Override
    public void unbind() {

        MediaPickerFTUEView target = this.target;
        // A cleared target marks this binding as already unbound, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topFTUEView = null;
        target.bottomFTUEView = null;
    }
}
