/*
 * Chooses which album list to fetch for an AlbumIdsFragment, checking sources in order: page, then
 * event, then group, then contacts.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.entity.Albums
import java.util.concurrent.Callable
import unnamed.AlbumApi
import unnamed.ApiResponse

class AlbumsByFilterCallable(private val owner: AlbumIdsFragment) : Callable<ApiResponse<Albums>> {

    override fun call(): ApiResponse<Albums> {
        return if (!TextUtils.isEmpty(owner.pageId)) {
            AlbumApi.getPageAlbums(owner.pageId)
        } else if (!TextUtils.isEmpty(owner.eventId)) {
            AlbumApi.getEventAlbums(owner.eventId)
        } else {

            // groupIds must be non-null once pageId and eventId are both empty, or the !! throws.
            val groupsNumber = owner.groupIds!!

            // Only the first group is used, so groupIds ["a", "b"] loads the albums of "a". An
            // empty list falls back to the "contacts" albums.
            if (groupsNumber.size > 0) {
                AlbumApi.getGroupOrContactAlbums(groupsNumber[0])
            } else {
                AlbumApi.getGroupOrContactAlbums("contacts")
            }
        }
    }
}
