/*
 * After confirmation, downloads the shown image in its large size, or does nothing when there is
 * no current URL.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.util.FileDownloader
import unnamed.ImageUrlBuilder

internal class ImageShareClickListener(private val activity: ImageViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = ImageViewActivity.getImageUrl()
        if (url != null) {
            val urlString = ImageUrlBuilder(url).largeUrl
            val lastIndex = url.lastIndexOf("/")
            // Takes the name after the last slash, so "a/b/pic.jpg" becomes "pic.jpg".
            val defaultName = url.substring(lastIndex).replace("/", "")
            FileDownloader.confirmAndDownload(activity, urlString, defaultName)
        }
    }
}
