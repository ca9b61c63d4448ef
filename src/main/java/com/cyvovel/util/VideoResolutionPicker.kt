/*
 * Picks one resolution name by searching for substrings in the string of available resolutions.
 */
package com.cyvovel.util

import kotlin.text.contains

class VideoResolutionPicker(availableVideoResolutions: String) {
    private val resolutions: String = availableVideoResolutions

    /**
     * The order is hls2m whenever listed, then 720p only if preferHigh, then 480p, else original.
     * For example, "480p,720p" with preferHigh false gives 480p.
     */
    fun pickResolution(preferHigh: Boolean): String {
        if (resolutions.contains("hls2m")) {
            return "hls2m"
        }
        return if (preferHigh && resolutions.contains("720p"))
            "720p"
        else
            if (resolutions.contains("480p")) "480p"

            else "original"
    }

    companion object

}
