/*
 * Builds a VideoResolutionPicker from the owner's available resolutions, using an empty string
 * when null.
 */
package unnamed

import com.cyvovel.util.VideoResolutionPicker

internal class UserNameLambda(private val owner: PhotoStreamThumbnailModel) : () -> VideoResolutionPicker {

    override fun invoke(): VideoResolutionPicker {
        return VideoResolutionPicker(owner.availableResolutions ?: "")
    }
}
