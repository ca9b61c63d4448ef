package com.cyvovel.component.photostream

import unnamed.PhotoStreamThumbnailModel
import unnamed.lfa
import unnamed.zfa

interface GalleryDataProvider {

    /**
     * loadItems returns lfa; observeItems returns zfa of the same list type.
     */
    fun loadItems(): lfa<List<PhotoStreamThumbnailModel>>

    fun observeItems(): zfa<List<PhotoStreamThumbnailModel>>
}
