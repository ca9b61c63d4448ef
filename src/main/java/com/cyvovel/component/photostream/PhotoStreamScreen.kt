package com.cyvovel.component.photostream

import android.graphics.Bitmap
import android.widget.ImageView
import kotlin.jvm.functions.Function0
import unnamed.PhotoStreamThumbnailModel

interface PhotoStreamScreen {

    /**
     * Both arguments default to null.
     */
    fun goBack(pageId: String? = null, action: Function0<Unit>? = null)

    fun hideKeyboard()

    fun itemClicked(photoStreamThumbnailModel: PhotoStreamThumbnailModel, bitmap: Bitmap?, imageView: ImageView?)

    fun onResume2()

    /**
     * openUrl takes wikiThreadUrl first; showDialog takes it last, after friendlyAppThreadRef.
     */
    fun openUrl(wikiThreadUrl: String, friendlyAppThreadRef: String)

    fun runWhenReady(action: Function0<Unit>)

    fun showDialog(message: String, friendlyAppThreadRef: String, wikiThreadUrl: String)

    fun showMessage(message: String)
}
