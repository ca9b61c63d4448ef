/*
 * Runs one call at a time between a CallService backend, a Twilio Video room and two optional
 * views: a CallSession held in callView and a CallView screen held in callScreen. Intents come in
 * through startCall and onNewIntent and move callingState, which is shared with the listener
 * objects that are handed this presenter and call back into its internal methods. Local audio and
 * video tracks are built lazily and cached in fields until releaseLocalTracks drops them. Control
 * options are remembered in controlStates and applied by setControlOption. Backend calls subscribe
 * on the io scheduler, and most deliver results on the main thread.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.cyvovel.component.calling.CallActivityListener
import com.cyvovel.component.calling.CallEvent
import com.cyvovel.component.calling.CallService
import com.cyvovel.component.calling.CallSession
import com.cyvovel.component.calling.CallView
import com.cyvovel.component.calling.CallingController
import com.cyvovel.component.calling.CameraSwitcher
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.ActiveCalls
import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.entity.call.CallingState
import com.cyvovel.model.entity.call.PendingCall
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.model.entity.chat.MessageType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.pro.R
import com.twilio.video.CameraCapturer
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.VideoTrack

class CallPresenter(
    private val callingRepository: CallService,
    private val chatThreadRepository: ChatThreadRepository,
    private val voiceRecorder: ViewCallbacks,
    private val schedulersProvider: SchedulerProvider
) : CallingController, CallActivityListener {

    /**
     * Options that were never set read as false through isControlOptionEnabled.
     */
    internal val controlStates: MutableMap<CallControlOption, Boolean> = mutableMapOf()
    /**
     * startCall treats IDLE and NO_ANSWER as free, so a new call can start only in those two
     * states.
     */
    internal var callingState: CallingState = CallingState.IDLE

    internal val disposables = CompositeDisposable()
    /**
     * Each listener gets this presenter and reports phone, room and participant events back to it.
     */
    private val phoneStateListener = CallStateListener(this)
    internal val roomListener = CallRoomListener(this)
    private val participantListener = VideoTrackListener(this)

    /**
     * This is set only when getLocalVideoTrack creates a track. Until then switchCamera does
     * nothing and isFrontCamera returns false.
     */
    private var cameraSourceHolder: CameraSwitcher? = null
    internal var threadId: String? = null

    /**
     * Epoch milliseconds from onParticipantConnected, and 0 before any participant has joined.
     */
    internal var callStartTime: Long = 0
    internal var callView: CallSession? = null
    internal var callScreen: CallView? = null

    /**
     * release, hangUp and resetCall set this, and onNewIntent then ignores "callEnded".
     */
    internal var callTerminating = false

    /**
     * placeCall, showIncomingCall, acceptCall and the no-callView branch of notifyNoAnswer all
     * dereference this with !!, so it must be set first.
     */
    internal var currentCall: Pair<Contact, CallType>? = null
    private var localAudioTrack: LocalAudioTrack? = null
    internal var localVideoTrack: LocalVideoTrack? = null
    private var remoteVideoTrack: VideoTrack? = null
    private var localParticipant: LocalParticipant? = null

    internal var room: Room? = null
    /**
     * Holds only one call that arrived while busy, and a later one overwrites it. sendVoiceMessage
     * promotes it.
     */
    private var pendingCall: PendingCall? = null
    internal var callEnding = false
    /**
     * Kept lazy so release can check isInitialized and avoid creating the manager just to
     * unregister from it.
     */
    private val telephonyManagerLazy = lazy(TelephonyManagerFactory.factory)
    private val telephonyManager: TelephonyManager
        get() = telephonyManagerLazy.value

    /**
     * Tracks are released before the state changes. Because apply returns the non-null callView,
     * the callScreen fallback runs only when callView is null.
     */
    private fun notifyNoAnswer() {
        releaseLocalTracks()

        callingState = CallingState.NO_ANSWER
        callView?.apply {
            showNoAnswer()
        } ?: callScreen?.run {
            showIncoming(
                currentCall!!.first.name,
                currentCall!!.first.avatarUrl,
                R.string.calling_state_no_answer,
                show = false,
                isIncoming = true
            )
        }
        // The overlays are hidden and CALL_ENDED is sent whichever view handled the no-answer
        // display.
        callScreen?.hideOverlays()
        callScreen?.onCallEvent(CallEvent.CALL_ENDED)
    }

    /**
     * Renderers are cleared before release. Nulling the fields makes the next getLocal*Track call
     * fetch or create new tracks. The remote track is only detached from its renderers and
     * forgotten, not released.
     */
    internal fun releaseLocalTracks() {
        localVideoTrack?.clearRenderers()
        localVideoTrack?.release()
        localVideoTrack = null
        localAudioTrack?.release()
        localAudioTrack = null
        remoteVideoTrack?.clearRenderers()
        remoteVideoTrack = null
    }

    /**
     * Sets callTerminating first, so the server's later "callEnded" intent does not trigger a
     * second teardown.
     */
    private fun resetCall() {
        callTerminating = true
        callingState = CallingState.IDLE
        disconnectCall()
    }

    internal fun getLocalAudioTrack(): LocalAudioTrack? {
        return try {
            // A track is fetched only while callView can record audio. Otherwise null is returned and
            // any cached track is left as is.
            if (callView?.canRecordAudio() == true) {
                if (localAudioTrack == null) {
                    localAudioTrack = callView?.localAudioTrack
                }
                localAudioTrack
            } else null
        } catch (t: Throwable) {
            // Any throwable from the view is logged and treated as having no track.
            Logger.logError(t)
            null
        }
    }

    /**
     * The return values are discarded. The calls only fill the track caches before the view asks
     * for them.
     */
    private fun startLocalMedia() {
        getLocalAudioTrack()
        getLocalVideoTrack()
    }

    /**
     * The room is left first. dismissCall returns a non-null Unit, so the callScreen banner
     * appears only without a callView. closeCall runs in every case.
     */
    internal fun disconnectCall() {
        room?.disconnect()
        callScreen?.onCallEvent(CallEvent.CALL_ENDED)
        callView?.run {
            dismissCall()
        } ?: currentCall?.let {
            callScreen?.showIncoming(
                it.first.name,
                it.first.avatarUrl,
                R.string.calling_action_call_ended,
                show = false,
                isIncoming = true
            )
        }

        closeCall()
    }

    override fun getActiveCalls(): Single<ActiveCalls> {
        return callingRepository.getActiveCalls()
    }

    /**
     * Recording stops before recordingPath is read. The message is sent only when both threadId
     * and a local thread exist.
     */
    override fun sendVoiceMessage() {
        voiceRecorder.stopRecording()
        stopVoiceMessagePlayback()
        // send the recorded voice message to the thread
        threadId?.let {
            chatThreadRepository.getLocalThread(it)?.let {
                val voiceMessage = MessageData(it, MessageType.VOICE)
                voiceMessage.setAttachmentData(voiceRecorder.recordingPath, ContentFeature.MEWE_VOICE)
                disposables.add(voiceMessage
                    .sendMessage()
                    .subscribeOn(schedulersProvider.io())
                    .subscribe())
            }
        }
        // also returns the pending call, so closeCall runs only when nothing was pending.
        pendingCall?.also {
            currentCall = Pair(it.contact, it.callType)
            showIncomingCall(it.threadId)
            pendingCall = null
        } ?: closeCall()
    }

    /**
     * Teardown is marked with callTerminating before CALL_ENDED is sent. The remaining active
     * calls are then fetched and handed to ActiveCallSubscriber, and errors are only logged.
     */
    override fun release() {
        if (telephonyManagerLazy.isInitialized()) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        callView?.dismissCall()
        callScreen?.hideOverlays()
        callTerminating = true
        callScreen?.onCallEvent(CallEvent.CALL_ENDED)
        disposables.add(
            getActiveCalls()
                .subscribeOn(schedulersProvider.io())
                .subscribe(ActiveCallSubscriber<Any>(this), Consumer<Throwable> { Logger.logError(it) })
        )
    }

    /**
     * Returns null when callView is null, when video is unsupported, or on any throwable.
     * Otherwise it reuses the cached track, or creates a front-camera holder and an enabled track
     * from that holder's capturer.
     */
    override fun getLocalVideoTrack(): LocalVideoTrack? {
        return try {
            callView?.run {
                if (!isVideoSupported) {
                    null
                } else localVideoTrack ?: run {
                    cameraSourceHolder = createCameraHolder(CameraCapturer.CameraSource.FRONT_CAMERA)
                    localVideoTrack = createLocalVideoTrack(enabled = true, cameraCapturer = cameraSourceHolder!!.getCapturer())
                    localVideoTrack
                }
            }
        } catch (t: Throwable) {
            Logger.logError(t)
            null
        }
    }

    override fun getCallingState(): CallingState = callingState

    /**
     * The ended state is shown before disconnectCall, which then dismisses the view.
     */
    override fun onConnectionLost() {
        callView?.showCallEnded()
        disconnectCall()
    }

    /**
     * callEnding is set synchronously. CallEndResetTask runs on io, and its result goes to
     * CallFinishObserver on the main thread.
     */
    override fun closeCall() {
        callEnding = true
        Single
            .fromCallable(CallEndResetTask(this))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.mainThread())
            .subscribe(CallFinishObserver(this))
    }

    override fun playVoiceMessage() {
        voiceRecorder.playRecording(CallEndListener(this))
    }

    override fun getRemoteVideoTrack(): VideoTrack? = remoteVideoTrack

    /**
     * The room is always left locally. The backend is told only when threadId is known, and
     * success goes to ForwardingRunnable.
     */
    fun endCall() {
        room?.disconnect()
        threadId?.also {
            disposables.add(callingRepository
                .endCall(it)
                .subscribeOn(schedulersProvider.io())
                .subscribe(ForwardingRunnable(this), Consumer<Throwable> { Logger.logError(it) }))
        }
    }

    /**
     * Only the session view is dropped. The phone-state listener stays registered until release.
     */
    override fun removeListener() {
        callView = null
    }

    override fun disconnectRoom() {
        room?.disconnect()
    }

    override fun stopVoiceMessagePlayback() {
        voiceRecorder.stopPlayback()
    }

    /**
     * The view is dismissed before endCall so the UI reacts without waiting for the backend.
     */
    override fun hangUp() {
        callView?.dismissCall()
        callScreen?.hideOverlays()
        callTerminating = true
        //end call
        endCall()
    }

    override fun getContactAndType(): Pair<Contact, CallType>? {
        return currentCall
    }

    override fun finishCall() {
        notifyNoAnswer()
    }

    /**
     * The state is set before recording starts, so a "callEnded" intent for this thread leaves the
     * call alone.
     */
    override fun recordVoiceMessage() {
        callingState = CallingState.RECORDING_VOICE_MESSAGE
        voiceRecorder.startRecording(CallTimerListener(this))
    }

    override fun switchCamera() {
        cameraSourceHolder?.switchCamera()
    }

    override fun isFrontCamera(): Boolean {
        return cameraSourceHolder?.getCameraSource() == CameraCapturer.CameraSource.FRONT_CAMERA
    }

    /**
     * The video option is true for VIDEO calls and otherwise keeps its earlier value. For example,
     * a VOICE call placed after video was enabled stays video-enabled. Local media starts before
     * setVideoEnabled so the track exists when the view reads it.
     */
    override fun placeCall() {
        val call = currentCall!!
        val (contact, callType) = call
        callingState = CallingState.CONNECTING
        callScreen?.showIncoming(
            contact.name,
            contact.avatarUrl,
            R.string.calling_state_connecting,
            show = true,
            isIncoming = false
        )
        callView?.showConnectingState()
        controlStates[CallControlOption.VIDEO] = callType == CallType.VIDEO || isControlOptionEnabled(
            CallControlOption.VIDEO
        )
        startLocalMedia()
        callView?.setVideoEnabled(isControlOptionEnabled(CallControlOption.VIDEO))
        callView?.refreshRemoteVideo()
        // The speaker is turned on only for video calls, and only when a callView exists with its
        // headset unplugged.
        val speakerNeeded = callView != null && callView?.isHeadsetPlugged() == false && callType == CallType.VIDEO
        setControlOption(CallControlOption.SPEAKER, speakerNeeded)
        // CallTypeCallback receives the thread on the main thread and is also added to disposables
        // so it can be cancelled.
        val callTypeCallback = CallTypeCallback(this, callType)
        chatThreadRepository.getThreadByParticipants(listOf(contact.userId))
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.mainThread())
            .subscribe(callTypeCallback)
        disposables.add(callTypeCallback)
    }

    /**
     * Returns the start timestamp, not an elapsed time, and 0 before a participant has connected.
     */
    override fun getCallDuration(): Long = callStartTime

    /**
     * Intents that name a different chatThreadId than threadId are ignored by every branch.
     */
    override fun onNewIntent(intent: Intent) {
        val intentThreadId = intent.extras.getString("chatThreadId")
        when (intent.action) {
            "callDeclined" -> {
                // Declined for our thread while we are not ringing in shows the no-answer screen.
                // A decline for our thread while ringing in tears the call down.
                if (threadId == intentThreadId) {
                    if (callingState != CallingState.INCOMING_CALL) {
                        notifyNoAnswer()
                    } else {
                        disconnectCall()
                    }
                }
            }

            "callJoined" -> if (threadId == intentThreadId) {
                // If the call is joined while this side is still showing INCOMING_CALL, the
                // ringing UI here is torn down.
                if (callingState == CallingState.INCOMING_CALL) {
                    disconnectCall()
                }
            }

            "callEnded" -> {
                if (threadId == pendingCall?.threadId) {
                    pendingCall = null
                }
                // callTerminating is set whenever the end was started here (release, hangUp,
                // resetCall), so the server's own end event is ignored then. No shown code clears
                // it.
                if (!callTerminating && threadId == intentThreadId) {
                    // RINGING becomes no-answer. NO_ANSWER and RECORDING_VOICE_MESSAGE are left
                    // alone so the voice message flow continues. Every other state disconnects.
                    when (callingState) {
                        CallingState.RINGING -> {
                            notifyNoAnswer()
                        }
                        CallingState.NO_ANSWER,
                        CallingState.RECORDING_VOICE_MESSAGE -> {
                        }
                        else -> disconnectCall()
                    }
                }
            }
        }
    }

    override fun stopVoiceRecording() {
        voiceRecorder.stopRecording()
    }

    /**
     * Call-state updates are requested on each call, and release unregisters them.
     */
    override fun setListener(listener: CallSession) {
        callView = listener
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    override fun attachView(view: CallView?) {
        callScreen = view
        callScreen?.setActivityListener(this)
    }

    /**
     * contact and callType must be non-null for the outgoing and incoming actions because of !!.
     */
    override fun startCall(action: String?, contact: Contact?, callType: CallType?, threadId: String?) {
        var type = callType
        when (action) {
            CallIntentActions.OUTGOING_CALL -> {
                contact?.apply {
                    val pair = currentCall
                    // While a call is busy, the view is only re-synced and the method returns. For
                    // example, during an active call with user A, a new call to A only refreshes
                    // the state, while a call to B first shows already-on-call.
                    pair?.run {
                        if (callingState != CallingState.NO_ANSWER && callingState != CallingState.IDLE) {
                            if (userId != first.userId) {
                                callView?.showAlreadyOnCall()
                            }
                            callView?.setCallState(callingState, callStartTime)
                            return
                        }
                    }
                }

                // The call is downgraded only when callView exists and reports no video. With no
                // callView, a VIDEO call stays VIDEO.
                if (type == CallType.VIDEO && callView?.isVideoSupported == false) {
                    type = CallType.VOICE
                    callView?.stopVideo()
                }
                currentCall = Pair(contact!!, type!!)
                placeCall()
            }
            // In any busy state the incoming call is parked in pendingCall instead of being shown.
            CallIntentActions.INCOMING_CALL -> if (callingState == CallingState.NO_ANSWER || callingState == CallingState.IDLE) {
                currentCall = Pair(contact!!, type!!)
                showIncomingCall(threadId!!)
            } else {
                setPendingCall(PendingCall(threadId!!, contact!!, type!!))
            }
            CallIntentActions.BACK_FROM_SERVICE -> {
                callView?.setCallState(callingState, callStartTime)
            }
            CallIntentActions.END_CALL -> {
                hangUp()
            }
        }
    }

    /**
     * threadId is stored before the request. CallCreateObserver gets the result on the main thread
     * and is kept in disposables.
     */
    internal fun requestCall(threadId: String, callType: CallType) {
        this.threadId = threadId
        val call = CallCreateObserver(this)
        callingRepository
            .startCall(threadId, callType == CallType.VIDEO)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.mainThread())
            .subscribe(call)
        disposables.add(call)
    }

    /** Joined the room: the local participant is kept, and someone already there counts as arrived. */
    internal fun onRoomConnected(room: Room) {
        // The first participant already in the room is treated as one who just joined.
        localParticipant = room.localParticipant
        room.remoteParticipants.firstOrNull()?.let { onParticipantConnected(it) }
    }

    /**
     * The view gets callStartTime, while callScreen gets a fresh clock read that can be a few
     * milliseconds later. The participant listener reports its video track events.
     */
    internal fun onParticipantConnected(participant: RemoteParticipant?) {
        callScreen?.onCallEvent(CallEvent.CALL_ESTABLISHED)
        callStartTime = System.currentTimeMillis()
        callingState = CallingState.ACTIVE_CALL
        callView?.showActiveCall(callStartTime)
        callScreen?.startCallTimer(System.currentTimeMillis())
        participant?.setListener(participantListener)
    }

    /**
     * The publication must be non-null. With a callView, the view redraws and reads the track
     * through getRemoteVideoTrack. Without one, the track renders straight into callScreen's
     * cameraOverlay, which must exist. The speaker is turned on afterwards in both cases.
     */
    internal fun attachRemoteVideo(remoteTrackPublication: RemoteVideoTrackPublication?) {
        // Get the remote track so we can attach it to the renderer.
        remoteVideoTrack = remoteTrackPublication!!.remoteVideoTrack
        callView?.also {
            it.updateHangupButtons()
            it.refreshRemoteVideo()
        } ?: run {
            remoteVideoTrack?.addRenderer(callScreen?.cameraOverlay!!)
            callScreen?.showCamera(null)
        }

        setControlOption(CallControlOption.SPEAKER, true)
    }

    /**
     * With no callView, renderers are cleared and callScreen falls back to the contact view.
     */
    internal fun detachRemoteVideo(remoteTrackPublication: RemoteVideoTrackPublication?) {
        // Get the remote track.
        remoteVideoTrack = remoteTrackPublication!!.remoteVideoTrack
        callView?.also {
            it.updateHangupButtons()
            it.refreshRemoteVideo()
        } ?: run {
            remoteVideoTrack?.clearRenderers()
            callScreen?.showContact(currentCall?.first, null)
        }
    }

    /**
     * Returning to NO_ANSWER lets startCall accept new calls again and allows another recording.
     */
    override fun deleteVoiceMessage() {
        callingState = CallingState.NO_ANSWER
        voiceRecorder.deleteRecording()
    }

    /**
     * The value is stored before it is applied, so isControlOptionEnabled reflects it even when no
     * track or view is there to apply it to.
     */
    override fun setControlOption(control: CallControlOption, enabled: Boolean) {
        controlStates[control] = enabled
        when (control) {
            CallControlOption.VIDEO -> {
                // This may create the track. localParticipant is null until onRoomConnected, and
                // before then only the track's enabled flag changes and nothing is published.
                val videoTrack = getLocalVideoTrack()
                videoTrack?.run {
                    enable(enabled)
                    if (enabled) {
                        localParticipant?.publishTrack(this)
                    } else {
                        localParticipant?.unpublishTrack(this)
                    }
                }
                callView?.setVideoEnabled(enabled)
            }
            CallControlOption.MUTE -> {
                // For MUTE, enabled means muted, so the audio track is disabled when enabled is
                // true.
                val audioTrack = getLocalAudioTrack()
                audioTrack?.run {
                    enable(!enabled)
                }
                callView?.setMuted(enabled)
            }
            CallControlOption.SPEAKER -> {
                // Both views get the speaker setting, and either may be null.
                callView?.setSpeakerEnabled(enabled)
                callScreen?.setSpeakerphoneOn(enabled)
            }
            CallControlOption.FULL_SCREEN -> {
                callView?.setFullScreen(enabled)
            }
        }
    }

    override fun isControlOptionEnabled(control: CallControlOption): Boolean {
        return controlStates[control] ?: false
    }

    /**
     * With no callView the comparison is false, so the speaker stays off. The threadId given here
     * replaces any earlier one.
     */
    fun showIncomingCall(threadId: String) {
        // The speaker is turned on only if no headset is plugged and no phone call is off-hook.
        setControlOption(
            CallControlOption.SPEAKER, callView?.isHeadsetPlugged() == false &&
                    telephonyManager.callState != TelephonyManager.CALL_STATE_OFFHOOK
        )
        callView?.showIncomingCall()

        callScreen?.startRinging()
        callingState = CallingState.INCOMING_CALL
        this.threadId = threadId
        callScreen?.showIncoming(
            currentCall!!.first.name,
            currentCall!!.first.avatarUrl,
            R.string.calling_state_calling,
            show = true,
            isIncoming = false
        )
    }

    /**
     * requestCall runs only if threadId is set, and it takes the call type from currentCall. The
     * VIDEO option is applied last, after the speaker work has been handed to Tasks.
     */
    override fun acceptCall(withVideo: Boolean) {
        if (callView?.isHeadsetPlugged() == true) {
            callView?.showHeadset()
        } else {
            callView?.showSpeaker()
        }
        callScreen?.onCallEvent(CallEvent.CALL_ESTABLISHED)
        callingState = CallingState.ACCEPT_INCOMING_CALL
        threadId?.let { requestCall(it, currentCall!!.second) }
        Tasks.execute(SpeakerToggleRunnable(this, withVideo))

        setControlOption(CallControlOption.VIDEO, enabled = withVideo)
    }

    /**
     * Replaces any pending call already stored.
     */
    private fun setPendingCall(pendingCall: PendingCall?) {
        this.pendingCall = pendingCall
    }

    companion object {
        @JvmStatic
        fun getCallingStateOf(presenter: CallPresenter): CallingState = presenter.callingState
    }
}
