package com.cyvovel.component.calling

import com.cyvovel.ViewIds
import com.cyvovel.ui.component.audio.VoiceSinVisualizer

import android.view.View

/**
 * Hides the progress view that ShowStopButtonListener showed, then refreshes the remote video.
 */
internal class StopCallClickListener(private val buttonListener: ShowStopButtonListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        buttonListener.activity.findViewById<VoiceSinVisualizer>(ViewIds.visualizer).hide()
        buttonListener.activity.refreshRemoteVideo()
    }
}
