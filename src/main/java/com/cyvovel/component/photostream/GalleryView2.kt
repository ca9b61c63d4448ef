/*
 * Contract for the gallery view. It exposes loading, scroll and selection events as streams, and
 * takes commands to show items, images and progress. It can also show error, offline and poll
 * states.
 */
package com.cyvovel.component.photostream

import android.graphics.Bitmap
import com.cyvovel.component.photostream.gallery.GalleryItem
import io.reactivex.Completable
import io.reactivex.Observable

interface GalleryView2 {

    fun clearSelection()

    fun error()

    fun observeLoading(): Completable

    fun observeScroll(): Completable

    fun observeSelection(): Observable<GalleryItem>

    fun showPoll()

    fun makeGalleryVisible()

    fun showOfflineMessage()

    fun setLoading(loading: Boolean)

    /**
     * Takes the selected count first, then the total.
     */
    fun setProgress(selectedCount: Int, total: Int)

    fun showGalleryItem(current: GalleryItem)

    fun showImage(itemId: String, bitmap: Bitmap?, setVisible: Boolean)

    fun showItems(items: List<GalleryItem>, position: Int)

    fun showProgress()
}
