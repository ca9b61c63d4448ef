/*
 * Passes each received item list to showItemsById, using the selected item's id read at each call,
 * not at construction.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.ValueConsumer

internal class ItemsUpdateConsumer(private val model: GalleryPresenter) : ValueConsumer<List<PhotoStreamImageModel>> {
  override fun accept(t: List<PhotoStreamImageModel>) {
    model.showItemsById(t, model.selectedItem.id)
  }
}
