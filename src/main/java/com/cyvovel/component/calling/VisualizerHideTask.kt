/*
 * Does the same as VisualizerHideRunnable: it sets the visualizer INVISIBLE, so it keeps its
 * space, and must run on the UI thread.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.ui.component.audio.VoiceSinVisualizer

internal class VisualizerHideTask(private val activity: CallingActivity) : Runnable {
    override fun run() {
        (activity.findViewById<View>(ViewIds.visualizer) as VoiceSinVisualizer).visibility = View.INVISIBLE
    }
}
