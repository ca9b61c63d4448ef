/*
 * Contract for thumbnail clicks, passing the model, an optional bitmap and an optional image view,
 * plus lifecycle and back.
 */
package com.cyvovel.component.photostream

import android.graphics.Bitmap
import android.widget.ImageView
import unnamed.PhotoStreamThumbnailModel

interface ItemClickHandler {

    fun destroy()

    fun itemClicked(photoStreamThumbnailModel: PhotoStreamThumbnailModel, bitmap: Bitmap?, view: ImageView? = null)

    fun start()

    fun goBack()
}
