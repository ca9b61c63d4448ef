/*
 * Creates a fresh VideoView on each invocation, with the calling service as its context.
 */
package com.cyvovel.component.calling

import com.twilio.video.VideoView

internal class VideoViewFactory(private val service: CallingService) : () -> VideoView {

    override fun invoke(): VideoView {
        return VideoView(service)
    }
}
