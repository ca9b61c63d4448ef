/*
 * Binds seven view fields of MediaPickerMediaCell from a source view by their layout ids. Each
 * lookup throws if the id is missing, and the typed lookups also cast the view to ImageView or
 * AnimatedCheckBox. unbind nulls every field and throws IllegalStateException if it has already
 * run, so one binding can be unbound only once.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MediaPickerMediaCell_ViewBinding implements Unbinder {

    private MediaPickerMediaCell target;

    public MediaPickerMediaCell_ViewBinding(MediaPickerMediaCell target, View source) {

        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
        // The view at R.id.checkbox must be an AnimatedCheckBox, because the cell calls its
        // applyChecked, setColor and setDrawMode.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AnimatedCheckBox.class);
        target.clickFrame = Utils.findRequiredView(source, R.id.clickFrame, "field 'clickFrame'");
        target.gifLabel = Utils.findRequiredViewAsType(source, R.id.gif_label, "field 'gifLabel'", ImageView.class);
        target.foreground = Utils.findRequiredView(source, R.id.foreground, "field 'foreground'");
    }

    @Override
    public void unbind() {

        MediaPickerMediaCell target = this.target;
        // A cleared target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.edit = null;
        target.playButton = null;
        target.checkBox = null;
        target.clickFrame = null;
        target.gifLabel = null;
        target.foreground = null;
    }
}
