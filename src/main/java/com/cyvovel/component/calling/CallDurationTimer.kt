/*
 * Shows the time since callStartTime in both the audio and video duration labels, then posts
 * itself again one second later, so it keeps ticking once started.
 */
package com.cyvovel.component.calling

import android.text.format.DateUtils
import android.widget.TextView
import com.cyvovel.ViewIds
import unnamed.Tasks

class CallDurationTimer internal constructor(private val activity: CallingActivity) : Runnable {

    override fun run() {
        val delta = System.currentTimeMillis() - activity.callStartTime
        // Milliseconds become whole seconds first. For example, 75000 ms gives 75 s, which is
        // formatted as 01:15.
        DateUtils.formatElapsedTime(null, delta / 1000).also { callDuration ->
            activity.findViewById<TextView>(ViewIds.tvCallDuration)?.text = callDuration
            activity.findViewById<TextView>(ViewIds.tvCallDurationVideo)?.text = callDuration
        }
        Tasks.postDelayed(this, 1000)
    }
}
