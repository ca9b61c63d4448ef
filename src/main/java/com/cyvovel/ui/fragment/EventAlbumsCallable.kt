/*
 * Loads album lists for an AlbumsFragment. It uses the event's albums when an event is set,
 * otherwise the group's or contact's albums by group id.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.entity.Albums
import java.util.concurrent.Callable
import unnamed.AlbumApi
import unnamed.ApiResponse

class EventAlbumsCallable(private val owner: AlbumsFragment) : Callable<ApiResponse<Albums>> {
    override fun call(): ApiResponse<Albums> {
        return if (owner.event == null) {
            AlbumApi.getGroupOrContactAlbums(owner.group?._id())
        } else {
            AlbumApi.getEventAlbums(owner.event?.id)
        }
    }

}
