/*
 * Contract for the grid view: full or appended thumbnail lists, a title for setup, and a load-more
 * signal as a Completable.
 */
package com.cyvovel.component.photostream

import unnamed.PhotoStreamThumbnailModel
import io.reactivex.Completable

interface GridView {

    fun appendItems(items: List<PhotoStreamThumbnailModel>)

    fun error()

    fun showOfflineMessage()

    fun observeLoadMore(): Completable

    fun hideProgress()

    fun setItems(items: List<PhotoStreamThumbnailModel>)

    fun showRetry()

    fun setupGrid(title: String)
}
