package com.cyvovel.ui.fragment.base

import com.cyvovel.model.entity.Albums
import unnamed.ApiResponse
import io.reactivex.functions.Consumer

/**
 * Passes the result of [AlbumsFetchCallable] to the fragment
 */
internal class AlbumsResultConsumer(private val fragment: AlbumListFragment) : Consumer<ApiResponse<Albums>> {

    /**
     * Always passes isRefresh false, so each page is appended rather than replacing the list.
     */
    override fun accept(res: ApiResponse<Albums>) {
        fragment.onAlbumsLoaded(res, false)
    }
}
