package com.cyvovel.ui.fragment.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Loads the albums again when the feed changes ("feedUpdated"), as new posts may add photos.
 */
internal class FeedReceiver(private val fragment: AlbumListFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.loadData()
    }
}
