/*
 * Passes each received item list to the presenter's showItemsById, paired with the id given at
 * construction.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.ValueConsumer

internal class BoundItemsConsumer(private val model: GalleryPresenter, private val itemId: String) :
ValueConsumer<List<PhotoStreamImageModel>> {
  override fun accept(t: List<PhotoStreamImageModel>) {
    model.showItemsById(t, itemId)
  }
}
