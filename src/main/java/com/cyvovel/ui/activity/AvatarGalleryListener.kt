/*
 * Ties the avatar gallery's drag gestures to the screen: scaling fades the background and action
 * bar, and a dismiss closes the screen through its back button.
 */
package com.cyvovel.ui.activity

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.galleryview.DismissListener

class AvatarGalleryListener(private val activity: AvatarActivity) : DismissListener {
    override fun onScale(alpha: Float) {
        if (!activity.isDismissing) {
            var alphaInt = (255 * alpha).toInt()
            // Negative alpha is clamped, so alpha -0.1 gives -25, which becomes 0.
            if (alphaInt < 0) {
                alphaInt = 0
            }
            activity.backgroundDrawable?.alpha = alphaInt
            activity.findViewById<LinearLayout>(ViewIds.action_bar).alpha = alpha
        }
    }

    override fun onDismiss() {
        // The flag is set first, so later onScale calls leave the fading views alone while the
        // screen closes.
        activity.isDismissing = true
        activity.findViewById<ImageView>(ViewIds.ivBack).callOnClick()
    }
}
