package unnamed

import com.cyvovel.component.calling.RoomEventAdapter
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException

/**
 * Events of the video room of the current call: joining, the other side arriving or leaving, and
 * a failed connection.
 */
internal class CallRoomListener(private val presenter: CallPresenter) : RoomEventAdapter() {

    override fun onConnected(room: Room) {
        presenter.onRoomConnected(room)
    }

    override fun onConnectFailure(room: Room, e: TwilioException) {
        Logger.logError(e)
        presenter.deleteVoiceMessage()
    }

    override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
        presenter.onParticipantConnected(participant)
    }

    /** The other side left, so the call is over. */
    override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
        presenter.disconnectCall()
    }
}
