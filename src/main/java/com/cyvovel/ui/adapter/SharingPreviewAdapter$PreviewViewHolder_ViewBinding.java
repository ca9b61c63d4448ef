/*
 * Finds the preview image and the remove button in an item view and assigns them to a
 * PreviewViewHolder, failing if either id is missing or is not an ImageView. unbind clears both
 * fields.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.pro.R;

public class SharingPreviewAdapter$PreviewViewHolder_ViewBinding implements Unbinder {
    private SharingPreviewAdapter$PreviewViewHolder target;

    public SharingPreviewAdapter$PreviewViewHolder_ViewBinding(SharingPreviewAdapter$PreviewViewHolder sharingPreviewAdapter$PreviewViewHolder, View view) {
        this.target = sharingPreviewAdapter$PreviewViewHolder;
        sharingPreviewAdapter$PreviewViewHolder.ivPhotoPreview = Utils.findRequiredViewAsType(view, R.id.ivPhotoPreview, "field 'ivPhotoPreview'", ImageView.class);
        sharingPreviewAdapter$PreviewViewHolder.ibRemoveAttachment = Utils.findRequiredViewAsType(view, R.id.ibRemove, "field 'ibRemoveAttachment'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call returns here, because the first one sets target to null.
        if (this.target == null) {
            return;
        }
        this.target.ivPhotoPreview = null;
        this.target.ibRemoveAttachment = null;
        this.target = null;
    }
}
