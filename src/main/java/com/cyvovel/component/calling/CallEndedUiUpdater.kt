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

/**
 * Touches views, so it must run on the main thread. Every cast except tvCallDuration is non-null
 * and throws if that view is missing.
 */
internal class CallEndedUiUpdater(private val activity: CallingActivity) : Runnable {
    override fun run() {
        (activity.findCachedViewById(ViewIds.toolbar) as FrameLayout).visibility = View.VISIBLE

        (activity.findCachedViewById(ViewIds.toolbar) as FrameLayout)
                .setBackgroundColor(Color.TRANSPARENT)
        (activity.findCachedViewById(ViewIds.ivBack) as ImageView).visibility = View.GONE
        (activity.findCachedViewById(ViewIds.switchCamera) as ImageView).visibility = View.GONE
        (activity.findCachedViewById(ViewIds.participantName) as TextView)
                .setTextColor(activity.callEndedColor)

        (activity.findCachedViewById(ViewIds.voiceIncomingCallBar) as RelativeLayout).visibility = View.GONE
        (activity.findCachedViewById(ViewIds.callBar) as LinearLayout).visibility = View.GONE
        (activity.findCachedViewById(ViewIds.tvCallStatus) as TextView).setText(R.string.calling_action_call_ended)
        (activity.findCachedViewById(ViewIds.tvCallStatus) as TextView).visibility = View.VISIBLE

        (activity.findCachedViewById(ViewIds.tvCallDuration) as TextView?)?.visibility = View.GONE

        (activity.findCachedViewById(ViewIds.cameraOverlay) as VideoView).visibility = View.GONE
        (activity.findCachedViewById(ViewIds.participantPhoto) as ImageView).visibility = View.VISIBLE
        (activity.findCachedViewById(ViewIds.fullScreenVideo) as VideoView).visibility = View.GONE

        // Called last, once the call-ended layout is in place.
        activity.onCallEnded()
    }
}
