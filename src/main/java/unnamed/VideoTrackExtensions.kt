/*
 * Removes every renderer currently attached to the video track.
 */
package unnamed

import com.twilio.video.VideoTrack

fun VideoTrack.clearRenderers() {
    this.renderers.iterator().forEach {
        removeRenderer(it)
    }
}
