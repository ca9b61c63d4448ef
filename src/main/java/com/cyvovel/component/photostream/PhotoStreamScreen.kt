/*
 * Screen-level contract for the photo stream. It covers back navigation with an optional id and
 * follow-up action, and opening grid, profile or answers. It also handles thumbnail clicks and
 * downloads, and defers work through runWhenReady.
 */
package com.cyvovel.component.photostream

import android.graphics.Bitmap
import android.widget.ImageView
import unnamed.PhotoStreamThumbnailModel

interface PhotoStreamScreen {

    fun goBack(pageId: String? = null, action: (() -> Unit)? = null)

    fun openGrid()

    fun itemClicked(photoStreamThumbnailModel: PhotoStreamThumbnailModel, bitmap: Bitmap?, imageView: ImageView?)

    fun closeScreen()

    /**
     * openProfile takes the user id first, then the user name.
     */
    fun openProfile(userId: String, userName: String)

    fun runWhenReady(action: () -> Unit)

    /**
     * mimeType may be null.
     */
    fun downloadFile(url: String, name: String, mimeType: String?)

    fun openAnswers(postId: String)
}
