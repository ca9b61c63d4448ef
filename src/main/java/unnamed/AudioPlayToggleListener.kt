package unnamed

import com.cyvovel.ui.component.audio.AudioPlayerInstance
import com.cyvovel.ui.component.audio.FeedAudioPlayerView

internal class AudioPlayToggleListener internal constructor(private val autoPlay: Boolean, private val audioUrl: String, private val audioName: String, private val view: FeedAudioPlayerView) : FeedAudioPlayerView.OnPlayClickListener {
    override fun onClick() {
        // Does nothing while the player service is unbound or autoPlay is set.
        if (AudioPlayerInstance.isBound() && !autoPlay) {
            val manager = AudioPlayerInstance.getInstance()
            val player = manager.getService()
            if (player.isCurrent(audioUrl)) {
                // For the current source, toggles only once prepared, so clicks during preparation
                // are ignored.
                if (!player.isNotPrepared()) {
                    player.togglePlayback()
                }
            } else {
                // A different source clears the player before loading and starting the new URL.
                player.clear()
                player.setSource(audioUrl, audioName, view)
                player.togglePlayback()
            }
        }
    }
}
