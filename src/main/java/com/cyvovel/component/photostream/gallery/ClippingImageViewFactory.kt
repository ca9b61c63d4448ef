/*
 * Supplies a ClippingImageView on each call from the presenter that the PhotoStreamActivity
 * component builds around the fragment; a null result throws NullPointerException.
 */
package com.cyvovel.component.photostream.gallery

import com.cyvovel.component.photostream.PhotoStreamActivity
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import unnamed.PhotoStreamGalleryFactory

class ClippingImageViewFactory(private val fragment: PhotoStreamGalleryFragment) : () -> ClippingImageView {

    override fun invoke(): ClippingImageView {
        val context = fragment.activity as PhotoStreamActivity
        return context.photoStreamComponent
                .providePresenter(PhotoStreamGalleryFactory(fragment))
                .getClippingImageView()!!
    }
}
