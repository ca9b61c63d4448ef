package com.cyvovel.component.photostream

import com.cyvovel.component.photostream.gallery.GalleryItem
import unnamed.lfa
import unnamed.zfa

interface GalleryDataSource {

    companion object

    val selectedCount: Int?

    fun loadAlbum(albumName: String): zfa<List<GalleryItem>>

    /**
     * loadAlbums and loadPhotos return lfa, while loadAlbum returns zfa.
     */
    fun loadAlbums(): lfa<List<GalleryItem>>

    fun loadPhotos(): lfa<List<GalleryItem>>
}
