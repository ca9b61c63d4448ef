/*
 * Switches the calling screen to its call-ended state, then notifies the activity. It shows a
 * transparent toolbar and hides the back button, camera switch, both call bars, the duration and
 * both video views. It also shows the participant photo and a call-ended status, and calls
 * onCallEnded last. It touches views, so it must run on the UI thread.
 */
package com.cyvovel.component.calling

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.twilio.video.VideoView

internal class CallEndedUiUpdater(private val activity: CallingActivity) : Runnable {
    /**
     * Each lookup is cast to a non-null view type and throws if the ID is missing or has another
     * type. The exception is tvCallDuration, whose nullable cast and safe call skip that step when
     * no such view exists.
     */
    override fun run() {
        (activity.findViewById<View>(ViewIds.toolbar) as FrameLayout).visibility = View.VISIBLE

        (activity.findViewById<View>(ViewIds.toolbar) as FrameLayout)
                .setBackgroundColor(Color.TRANSPARENT)
        (activity.findViewById<View>(ViewIds.ivBack) as ImageView).visibility = View.GONE
        (activity.findViewById<View>(ViewIds.switchCamera) as ImageView).visibility = View.GONE
        (activity.findViewById<View>(ViewIds.participantName) as TextView)
                .setTextColor(activity.colorText)

        (activity.findViewById<View>(ViewIds.voiceIncomingCallBar) as RelativeLayout).visibility = View.GONE
        (activity.findViewById<View>(ViewIds.callBar) as LinearLayout).visibility = View.GONE
        (activity.findViewById<View>(ViewIds.tvCallStatus) as TextView).setText(R.string.calling_action_call_ended)
        (activity.findViewById<View>(ViewIds.tvCallStatus) as TextView).visibility = View.VISIBLE

        (activity.findViewById<View>(ViewIds.tvCallDuration) as TextView?)?.visibility = View.GONE

        (activity.findViewById<View>(ViewIds.cameraOverlay) as VideoView).visibility = View.GONE
        (activity.findViewById<View>(ViewIds.participantPhoto) as ImageView).visibility = View.VISIBLE
        (activity.findViewById<View>(ViewIds.fullScreenVideo) as VideoView).visibility = View.GONE

        // This call comes only after every view above is set, so onCallEnded sees the ended
        // layout.
        activity.onCallEnded()
    }
}
