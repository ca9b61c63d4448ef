package com.cyvovel.util

/**
 * The resolutions a video is offered in; picks one as VideoResolutionPicker does.
 */
class VideoResolution(private val resolutions: List<String>?) {
    fun pickResolution(preferHigh: Boolean): String =
        VideoResolutionPicker(resolutions?.joinToString(",") ?: "").pickResolution(preferHigh)
}
