package unnamed

import io.reactivex.observers.DisposableSingleObserver

import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallCreatingResponse
import com.twilio.video.ConnectOptions

class CallCreateObserver internal constructor(private val call: CallPresenter) : DisposableSingleObserver<CallCreatingResponse>() {
    override fun onSuccess(data: CallCreatingResponse) {
        val connectOptions = ConnectOptions
                .Builder(data.token)
                .roomName(call.threadId.orEmpty())

        // Audio is always attached. Video is attached only when the VIDEO option is on and a local
        // track exists.
        connectOptions.audioTracks(listOfNotNull(call.getLocalAudioTrack()))
        if (call.isControlOptionEnabled(CallControlOption.VIDEO)) {
            call.localVideoTrack?.let {
                connectOptions.videoTracks(listOf(it))
            }
        }

        // With no call view, room is set to null.
        val room = call.callView?.connectRoom(
                connectOptions.build(), call.roomListener)

        call.room = room
    }

    override fun onError(e: Throwable) {
        // On failure the view shows the call as ended before deleteVoiceMessage sets NO_ANSWER.
        call.callView?.showCallEnded()
        call.deleteVoiceMessage()
    }
}
