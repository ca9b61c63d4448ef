package com.cyvovel.component.calling

import android.widget.ImageView

/**
 * Image view factory aware of call service
 */
internal class CallServiceImageViewFactory(private val service: CallingService) : () -> ImageView {
    /**
     * Each call builds a new ImageView with the service as its Context.
     */
    override operator fun invoke(): ImageView {
        return ImageView(service)
    }
}
