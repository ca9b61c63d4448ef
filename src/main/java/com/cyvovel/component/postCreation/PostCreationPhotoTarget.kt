/*
 * Receives a bitmap loaded by Glide and shows it as the single photo preview, then makes the album
 * picker visible. The preview ImageView is sized from the bitmap's width and height before the
 * bitmap is set on it.
 */
package com.cyvovel.component.postCreation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.AlbumPicker
import com.cyvovel.ui.component.PhotoPreviewCell
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

class PostCreationPhotoTarget(private val activity: PostCreationActivity)
    : SimpleTarget<Bitmap>() {

    /**
     * fitPreviewSize gets the raw bitmap dimensions, for example 1200 by 800, before
     * setImageBitmap runs on the same view.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        PhotoPreviewCell.fitPreviewSize(activity.findViewById<View>(ViewIds.ivPhotoPreview) as ImageView,
                resource.width, resource.height)
        (activity.findViewById<View>(ViewIds.ivPhotoPreview) as ImageView)
                .setImageBitmap(resource)
        (activity.findViewById<View>(ViewIds.albumPicker) as AlbumPicker).visibility = View.VISIBLE
    }

    /**
     * Clearing the load leaves the preview image view and album picker as they are.
     */
    override fun onLoadCleared(drawable: Drawable?) {

    }

}
