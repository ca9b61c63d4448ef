package com.cyvovel.ui.fragment.base

import io.reactivex.functions.Consumer

/**
 * Calls pagination method when scrolling reaches the end of the list
 */
internal class AlbumSearchConsumer(
        private val fragment: AlbumListFragment,
        private val nextUrl: String?
) : Consumer<Int> {

    /**
     * The scroll position is ignored. The page URL is fixed when the consumer is created.
     */
    override fun accept(position: Int) {
        fragment.loadAlbums(nextUrl)
    }
}
