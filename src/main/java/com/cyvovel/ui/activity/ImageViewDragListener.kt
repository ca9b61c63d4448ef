/*
 * Fades the viewer's action bar and background while the image is dragged, and closes the viewer
 * on dismiss.
 */
package com.cyvovel.ui.activity

import android.widget.FrameLayout

import com.cyvovel.ViewIds
import com.cyvovel.ui.component.galleryview.DismissListener

class ImageViewDragListener(val activity: ImageViewActivity) : DismissListener {

    override fun onScale(alpha: Float) {
        var alphaInt = (255 * alpha).toInt()
        // The clamp keeps a negative alpha, such as -0.1 giving -25, from reaching the drawable
        // below 0.
        if (alphaInt < 0) {
            alphaInt = 0
        }
        activity.findViewById<FrameLayout>(ViewIds.action_bar).alpha = alpha
        ImageViewActivity.getBackgroundDrawable(activity)?.alpha = alphaInt
    }

    override fun onDismiss() {
        activity.onBackPressed()
    }
}
