/*
 * Follows a dismiss gesture. onScale fades the top bar and info view to the given alpha, and
 * onDismiss leaves through presenter.goBack. Both lookups need the fragment's view, or they throw.
 */
package com.cyvovel.component.photostream.gallery

import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.ui.component.galleryview.DismissListener

class GalleryAlphaListener(private val fragment: PhotoStreamGalleryFragment, private val imageId: String) : DismissListener {

    override fun onScale(alpha: Float) {
        val topView: LinearLayout = fragment.view!!.findViewById(ViewIds.topView)
        topView.alpha = alpha

        val infoView: PhotoStreamInfoView = fragment.view!!.findViewById(ViewIds.infoView)
        infoView.alpha = alpha
        // The activity background fades only while this listener's image is the current item.
        // Alpha 0.5 gives (0.5 * 255).toInt() = 127.
        if (fragment.presenter.isLoaded(imageId)) {
            (fragment.activity as PhotoStreamActivity).backgroundDrawable.alpha = (alpha * 255).toInt()
        }
    }

    override fun onDismiss() {
        fragment.presenter.goBack()
    }
}
