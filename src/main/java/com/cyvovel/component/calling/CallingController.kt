package com.cyvovel.component.calling

import android.content.Intent
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.entity.call.CallingState
import com.twilio.video.LocalVideoTrack
import com.twilio.video.VideoTrack
import io.reactivex.Single

/**
 * The call presenter as the call screen and the app component see it: the screen registers as the
 * session (setListener) and the service as the view (attachView), then drives the call here.
 */
interface CallingController {

    fun getActiveCalls(): Single<ActiveCalls>

    fun cancelCall()

    fun release()

    fun getLocalVideoTrack(): LocalVideoTrack?

    fun getCallingState(): CallingState

    fun updateUi()

    fun reconnect()

    fun getRemoteVideoTrack(): VideoTrack?

    fun acceptCall()

    fun declineCall()

    fun switchCamera()

    fun toggleMute()

    fun getContactAndType(): Pair<Contact, CallType>?

    fun switchToSpeaker()

    fun startVideo()

    fun isVideoEnabled(): Boolean

    fun onHold()

    fun getCallDuration(): Long

    fun onNewIntent(intent: Intent)

    fun declineCallAction()

    fun setListener(listener: CallSession)

    fun attachView(view: CallView?)

    /** The screen is going away: the session set by setListener is no longer driven. */
    fun detachView() {}

    fun startCall(action: String?, contact: Contact?, callType: CallType?, threadId: String?)

    fun hangUp()

    fun setControlOption(control: CallControlOption, enabled: Boolean)

    fun isControlOptionEnabled(control: CallControlOption): Boolean

    fun setMuted(muted: Boolean)
}
