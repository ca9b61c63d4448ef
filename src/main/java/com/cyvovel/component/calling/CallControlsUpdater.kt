/*
 * Restyles the calling screen to match the remote video state. It does nothing unless the
 * presenter reports an active call. Otherwise one flag, taken from the remote video track, picks
 * between two layouts. The video layout uses translucent bars, white tints, a separate hangup
 * container and a separate duration label. The audio layout shows the participant photo, the
 * speaker controls, the hangup button and text-coloured tints. It then restarts or clears the
 * activity's timeout runnable, syncs the full-screen and video options, and hands off to a
 * CallActivityRefreshTask, which holds this updater only to reach the same activity.
 */
package com.cyvovel.component.calling

import android.graphics.Color
import android.support.design.widget.FloatingActionButton
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallingState
import unnamed.Tasks

/**
 * Makes call controls appear and disappear
 */
internal class CallControlsUpdater(internal val activity: CallingActivity) : Runnable {
    override fun run() {
        // Outside an active call the run is a no-op, so the layout keeps whatever state it had
        // before.
        if (activity.presenter.callingState == CallingState.ACTIVE_CALL) {
            val videoTrack = activity.presenter.remoteVideoTrack
            // A missing track counts as no video, so the audio layout is used until a remote track
            // exists and is enabled.
            val videoEnabled = if (videoTrack != null) videoTrack.isEnabled else false
            activity.findViewById<ImageView>(ViewIds.ivBack).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(ViewIds.callBar).setBackgroundColor(if (videoEnabled) activity.colorTransparent else Color.TRANSPARENT)
            // The visibility settings below come in exclusive pairs. For example, with video on,
            // fabHangup is GONE and hangupVideoContainer is VISIBLE; without video it is the
            // reverse.
            activity.findViewById<FloatingActionButton>(ViewIds.fabHangup).visibility = if (videoEnabled) View.GONE else View.VISIBLE
            activity.findViewById<LinearLayout>(ViewIds.speakerContainer).visibility = if (videoEnabled) View.GONE else View.VISIBLE
            activity.findViewById<LinearLayout>(ViewIds.hangupVideoContainer).visibility = if (videoEnabled) View.VISIBLE else View.GONE
            activity.findViewById<TextView>(ViewIds.tvCallDuration).visibility = if (videoEnabled) View.GONE else View.VISIBLE
            activity.findViewById<TextView>(ViewIds.tvCallDurationVideo).visibility = if (videoEnabled) View.VISIBLE else View.GONE
            activity.findViewById<ImageView>(ViewIds.participantPhoto).visibility = if (videoEnabled) View.GONE else View.VISIBLE
            activity.findViewById<FrameLayout>(ViewIds.toolbar).setBackgroundColor(if (videoEnabled) activity.colorTransparent else Color.TRANSPARENT)
            // One tint is shared by every icon and label below: white over video, the activity's
            // text colour otherwise.
            val tintColor = if (videoEnabled) Color.WHITE else activity.colorText
            activity.findViewById<ImageView>(ViewIds.ivBack).setColorFilter(tintColor)
            activity.findViewById<TextView>(ViewIds.participantName).setTextColor(tintColor)
            activity.findViewById<ImageView>(ViewIds.switchCamera).setColorFilter(tintColor)
            activity.findViewById<ImageView>(ViewIds.ivMute).setColorFilter(tintColor)
            activity.findViewById<TextView>(ViewIds.tvMute).setTextColor(tintColor)
            activity.findViewById<ImageView>(ViewIds.ivVideo).setColorFilter(tintColor)
            activity.findViewById<TextView>(ViewIds.tvVideo).setTextColor(tintColor)
            activity.findViewById<ImageView>(ViewIds.ivHeadset).setColorFilter(tintColor)
            activity.findViewById<TextView>(ViewIds.tvHeadset).setTextColor(tintColor)
            activity.findViewById<ImageView>(ViewIds.ivSpeaker).setColorFilter(tintColor)
            activity.findViewById<TextView>(ViewIds.tvSpeaker).setTextColor(tintColor)
            activity.showHeadset()
            // Any pending timeout is cancelled first, so each run either starts a fresh 5000 ms
            // countdown or leaves none pending.
            Tasks.cancelPending(activity.timeoutRunnable)
            if (videoEnabled) {
                Tasks.schedule(activity.timeoutRunnable, 5000L)
            } else {
                // Without video, full screen is switched off in the presenter and the timeout
                // stays cancelled.
                activity.presenter.setControlOption(CallControlOption.FULL_SCREEN, false)
            }
            // The video button follows the presenter's VIDEO option, which is separate from
            // whether the remote side is sending video.
            activity.setVideoEnabled(activity.presenter.isControlOptionEnabled(CallControlOption.VIDEO))
            activity.showLocalVideo(videoEnabled)
            activity.updateHangupButtons()

            // The remote video refresh goes through runOnUiThread after all the view changes above
            // have been applied.
            activity.runOnUiThread(CallActivityRefreshTask(this))
        }
    }

}
