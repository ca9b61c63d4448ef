/*
 * Error listener that calls the popup's dismissOrShowNext for every video error and always returns
 * true.
 */
package com.cyvovel.ui.component.chat

import com.cyvovel.ui.component.TextureVideoView

internal class VideoErrorHandler(private val owner: PreviewTaskConsumer) : TextureVideoView.ErrorListener {

    override fun onError(throwable: Throwable): Boolean {
        owner.popup.dismissOrShowNext()
        return true
    }

}
