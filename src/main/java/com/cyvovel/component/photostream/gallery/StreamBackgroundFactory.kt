/*
 * Creates a ColorDrawable in the stream background color on each call. It throws
 * NullPointerException when the fragment has no activity.
 */
package com.cyvovel.component.photostream.gallery

import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import com.cyvovel.pro.R

class StreamBackgroundFactory(private val fragment: PhotoStreamGalleryFragment) : () -> ColorDrawable {

    override fun invoke(): ColorDrawable {
        val context = fragment.activity!!
        val color = ContextCompat.getColor(context, R.color.stream_background)
        return ColorDrawable(color)
    }
}
