package unnamed

import android.widget.SeekBar
import com.cyvovel.ui.component.audio.AudioPlayerInstance

class PlayerSeekBarListener : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Seeking happens only on release, as a fraction of max. For example, 30 of 120 gives
        // 0.25.
        AudioPlayerInstance.getInstance().service.seekTo(seekBar.progress.toFloat() / seekBar.max)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Changes made in code are ignored. Only user drags update the shown progress.
        if (fromUser) {
            AudioPlayerInstance.getInstance().service.updateProgress(progress.toFloat() / seekBar.max)
        }
    }
}
