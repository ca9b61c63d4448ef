/*
 * Presenter for the call screen. It is bound to a CallView through attachView and to a session
 * through setListener. It starts, answers, declines, holds and hangs up calls, and switches mute,
 * video, camera and speaker. It exposes the calling state, duration, video tracks and the contact
 * with its call type. The active calls are returned as an RxJava Single.
 */
package com.cyvovel.component.calling

import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.entity.call.CallingState
import com.twilio.video.LocalVideoTrack
import com.twilio.video.VideoTrack
import io.reactivex.Single

interface CallPresenterContract {

    fun attachView(callView: CallView)

    fun setListener(sessionLink: CallSession)

    fun startCall(contactId: String, contact: Contact, callType: CallType, activityName: String)

    fun hangUp()

    fun declineCall()

    fun toggleMute()

    fun isVideoEnabled(): Boolean

    fun startVideo()

    fun switchCamera()

    fun switchToSpeaker()

    fun onHold()

    fun reconnect()

    fun setMuted(muted: Boolean)

    /**
     * Flags such as VIDEO and FULL_SCREEN are read here and written through setControlOption.
     * Other classes use them to choose layout and full screen.
     */
    fun isControlOptionEnabled(option: CallControlOption): Boolean

    fun setControlOption(option: CallControlOption, flag: Boolean)

    fun updateUi()

    fun answerIncomingCall()

    val callingState: CallingState

    fun runCallerDeclinedTask()

    fun cancelCall()

    val callDuration: Long

    fun getActiveCalls(): Single<ActiveCalls>

    fun release()

    val localVideoTrack: LocalVideoTrack?

    val remoteVideoTrack: VideoTrack?

    val contactAndType: Pair<Contact, CallType>
}
