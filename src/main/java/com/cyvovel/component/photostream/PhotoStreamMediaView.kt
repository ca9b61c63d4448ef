/*
 * Contract for the single-media view: showing a photo, visibility, a per-item loaded check, and
 * user actions.
 */
package com.cyvovel.component.photostream

import android.graphics.Bitmap

interface PhotoStreamMediaView {

    fun destroy()

    fun isLoaded(itemId: String): Boolean

    fun goBack()

    fun download()

    fun votePoll()

    fun openGrid()

    fun openAnswers()

    fun setVisible(visible: Boolean)

    fun showPhoto(thumbnailsUrl: String, bitmap: Bitmap?)

    fun openAuthor()
}
