/*
 * Passes each click on its view to ImageViewActivity.onImageClicked.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class ImageViewClickListener(val activity: ImageViewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onImageClicked()
    }
}
