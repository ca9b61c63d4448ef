/*
 * Zero-argument function that asks the wrapped gallery view to make its gallery visible.
 */
package com.cyvovel.component.photostream.gallery

import com.cyvovel.component.photostream.GalleryView2

internal class MakeGalleryVisibleReference(private val receiver: GalleryView2) : Function0<Unit> {
  override fun invoke() {
    receiver.makeGalleryVisible()
  }
}
