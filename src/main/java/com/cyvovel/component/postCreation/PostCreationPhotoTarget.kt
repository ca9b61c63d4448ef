package com.cyvovel.component.postCreation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.AlbumPicker
import com.cyvovel.ui.component.PhotoPreviewCell
import unnamed.Lg
import unnamed.yg

class PostCreationPhotoTarget(private val activity: PostCreationActivity)
    : yg<Bitmap>() {

    /**
     * The preview is fitted to the bitmap's width and height before the bitmap is set, and the
     * album picker is shown only after that.
     */
    override fun a(resource: Bitmap, transition: Lg<in Bitmap>?) {
        PhotoPreviewCell.fitPreviewSize(activity.findCachedViewById(ViewIds.ivPhotoPreview) as ImageView,
                resource.width, resource.height)
        (activity.findCachedViewById(ViewIds.ivPhotoPreview) as ImageView)
                .setImageBitmap(resource)
        (activity.findCachedViewById(ViewIds.albumPicker) as AlbumPicker).visibility = View.VISIBLE
    }

    /**
     * Leaves the preview and picker unchanged.
     */
    override fun b(drawable: Drawable?) {

    }

}
