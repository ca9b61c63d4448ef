package com.cyvovel.component.photostream

import android.graphics.Bitmap
import android.widget.ImageView
import unnamed.PhotoStreamThumbnailModel

interface PhotoStreamScreen {

    /**
     * Both arguments default to null.
     */
    fun goBack(pageId: String? = null, action: (() -> Unit)? = null)

    fun openGrid()

    fun itemClicked(photoStreamThumbnailModel: PhotoStreamThumbnailModel, bitmap: Bitmap?, imageView: ImageView?)

    fun closeScreen()

    /**
     * openUrl takes wikiThreadUrl first; showDialog takes it last, after friendlyAppThreadRef.
     */
    fun openProfile(userId: String, userName: String)

    fun runWhenReady(action: () -> Unit)

    fun showDialog(message: String, friendlyAppThreadRef: String, wikiThreadUrl: String?)

    fun openAnswers(postId: String)
}
