/*
 * Makes the voice visualizer visible when run. As a Runnable, it can be posted to a handler and
 * run later.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.audio.VoiceSinVisualizer

internal class ShowVisualizerRunnable(private val activity: CallingActivity) : Runnable {
    override fun run() {
        activity.findViewById<VoiceSinVisualizer>(ViewIds.visualizer).visibility = View.VISIBLE
    }
}
