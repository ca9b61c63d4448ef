package com.cyvovel.ui.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

public class PhotoPreviewCell_ViewBinding implements Unbinder {

    private PhotoPreviewCell target;

    public PhotoPreviewCell_ViewBinding(PhotoPreviewCell target, View source) {
        this.target = target;

        // All four views must exist in itm_image_preview; the quoted string names the field being
        // filled.
        target.ivPhotoPreview= ViewFinder.findRequiredViewAsType(source, R.id.ivPhotoPreview, "field 'ivPhotoPreview'", ImageView.class);
        target.ibRemove= ViewFinder.findRequiredViewAsType(source, R.id.ibRemove, "field 'ibRemove'", ImageView.class);
        target.edit= ViewFinder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
        target.gifLabel= ViewFinder.findRequiredViewAsType(source, R.id.gif_label, "field 'gifLabel'", ImageView.class);
    }

}
