/*
 * A no-op base for Room.Listener: each callback it declares is empty, so subclasses override only
 * the room events they handle.
 */
package com.cyvovel.component.calling

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException

open class RoomEventAdapter : Room.Listener {
    override fun onRecordingStopped(room: Room) {

    }

    override fun onRecordingStarted(room: Room) {

    }

    override fun onConnected(room: Room) {

    }

    override fun onConnectFailure(room: Room, e: TwilioException) {

    }

    override fun onReconnecting(room: Room, e: TwilioException) {

    }

    override fun onReconnected(room: Room) {

    }

    /**
     * Only this callback's exception is nullable, so an override must handle a disconnect that
     * arrives without an error.
     */
    override fun onDisconnected(room: Room, e: TwilioException?) {

    }

    override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {

    }

    override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {

    }
}
