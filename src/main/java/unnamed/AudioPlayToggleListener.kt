/*
 * Handles the play button of a feed audio view by driving the shared player service. It does
 * nothing unless that service is bound and autoPlay is false.
 */
package unnamed

import com.cyvovel.ui.component.audio.AudioPlayerManager
import com.cyvovel.ui.component.audio.FeedAudioPlayerView

internal class AudioPlayToggleListener internal constructor(private val autoPlay: Boolean, private val objectId: String, private val audioUrl: String, private val view: FeedAudioPlayerView) : FeedAudioPlayerView.OnPlayClickListener {
    override fun onClick() {
        if (AudioPlayerManager.isBound() && !autoPlay) {
            val manager = AudioPlayerManager.getInstance()
            val player = manager.getService()
            if (player.isCurrent(objectId)) {
                // For the item already loaded, playback toggles only once the player is prepared,
                // and earlier clicks are dropped.
                if (!player.isNotPrepared) {
                    player.togglePlayback()
                }
            } else {
                // The player holds some other item, so it is cleared before this item's source is
                // set and started.
                player.clear()
                player.setSource(objectId, audioUrl, view)
                player.togglePlayback()
            }
        }
    }
}
