/*
 * Describes one photo stream thumbnail. For videos, it fills the resolution placeholder of the URL
 * template with a resolution picked by quality.
 */
package unnamed

import com.cyvovel.util.VideoResolution

data class PhotoStreamThumbnailModel(
    val id: String,
    val url: String,
    val aspectRatio: Float,
    val isVideo: Boolean = false,
    val mime: String? = null,
    private val videoUrlTemplate: String? = null,
    val availableResolutions: String? = null
) {
    private val videoResolution by lazy {
        VideoResolution(availableResolutions?.split(","))
    }

    fun buildVideoUrl(highQuality: Boolean): String? {
        // A null template returns null and never builds videoResolution.
        return videoUrlTemplate?.replace("{resolution}", videoResolution.pickResolution(highQuality))
    }
}
