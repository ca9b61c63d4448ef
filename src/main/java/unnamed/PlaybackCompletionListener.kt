/*
 * Refreshes the owner each time media playback finishes.
 */
package unnamed

import android.media.MediaPlayer

internal class PlaybackCompletionListener(private val owner: Refreshable) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        owner.refresh()
    }
}
