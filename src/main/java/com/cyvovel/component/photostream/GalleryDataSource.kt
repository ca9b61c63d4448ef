package com.cyvovel.component.photostream

import com.cyvovel.component.photostream.gallery.GalleryItem
import io.reactivex.Maybe
import io.reactivex.Single

interface GalleryDataSource {

    companion object

    val selectedCount: Int?

    fun loadAlbum(albumName: String): Single<List<GalleryItem>>

    /**
     * loadAlbums and loadPhotos return Maybe, while loadAlbum returns Single.
     */
    fun loadAlbums(): Maybe<List<GalleryItem>>

    fun loadPhotos(): Maybe<List<GalleryItem>>
}
