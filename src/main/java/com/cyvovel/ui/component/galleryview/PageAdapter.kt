/*
 * Lets the gallery count pages, bind one into a slot, and query placeholder mode.
 */
package com.cyvovel.ui.component.galleryview

interface PageAdapter {

    fun isPlaceholder(): Boolean

    fun count(): Int

    fun bind(index: Int, target: GalleryView.PageSlot)
}
