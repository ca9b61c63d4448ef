package com.cyvovel.component.photostream.gallery

import com.cyvovel.ui.component.galleryview.GalleryItemProvider

/**
 * Exposes the provider's getItem as an (Int) -> GalleryItem lookup by index.
 */
internal class ItemFunction(private val provider: GalleryItemProvider) : (Int) -> GalleryItem {
    fun item(index: Int) = provider.getItem(index)

    override fun invoke(index: Int): GalleryItem {
        return item(index)
    }

}
