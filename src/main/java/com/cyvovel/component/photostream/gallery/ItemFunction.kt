/*
 * Lets a GalleryPageAdapter be used as an (Int) -> GalleryItem: calling it with an index returns
 * provider.itemAt for that index.
 */
package com.cyvovel.component.photostream.gallery

import com.cyvovel.ui.component.galleryview.GalleryPageAdapter

internal class ItemFunction(private val provider: GalleryPageAdapter) : (Int) -> GalleryItem {
    fun item(index: Int) = provider.itemAt(index)

    override fun invoke(index: Int): GalleryItem {
        return item(index)
    }

}
