/*
 * Declares what a calling screen offers to the code that runs a call. This covers showing each
 * call state, switching media (video, mute, speaker, full screen, volume), creating local tracks
 * and camera holders, connecting a Twilio Room, and checking permissions and the headset.
 */
package com.cyvovel.component.calling

import com.cyvovel.model.entity.call.CallingState
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.Room
import com.twilio.video.VideoCapturer

interface CallSession {

    fun setVideoEnabled(enabled: Boolean)

    fun showAlreadyOnCall()

    fun refreshRemoteVideo()

    fun showIncomingCall()

    fun stopVideo()

    fun showRingingState()

    fun setFullScreen(enabled: Boolean)

    fun setMuted(muted: Boolean)

    fun dismissCall()

    fun showConnectingState()

    /**
     * The result may be null, so callers must handle a call with no local video track.
     */
    fun createLocalVideoTrack(enabled: Boolean, cameraCapturer: VideoCapturer): LocalVideoTrack?

    fun createCameraHolder(cameraSource: CameraCapturer.CameraSource): CameraSwitcher

    fun connectRoom(connectOptions: ConnectOptions, roomListener: RoomEventAdapter): Room

    fun setVolume(volume: Float)

    fun showActiveCall(startTime: Long)

    /**
     * The new state arrives together with a pause duration, so implementations can update both in
     * one call.
     */
    fun setCallState(state: CallingState, pauseDuration: Long)

    fun showRecording(startTime: Long)

    fun setSpeakerEnabled(enabled: Boolean)

    fun close()

    fun showNoAnswer()

    fun showCallEnded()

    fun showHeadset()

    fun canRecordAudio(): Boolean

    fun isHeadsetPlugged(): Boolean

    val isVideoSupported: Boolean

    /**
     * The default getter of localAudioTrack calls this on every read, so repeated calls should
     * return the existing track.
     */
    fun setupLocalTracks(): LocalAudioTrack?

    /** The audio track of the call, created on first use. */
    val localAudioTrack: LocalAudioTrack?
        get() = setupLocalTracks()

    fun requestPermissions()

    fun hasCameraPermission(): Boolean

    fun onRecordingStopped()

    fun onCallEnded()

    fun showSpeaker()

    fun updateHangupButtons()
}
