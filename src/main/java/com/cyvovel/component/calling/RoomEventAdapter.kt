package com.cyvovel.component.calling

import com.twilio.video.Room

/**
 * Both recording callbacks are empty so that subclasses only need to override what they use.
 */
open class RoomEventAdapter : Room.Listener {
    override fun onRecordingStopped(room: Room) {

    }

    override fun onRecordingStarted(room: Room) {

    }
}
