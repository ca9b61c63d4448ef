/*
 * Relays Twilio remote-participant video track events to the CallPresenter and passes on only the
 * track publication. The participant argument is ignored in every handler, so tracks are tracked
 * per publication, not per participant.
 */
package unnamed

import com.cyvovel.component.calling.ParticipantListenerAdapter
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication

/**
 * Disabled, unpublished and unsubscribed tracks go to detachRemoteVideo; published and enabled
 * tracks go to attachRemoteVideo.
 */
class VideoTrackListener internal constructor(private val presenter: CallPresenter) : ParticipantListenerAdapter() {
    /**
     * Enable and disable events toggle the presenter's view of an already published track.
     */
    override fun onVideoTrackDisabled(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {
        presenter.detachRemoteVideo(publication)
    }

    override fun onVideoTrackEnabled(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {
        presenter.attachRemoteVideo(publication)
    }

    /**
     * Publishing attaches at once, without checking whether the track is enabled.
     */
    override fun onVideoTrackPublished(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {
        presenter.attachRemoteVideo(publication)
    }

    override fun onVideoTrackSubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {
        // Unlike publishing, subscribing attaches only when the track reports enabled; a disabled
        // track is left detached here.
        if (track?.isEnabled == true) {
            presenter.attachRemoteVideo(publication)
        }
    }

    override fun onVideoTrackUnpublished(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {
        presenter.detachRemoteVideo(publication)
    }

    /**
     * Unsubscribing detaches whatever the track's enabled state is.
     */
    override fun onVideoTrackUnsubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {
        presenter.detachRemoteVideo(publication)
    }
}
