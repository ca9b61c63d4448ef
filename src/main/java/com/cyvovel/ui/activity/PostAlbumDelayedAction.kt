/*
 * Adds the post to the named album only when the network check passes. A null album name throws at
 * the assertion.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Action
import unnamed.NetworkUtils

internal class PostAlbumDelayedAction constructor(private val activity: PostAlbumActivity, private val albumName: String?) : Action {
	override fun run() {
		if (NetworkUtils.ensureConnected(this.activity)) {
			PostAlbumActivity.addPostToAlbum(this.activity, this.albumName!!)
		}
	}
}
