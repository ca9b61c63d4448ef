/*
 * Each click calls presenter.setVisible with true when the info view is absent or not VISIBLE, and
 * with false when it is shown.
 */
package com.cyvovel.component.photostream.gallery

import android.view.View
import com.cyvovel.ViewIds

class InfoToggleClickListener(private val fragment: PhotoStreamGalleryFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val infoView = fragment.view?.findViewById<PhotoStreamInfoView>(ViewIds.infoView)
        fragment.presenter.setVisible(infoView == null || infoView.visibility != View.VISIBLE)
    }
}
