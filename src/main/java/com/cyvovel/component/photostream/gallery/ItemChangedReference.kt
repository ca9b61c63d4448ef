/*
 * Makes each item it is called with the presenter's selected item.
 */
package com.cyvovel.component.photostream.gallery

internal class ItemChangedReference(private val presenter: GalleryPresenter) : Function1<PhotoStreamImageModel, Unit> {
  override fun invoke(p1: PhotoStreamImageModel) {
    presenter.setSelectedItem(p1)
  }
}
