/*
 * Hands each albums response straight to AlbumIdsFragment.onAlbumsLoaded with true, with no
 * visibility check.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.Albums
import unnamed.ApiResponse
import unnamed.ValueConsumer

class AlbumsUpdateConsumer(private val owner: AlbumIdsFragment) : ValueConsumer<ApiResponse<Albums>> {

    override fun accept(result: ApiResponse<Albums>) {
        owner.onAlbumsLoaded(result, true)
    }
}
