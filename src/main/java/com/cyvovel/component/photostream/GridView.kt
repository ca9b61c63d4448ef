package com.cyvovel.component.photostream

import unnamed.PhotoStreamThumbnailModel
import unnamed.ffa

interface GridView {

    /**
     * setItems and appendItems both take PhotoStreamThumbnailModel lists.
     */
    fun appendItems(items: List<PhotoStreamThumbnailModel>)

    fun error()

    fun hideRefreshing()

    fun observeClicks(): ffa

    fun resetScroll()

    fun setItems(items: List<PhotoStreamThumbnailModel>)

    fun showEmptyState()

    fun showToast(message: String)
}
