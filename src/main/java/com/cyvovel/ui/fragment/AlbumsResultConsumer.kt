/*
 * Passes a loaded albums response to AlbumsFragment.onAlbumsLoaded with true, but only while the
 * fragment is visible; otherwise the result is dropped.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.Albums
import unnamed.ApiResponse
import unnamed.ValueConsumer

class AlbumsResultConsumer(private val owner: AlbumsFragment) : ValueConsumer<ApiResponse<Albums>> {

    override fun accept(result: ApiResponse<Albums>) {
        if (owner.isVisible) {
            owner.onAlbumsLoaded(result, true)
        }
    }
}
