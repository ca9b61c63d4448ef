/*
 * Reports a clicked album's name, thumbnail URL and count to the fragment's album listener, which
 * is looked up at click time; with no listener the click does nothing.
 */
package com.cyvovel.ui.fragment.base

import android.view.View

import com.cyvovel.model.entity.AlbumDetails

class AlbumClickListener(private val adapter: AlbumAdapter, private val album: AlbumDetails) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = adapter.fragment.albumListener
        if (listener != null) {
            listener.onAlbumSelected(album.name, album.thumbnailImageUrl, album.count)
        }
    }

}
