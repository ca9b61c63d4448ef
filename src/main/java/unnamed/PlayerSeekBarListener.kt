/*
 * Links a SeekBar to the shared audio player's service, converting progress into a fraction of
 * max, where 0 is the start and 1 is the end.
 */
package unnamed

import com.cyvovel.ui.component.audio.AudioPlayerManager
import android.widget.SeekBar

class PlayerSeekBarListener : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Seeks only once the drag ends. For example, progress 30 of max 120 seeks to 0.25.
        AudioPlayerManager.getInstance().service.seekTo(seekBar.progress.toFloat() / seekBar.max)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags update the shown time; progress changes made in code are ignored here.
        if (fromUser) {
            AudioPlayerManager.getInstance().service.updateTimeFromProgress(progress.toFloat() / seekBar.max)
        }
    }
}
