/*
 * View side of a call, driven by the presenter. It runs the call timer, shows and hides the camera
 * and other overlays, plays ringing sounds and sets the speakerphone. It shows incoming-call or
 * contact details and receives CallEvent notifications.
 */
package com.cyvovel.component.calling

import android.graphics.Point
import com.cyvovel.model.entity.Contact
import com.twilio.video.VideoView

interface CallView {

    val cameraOverlay: VideoView

    fun startCallTimer(startTime: Long)

    fun showCamera(point: Point?)

    fun setActivityListener(listener: CallActivityListener?)

    fun onCallEvent(callEvent: CallEvent)

    fun hideOverlays()

    fun startRinging()

    fun stop()

    fun playRingingSound(times: Int)

    fun setSpeakerphoneOn(on: Boolean)

    fun showIncoming(displayName: String, avatarUrl: String, textId: Int, show: Boolean, isIncoming: Boolean)

    fun showContact(contact: Contact?, position: Point?)
}
