/*
 * Ties ExoPlayer events to the video screen. Buffering toggles the progress bar, and a playback
 * error is logged and shown in a dialog whose button finishes the activity.
 */
package com.cyvovel.ui.component.video

import android.widget.ProgressBar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.pro.R
import unnamed.DialogHelper
import unnamed.Logger

class PlayerEventListener(internal val activity: VideoViewActivity) : Player.EventListener {

	override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
		// The progress bar is shown only while buffering (state 2).
		activity.findViewById<ProgressBar>(ViewIds.progressBar).setVisible(Player.STATE_BUFFERING == playbackState)
	}

	override fun onPlayerError(error: ExoPlaybackException) {
		Logger.error(error)
		// FinishOnClickListener reaches the activity through this listener's activity field.
		DialogHelper.showMessageDialog(activity, activity.getString(R.string.video_error_cant_play_video), FinishOnClickListener(this))
	}
}
