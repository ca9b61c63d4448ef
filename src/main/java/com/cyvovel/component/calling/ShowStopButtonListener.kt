/*
 * Turns the right floating button into a stop control: it swaps the icon and label, shows the
 * visualizer, and rebinds the button's click to StopCallClickListener.
 */
package com.cyvovel.component.calling

import com.cyvovel.ui.component.audio.VoiceSinVisualizer

import android.support.design.widget.FloatingActionButton
import android.view.View
import android.widget.CheckedTextView

import com.cyvovel.ViewIds
import com.cyvovel.pro.R

internal class ShowStopButtonListener(internal val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.findViewById<FloatingActionButton>(ViewIds.rightFab).setImageResource(R.drawable.ic_stop)
        activity.findViewById<CheckedTextView>(ViewIds.rightLabel).setText(R.string.calling_action_message_stop)
        activity.findViewById<VoiceSinVisualizer>(ViewIds.visualizer).show()
        // Replaces this listener, so the next tap reaches the stop handler, which gets this
        // instance in order to reach the activity.
        activity.findViewById<FloatingActionButton>(ViewIds.rightFab).setOnClickListener(StopCallClickListener(this))
    }
}
