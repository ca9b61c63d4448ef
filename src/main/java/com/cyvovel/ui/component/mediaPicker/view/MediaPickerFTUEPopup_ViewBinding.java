/*
 * Binds MediaPickerFTUEPopup's ftueView from a source view by id. The lookup casts the view to
 * MediaPickerFTUEView and throws if the id is missing. unbind nulls the field and may be called
 * only once.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MediaPickerFTUEPopup_ViewBinding implements Unbinder {

    private MediaPickerFTUEPopup target;

    public MediaPickerFTUEPopup_ViewBinding(MediaPickerFTUEPopup target, View source) {

        this.target = target;

        target.ftueView = Utils.findRequiredViewAsType(source, R.id.media_picker_ftue_view, "field 'ftueView'", MediaPickerFTUEView.class);
    }

    @Override
    public void unbind() {

        MediaPickerFTUEPopup target = this.target;
        // A second unbind call throws here, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ftueView = null;

    }
}
