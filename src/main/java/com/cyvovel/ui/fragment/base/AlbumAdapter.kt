/*
 * Feeds the fragment's album list to a RecyclerView. The list is read live on every count and
 * bind, so the adapter always reflects the fragment's current albums. The fragment builds each
 * row's content, and the adapter attaches a listener that reports the clicked album.
 */
package com.cyvovel.ui.fragment.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyvovel.model.entity.AlbumDetails
import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.AlbumsFragment

class AlbumAdapter(val fragment : AlbumListFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return fragment.albums.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent but not attached, because RecyclerView attaches the row
        // itself.
        val view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.itm_album_details, viewGroup, false)
        return AlbumsFragment.AlbumViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val album = fragment.albums[position]
        val albumViewHolder = holder as AlbumsFragment.AlbumViewHolder
        // createItemView returns the view that takes the click; a new listener is set on every
        // bind so a recycled row reports its new album rather than its old one.
        fragment.createItemView(album as AlbumDetails, albumViewHolder, position).setOnClickListener(AlbumClickListener(this, album))
    }

}
