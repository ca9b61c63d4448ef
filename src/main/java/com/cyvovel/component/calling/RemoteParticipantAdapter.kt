/*
 * A no-op base for RemoteParticipant.Listener: every callback it declares has an empty body, so a
 * subclass overrides only the participant events it needs and the rest are dropped. It keeps no
 * state and holds no track references.
 */
package com.cyvovel.component.calling

import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException

open class RemoteParticipantAdapter : RemoteParticipant.Listener {
    override fun onAudioTrackDisabled(participant: RemoteParticipant, publication: RemoteAudioTrackPublication) {

    }

    override fun onAudioTrackEnabled(participant: RemoteParticipant, publication: RemoteAudioTrackPublication) {

    }

    override fun onAudioTrackPublished(participant: RemoteParticipant, publication: RemoteAudioTrackPublication) {

    }

    /**
     * Subscribed callbacks hand over the track itself. An override that plays or renders it must
     * keep its own reference, because nothing is stored here.
     */
    override fun onAudioTrackSubscribed(participant: RemoteParticipant, publication: RemoteAudioTrackPublication, track: RemoteAudioTrack) {

    }

    /**
     * Failure callbacks carry a TwilioException, which is discarded unless a subclass overrides
     * them.
     */
    override fun onAudioTrackSubscriptionFailed(participant: RemoteParticipant, publication: RemoteAudioTrackPublication, e: TwilioException) {

    }

    override fun onAudioTrackUnpublished(participant: RemoteParticipant, publication: RemoteAudioTrackPublication) {

    }

    /**
     * Pairs with onAudioTrackSubscribed: an override that kept the track there can release it
     * here.
     */
    override fun onAudioTrackUnsubscribed(participant: RemoteParticipant, publication: RemoteAudioTrackPublication, track: RemoteAudioTrack) {

    }

    override fun onDataTrackPublished(participant: RemoteParticipant, publication: RemoteDataTrackPublication) {

    }

    /**
     * Data tracks get the same published, subscribed, unsubscribed and unpublished events as
     * audio, and all of them are ignored.
     */
    override fun onDataTrackSubscribed(participant: RemoteParticipant, publication: RemoteDataTrackPublication, track: RemoteDataTrack) {

    }

    override fun onDataTrackSubscriptionFailed(participant: RemoteParticipant, publication: RemoteDataTrackPublication, e: TwilioException) {

    }

    override fun onDataTrackUnpublished(participant: RemoteParticipant, publication: RemoteDataTrackPublication) {

    }

    override fun onDataTrackUnsubscribed(participant: RemoteParticipant, publication: RemoteDataTrackPublication, track: RemoteDataTrack) {

    }

    override fun onVideoTrackSubscriptionFailed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, e: TwilioException) {

    }

    override fun onVideoTrackPublished(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {

    }

    override fun onVideoTrackUnpublished(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {

    }

    /**
     * This is where an override receives the RemoteVideoTrack to attach to a view; the base does
     * nothing with it.
     */
    override fun onVideoTrackSubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {

    }

    override fun onVideoTrackUnsubscribed(participant: RemoteParticipant, publication: RemoteVideoTrackPublication, track: RemoteVideoTrack) {

    }

    /**
     * Enabled and disabled report a change in a track's enabled state, separate from publish and
     * subscribe events; both are ignored here.
     */
    override fun onVideoTrackEnabled(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {

    }

    override fun onVideoTrackDisabled(participant: RemoteParticipant, publication: RemoteVideoTrackPublication) {

    }
}
