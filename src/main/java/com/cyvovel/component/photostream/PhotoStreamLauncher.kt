package com.cyvovel.component.photostream

import android.app.Activity
import android.graphics.Bitmap
import unnamed.PhotoStreamThumbnailModel

/**
 * Opens a grid item in the photo stream screen that hosts the grid. Outside that screen the click
 * does nothing.
 */
object PhotoStreamLauncher {

    fun open(activity: Activity?, item: PhotoStreamThumbnailModel, bitmap: Bitmap?) {
        (activity as? PhotoStreamScreen)?.itemClicked(item, bitmap, null)
    }
}
