package unnamed

import io.reactivex.observers.DisposableSingleObserver

import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallCreatingResponse
import com.twilio.video.ConnectOptions

class CallCreateObserver internal constructor(private val call: CallPresenter) : DisposableSingleObserver<CallCreatingResponse>() {
    override fun onSuccess(data: CallCreatingResponse) {
        val connectOptions = ConnectOptions
                .Builder(data.token)
                .roomName(call.getThreadIdOf())

        // Audio is always attached. Video is attached only when the VIDEO option is on and a local
        // track exists.
        connectOptions.audioTracks(listOf(call.ensureAudioTrack()))
        if (call.isControlOptionEnabled(CallControlOption.VIDEO)) {
            call.localVideoTrack?.let {
                connectOptions.videoTracks(listOf(it))
            }
        }

        // With no call view, room is null and setRoom receives null.
        val room = call.getCallViewOf()?.connectRoom(
                connectOptions.build(), call.getCameraListener())

        call.setRoom(room)
    }

    override fun a(e: Throwable) {
        // On failure the view still gets onConnected before the call is hung up.
        call.getCallViewOf()?.onConnected()
        call.hangUpFor()
    }
}
