package com.cyvovel.component.photostream

import unnamed.PhotoStreamThumbnailModel
import io.reactivex.Maybe
import io.reactivex.Single

interface GalleryDataProvider {

    /**
     * loadItems returns Maybe; observeItems returns Single of the same list type.
     */
    fun loadItems(): Maybe<List<PhotoStreamThumbnailModel>>

    fun observeItems(): Single<List<PhotoStreamThumbnailModel>>
}
