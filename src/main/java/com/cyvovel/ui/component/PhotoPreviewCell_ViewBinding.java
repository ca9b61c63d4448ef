/*
 * Binding helper that finds the preview, remove, edit and GIF badge image views of a
 * PhotoPreviewCell by id and stores them in its fields; each lookup throws if the view is missing
 * or not an ImageView.
 */
package com.cyvovel.ui.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PhotoPreviewCell_ViewBinding implements Unbinder {

    private PhotoPreviewCell target;

    public PhotoPreviewCell_ViewBinding(PhotoPreviewCell target, View source) {
        this.target = target;

        target.ivPhotoPreview= Utils.findRequiredViewAsType(source, R.id.ivPhotoPreview, "field 'ivPhotoPreview'", ImageView.class);
        target.ibRemove= Utils.findRequiredViewAsType(source, R.id.ibRemove, "field 'ibRemove'", ImageView.class);
        target.edit= Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
        target.gifLabel= Utils.findRequiredViewAsType(source, R.id.gif_label, "field 'gifLabel'", ImageView.class);
    }

    @Override
    public void unbind() {
        // unbind clears only the reference to the cell, leaving its view fields in place, and
        // throws when called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
