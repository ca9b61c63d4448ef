/*
 * Runs the call screen on top of CallingService. onCreate starts and binds the service, and only
 * when the binder arrives does setupViews inflate the layout, attach the presenter and pass the
 * launching intent to presenter.startCall. From then on the presenter drives the UI through the
 * CallSession methods, with setCallState as the hub that reapplies the audio options, switches to
 * a per-state layout and then syncs the hangup buttons, full screen and remote video. onResume and
 * onPause add and remove the presenter listener, the headset receiver and the proximity sensor as
 * a pair. The sensor toggles a screen-off wake lock during active calls, and onStop moves video or
 * the contact card into the service's overlay.
 */
package com.cyvovel.component.calling

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import com.cyvovel.application.App
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.CallControlOption
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.model.entity.call.CallingState
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.Room
import com.twilio.video.Video
import com.twilio.video.VideoCapturer

import kotlinx.android.synthetic.main.activity_calling.*

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.PermissionUtils
import unnamed.ScreenUtils
import unnamed.Tasks
import unnamed.ThemeManager
import unnamed.ViewStyler
import unnamed.clearRenderers

/**
 * Call screen. Its content view is built only after CallingService connects, in setupViews, so
 * views must not be touched before that. Presenter callbacks arrive through CallSession, and the
 * proximity sensor drives a screen-off wake lock during active calls.
 */
class CallingActivity : BaseActivity(),
        CallSession,
        ServiceConnection,
        SensorEventListener {

    /**
     * Filled by the component injection in onCreate; every CallSession callback and lifecycle
     * method reads it, so nothing may run before that injection.
     */
    lateinit var presenter: CallingController

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. onNewIntent and onResume
     * use this null check to tell whether the views have been built yet.
     */
    private var callingService: CallingService? = null

    /**
     * Created on first access with root's current size, so its first use must come after root has
     * been laid out; an unmeasured root gives a 0 by 0 bound.
     */
    internal val draggableOverlay: DraggableOverlay by lazy {
        DraggableOverlay(this, Point(root.width, root.height))
    }
    /**
     * These three getters read the synthetic root view, so they only work after setContentView in
     * setupViews.
     */
    internal val contentView: View get() = root
    internal val displayWidth: Int get() = root.width
    internal val displayHeight: Int get() = root.height

    internal val sensorManager: SensorManager by lazy {
        getSystemService(SENSOR_SERVICE) as SensorManager
    }

    private val powerManager: PowerManager by lazy {
        getSystemService(POWER_SERVICE) as PowerManager
    }

    /**
     * A proximity screen-off lock created in onCreate. It is not reference-counted, so a single
     * release undoes any number of acquires.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Holds the result of bindService, so onDestroy unbinds only a bind that succeeded.
     */
    private var serviceBound: Boolean = false
    /**
     * Guards registerReceiver and unregisterReceiver so each runs once per resume/pause pair;
     * unregistering a receiver that is not registered throws.
     */
    private var headsetReceiverRegistered: Boolean = false
    /**
     * The last known headset state, where the broadcast's "state" extra equals 1 when plugged; a
     * missing extra counts as unplugged.
     */
    private var headsetPlugged: Boolean = false

    /**
     * Starts true. timeoutRunnable acts only after something sets this to false, and it sets it
     * back to true before it switches to full screen.
     */
    internal var fullScreenShown: Boolean = true
    /**
     * Proximity readings from -4 to 4 inclusive count as near. For example, 0 acquires the wake
     * lock and 5 releases it.
     */
    private val proximityThreshold = 4

    /**
     * Set from the presenter's start time by showActiveCall and showRecording just before
     * callTimer is posted.
     */
    internal var callStartTime: Long = 0

    /**
     * Null on devices without a proximity sensor. In that case registerListener in onResume
     * returns false and registers nothing.
     */
    private val proximitySensor: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }

    /**
     * Lazy because resolving a theme attribute needs the activity's own themed context, not the
     * application context.
     */
    internal val colorText: Int by lazy {
        ViewStyler.resolveColor(this, android.R.attr.textColor)
    }

    /**
     * Receives ACTION_HEADSET_PLUG and swaps the speaker and headset controls. Note that
     * showHeadset also switches the speaker option off in the presenter.
     */
    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getIntExtra("state", 0)
            headsetPlugged = state == 1
            if (headsetPlugged) {
                showHeadset()
            } else {
                showSpeaker()
            }
        }
    }

    /**
     * Resolved once at construction from the application context, so these colors do not follow
     * the activity theme.
     */
    private val colorRed = ContextCompat.getColor(App.context, R.color.app_red)
    private val colorGreen = ContextCompat.getColor(App.context, R.color.app_green)
    internal val colorTransparent = ContextCompat.getColor(App.context, R.color.black_translucent)

    private val audioManager: AudioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    /**
     * A Runnable that showActiveCall and showRecording post one second out; onCallEnded cancels
     * it.
     */
    internal val callTimer = CallDurationTimer(this)

    /**
     * Hides the toolbar and call bar and goes full screen, but only if controls are showing. It
     * records FULL_SCREEN in the presenter, so a later setCallState reapplies it. close() cancels
     * any pending post.
     */
    internal val timeoutRunnable = Runnable {
        if (!fullScreenShown) {
            fullScreenShown = true
            runOnUiThread {
                presenter.setControlOption(CallControlOption.FULL_SCREEN, true)
                ScreenUtils.setFullscreen(this)
                updateVolumeControl()
                toolbar.visibility = View.GONE
                callBar.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the incoming-call layout: a red end button on the left, green voice accept in the
     * middle and green video accept on the right, each with its label hidden. The status reads
     * "calling".
     */
    override fun showIncomingCall() {
        keepScreenOn()
        participantName.text = presenter.contactAndType?.first!!.name
        ivBack.visibility = View.GONE
        switchCamera.visibility = View.GONE
        tvCallType.text = getCallTitle(presenter.contactAndType?.second!!)
        tvCallType.visibility = View.VISIBLE
        tvCallStatus.setText(R.string.calling_state_calling)
        tvCallStatus.visibility = View.VISIBLE
        tvCallDuration.visibility = View.GONE
        voiceIncomingCallBar.visibility = View.VISIBLE
        callBar.visibility = View.GONE
        // Moves the visualizer 100dp down before the hide runnable runs after the next layout
        // pass.
        visualizer.translationY = ScreenUtils.dpToPx(100f).toFloat()
        visualizer.post(VisualizerHideRunnable(this))
        leftFab.isEnabled = true
        leftFab.setOnClickListener(LeftFabClickListener(this))
        leftFab.setImageResource(R.drawable.ic_call_end)
        leftFab.backgroundTintList = ColorStateList.valueOf(colorRed)
        leftLabel.visibility = View.GONE
        midFab.isEnabled = true
        midFab.setOnClickListener(MidFabClickListener(this))
        midFab.setImageResource(R.drawable.ic_call)
        midFab.backgroundTintList = ColorStateList.valueOf(colorGreen)
        midLabel.visibility = View.GONE
        rightFab.isEnabled = true
        rightFab.setOnClickListener(CallingRightFabClickListener(this))
        rightFab.backgroundTintList = ColorStateList.valueOf(colorGreen)
        rightFab.setImageResource(R.drawable.ic_videocam)
        rightLabel.visibility = View.GONE
        updateButtons()
    }

    /**
     * Posted, so it runs after the current UI work. A missing or disabled remote track counts as
     * false, which detaches the renderer and hides fullScreenVideo.
     */
    override fun refreshRemoteVideo() {
        Tasks.post(Runnable {
            showRemoteVideo(presenter.remoteVideoTrack?.isEnabled ?: false)
        })
    }

    override fun requestPermissions() {
        PermissionUtils.requestCameraPermission(this, VideoContainerClickListener(this), null)
    }

    /**
     * Detaches the overlay and drops the presenter listener before finishing, so no further
     * presenter callback reaches this activity. Cancelling timeoutRunnable stops a pending
     * full-screen switch from touching the finished activity.
     */
    override fun close() {
        draggableOverlay.detach()
        presenter.removeListener()
        Tasks.cancel(timeoutRunnable)
        finish()
    }

    /**
     * Builds the no-answer layout: a left cancel button, "call again" in the middle and "voice
     * message" on the right, all with visible labels. Video views are hidden and the service
     * notification is cancelled.
     */
    override fun showNoAnswer() {
        visualizer.translationY = ScreenUtils.dpToPx(100f).toFloat()
        visualizer.post(VisualizerHideTask(this))
        tvCallType.visibility = View.GONE
        ivBack.setColorFilter(colorText)
        ivBack.visibility = View.VISIBLE
        participantName.setTextColor(colorText)
        participantName.visibility = View.VISIBLE
        // A color of 0 is fully transparent.
        toolbar.setBackgroundColor(0)
        participantPhoto.visibility = View.VISIBLE
        switchCamera.visibility = View.GONE
        tvCallDuration.visibility = View.GONE
        tvCallStatus.setText(R.string.calling_state_no_answer)
        tvCallStatus.visibility = View.VISIBLE
        leftFab.isEnabled = true
        leftFab.setOnClickListener(LeftFabClickListener2(this))
        leftFab.setImageResource(R.drawable.ic_close)
        leftLabel.setText(R.string.common_cancel)
        leftFab.backgroundTintList = ColorStateList.valueOf(colorRed)
        leftLabel.visibility = View.VISIBLE
        midFab.isEnabled = true
        midFab.setOnClickListener(MidFabClickListener2(this))
        midFab.setImageResource(R.drawable.ic_call)
        midLabel.setText(R.string.calling_action_call_again)
        midFab.backgroundTintList = ColorStateList.valueOf(colorGreen)
        midLabel.visibility = View.VISIBLE
        rightFab.isEnabled = true
        rightFab.setOnClickListener(RightFabClickListener(this))
        rightFab.setImageResource(R.drawable.ic_mic)
        rightLabel.setText(R.string.calling_action_voice_message)
        rightFab.backgroundTintList = ColorStateList.valueOf(colorText)
        rightLabel.visibility = View.VISIBLE
        callBar.visibility = View.GONE
        voiceIncomingCallBar.visibility = View.VISIBLE
        cameraOverlay.visibility = View.GONE
        switchCamera.visibility = View.GONE
        fullScreenVideo.visibility = View.GONE
        updateButtons()
        callingService?.cancelNotification()
    }

    override fun showConnectingState() {
        showConnecting(R.string.calling_state_connecting)
    }

    /**
     * Runs on the UI thread because the presenter may call it from elsewhere. In ACTIVE_CALL,
     * remote video shows only fabHangupVideo; without it, portrait shows fabHangup and landscape
     * shows fabHangupLand. If the remote track is null, fabHangupVideo keeps its current
     * visibility.
     */
    override fun updateHangupButtons() {
        runOnUiThread {
            callBar.setBackgroundColor(0)
            val callStatus = presenter.callingState
            when (callStatus) {
                CallingState.ACTIVE_CALL -> {
                    presenter.remoteVideoTrack?.let {
                        fabHangupVideo.visibility = if (it.isEnabled) View.VISIBLE else View.GONE
                    }
                    // Writing true != enabled treats a null track as not enabled. So landscape
                    // with no remote track shows fabHangupLand.
                    fabHangup.visibility = if ((ScreenUtils.isLandscape() || presenter.remoteVideoTrack?.isEnabled ?: false)) View.GONE else View.VISIBLE
                    fabHangupLand.visibility = if (ScreenUtils.isLandscape() && true != presenter.remoteVideoTrack?.isEnabled) View.VISIBLE else View.GONE
                }
                CallingState.CONNECTING, CallingState.RINGING -> {
                    fabHangupLand.visibility = if (ScreenUtils.isLandscape()) View.VISIBLE else View.GONE
                    fabHangup.visibility = if (ScreenUtils.isLandscape()) View.GONE else View.VISIBLE
                }
                else -> {
                }
            }
            updateButtons()
            updateVolumeControl()
        }
    }

    /**
     * Joins the app name and the voice or video call label with a space. Any type other than VIDEO
     * gets the voice label.
     */
    private fun getCallTitle(type: CallType): String {
        val callType = if (type == CallType.VIDEO) R.string.chat_actions_video_call else R.string.chat_actions_voice_call
        return "${getString(R.string.common_app_name)} ${getString(callType)}"
    }

    /**
     * Shared by the connecting and ringing states, which differ only in the status text. It shows
     * either the speaker control or the headset control, depending on headsetPlugged.
     */
    private fun showConnecting(stateText: Int) {
        tvCallType.visibility = View.GONE
        ivBack.setColorFilter(colorText)
        ivBack.visibility = View.VISIBLE
        participantName.setTextColor(colorText)
        participantName.visibility = View.VISIBLE
        participantPhoto.visibility = View.VISIBLE
        tvCallStatus.setText(stateText)
        tvCallStatus.visibility = View.VISIBLE
        tvCallDuration.visibility = View.GONE
        callBar.visibility = View.VISIBLE
        callBar.setBackgroundColor(0)
        voiceIncomingCallBar.visibility = View.GONE
        hangupVideoContainer.visibility = View.GONE
        fullScreenVideo.visibility = View.GONE
        videoContainer.visibility = View.VISIBLE
        speakerContainer.visibility = View.VISIBLE
        ivSpeaker.visibility = if (headsetPlugged) View.GONE else View.VISIBLE
        tvSpeaker.visibility = if (headsetPlugged) View.GONE else View.VISIBLE
        ivHeadset.visibility = if (headsetPlugged) View.VISIBLE else View.GONE
        tvHeadset.visibility = if (headsetPlugged) View.VISIBLE else View.GONE
        muteContainer.visibility = View.VISIBLE
        fabHangup.visibility = View.VISIBLE
        updateButtons()
    }

    /**
     * Clears the local renderers first so cameraOverlay is never added twice. It then re-syncs
     * remote video, because the local and remote views share the screen.
     */
    internal fun showLocalVideo(enabled: Boolean) {
        switchCamera.visibility = if (enabled) View.VISIBLE else View.GONE
        presenter.localVideoTrack?.clearRenderers()
        if (enabled) {
            presenter.localVideoTrack?.addRenderer(cameraOverlay)
            cameraOverlay.post(ShowCameraOverlayRunnable(this))
        } else {
            cameraOverlay.visibility = View.GONE
        }
        refreshRemoteVideo()
    }

    /**
     * Clears before adding, so fullScreenVideo holds at most one registration on the remote track.
     */
    private fun showRemoteVideo(enabled: Boolean) {
        presenter.remoteVideoTrack?.clearRenderers()
        if (enabled) {
            fullScreenVideo.visibility = View.VISIBLE
            presenter.remoteVideoTrack?.addRenderer(fullScreenVideo)
        } else {
            fullScreenVideo.visibility = View.GONE
        }
    }

    /**
     * The light status and navigation bar styles are switched on only when the theme is light and
     * no remote video is showing. For example, a light theme with remote video passes false.
     */
    private fun updateVolumeControl() {
        val isFullScreen: Boolean = presenter.remoteVideoTrack?.let { it.isEnabled }
                ?: false
        val darkTheme = ThemeManager.isDarkTheme
        val disableLight = !darkTheme && !isFullScreen
        ScreenUtils.setLightStatusBar(this, disableLight)
        ScreenUtils.setLightNavigationBar(this, disableLight)
    }

    override fun getStatusBarStyle(): ThemeManager.ThemeFeature {
        return ThemeManager.ThemeFeature.NO_BARS
    }

    /**
     * Ignores binders of other types. The service must be set before attachView and setupViews,
     * since the views and presenter depend on it.
     */
    override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
        if (iBinder is CallingService.CallingBinder) {
            callingService = iBinder.service
            presenter.attachView(callingService)
            setupViews()
        }
    }

    /**
     * setContentView must come first, since every synthetic view below needs it. The presenter
     * listener is set before handleIntent, so any callback raised while startCall runs reaches
     * this activity.
     */
    fun setupViews() {
        setContentView(R.layout.activity_calling)
        setupInsets()
        updateCameraOverlaySize()
        postCallBarLayout()
        presenter.setListener(this)
        handleIntent(intent)
        bindParticipant()
        observeActiveCalls()
    }

    /**
     * A null contact leaves the name empty and passes a null URL to the image loader. The
     * visualizer takes its colors from the current theme.
     */
    private fun bindParticipant() {
        participantName.text = presenter.contactAndType?.first?.name
        ImageLoader.loadWithThumbnail(this, presenter.contactAndType?.first?.avatarUrl, participantPhoto)
        visualizer.setBackgroundColor(ViewStyler.resolveColor(this, android.R.attr.windowBackground))
        visualizer.setLineColor(ViewStyler.resolveColor(this, android.R.attr.textColor))
        updateButtons()
        bindClickListeners()
    }

    /**
     * All three hangup buttons share one listener instance, so they behave the same whichever one
     * is visible for the current orientation and video state.
     */
    private fun bindClickListeners() {
        ivBack.setOnClickListener(CallButtonClickListener(this))

        switchCamera.setOnClickListener(CameraMirrorClickListener(this))

        fullScreenVideo.setOnClickListener(FullScreenClickListener(this))

        videoContainer.setOnClickListener(VideoPermissionClickListener(this))

        speakerContainer.setOnClickListener(SpeakerClickListener(this))

        muteContainer.setOnClickListener(MuteButtonListener(this))

        val overlayClickListener = LeftFabClickListener(this) // the hang-up buttons end the call
        fabHangup.setOnClickListener(overlayClickListener)
        fabHangupLand.setOnClickListener(overlayClickListener)
        fabHangupVideo.setOnClickListener(overlayClickListener)
    }

    /**
     * Lets content draw behind the status and navigation bars. Each bar then pads itself by the
     * matching inset.
     */
    private fun setupInsets() {
        root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Set appropiate insets on UI elements
        toolbar.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(v.paddingLeft,
                    insets.systemWindowInsetTop,
                    v.paddingRight,
                    v.paddingBottom)
            // Consuming the insets here stops the toolbar's children from applying the top inset
            // again.
            insets.consumeSystemWindowInsets()
        }
        // Done after the listeners are installed, so the insets are dispatched to them
        // immediately.
        voiceIncomingCallBar.setOnApplyWindowInsetsListener(BottomInsetsListener(this))
        callBar.setOnApplyWindowInsetsListener(ContentInsetsListener(this))
        root.requestApplyInsets()
    }

    /**
     * Picks the portrait or rotated camera size from draggableOverlay, which first needs root to
     * have a size. If the view has no layout params yet, only requestLayout runs.
     */
    internal fun updateCameraOverlaySize() {
        val point = when {
            ScreenUtils.isPortrait() -> draggableOverlay.cameraSize
            else -> draggableOverlay.cameraSizeRotated
        }
        cameraOverlay.layoutParams?.let { it.width = point.x }
        cameraOverlay.layoutParams?.let { it.height = point.y }
        cameraOverlay.requestLayout()
    }

    /**
     * Posted so the positioner runs after callBar has been measured.
     */
    private fun postCallBarLayout() {
        callBar.post(CameraOverlayPositioner(this))
    }

    /**
     * Enabled gives full opacity (1) and disabled gives half (0.5).
     */
    internal fun alphaFor(enabled: Boolean): Float {
        return if (enabled) 1f else 0.5f
    }

    override fun setVolume(volume: Float) {
        visualizer.setVal(volume)
    }

    /**
     * Handled only once the service is bound, because handleIntent needs the attached presenter
     * and the built views.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (callingService != null) {
            handleIntent(intent)
        }
    }

    /**
     * The extra keys match those written by start(). A missing callType passes null, while a name
     * that matches no CallType constant makes valueOf throw IllegalArgumentException.
     */
    private fun handleIntent(intent: Intent) {
        presenter.startCall(intent.extras?.getString("callActionType"),
                intent.extras?.getParcelable("user") as Contact?,
                intent.extras?.getString("callType")?.let { CallType.valueOf(it) },
                intent.extras?.getString("chatThreadId"))
    }

    override fun isHeadsetPlugged(): Boolean {
        return headsetPlugged
    }

    /**
     * Only has an effect during an active call. Enabled hides the toolbar and call bar; in every
     * other state nothing changes.
     */
    override fun setFullScreen(enabled: Boolean) {
        if (presenter.callingState == CallingState.ACTIVE_CALL) {
            val value = if (enabled) View.GONE else View.VISIBLE
            ScreenUtils.setFullscreen(this, enabled)
            updateVolumeControl()

            toolbar.visibility = value
            callBar.visibility = value
        }
    }

    override fun canRecordAudio(): Boolean {
        return PermissionUtils.hasRecordAudioPermission(this)
    }

    /**
     * Uses safe calls because the presenter may call this before setupViews has inflated the
     * layout.
     */
    override fun setSpeakerEnabled(enabled: Boolean) {
        val alpha = alphaFor(enabled)
        ivSpeaker?.alpha = alpha
        tvSpeaker?.alpha = alpha
    }

    override fun showSpeaker() {
        ivSpeaker?.visibility = View.VISIBLE
        tvSpeaker?.visibility = View.VISIBLE
        ivHeadset?.visibility = View.GONE
        tvHeadset?.visibility = View.GONE
    }

    override fun showHeadset() {
        ivSpeaker?.visibility = View.GONE
        tvSpeaker?.visibility = View.GONE
        ivHeadset?.visibility = View.VISIBLE
        tvHeadset?.visibility = View.VISIBLE
        // Plugging in a headset always turns the speaker option off.
        presenter.setControlOption(CallControlOption.SPEAKER, false)
    }

    override fun showRingingState() {
        showConnecting(R.string.calling_state_ringing)
    }

    /**
     * Muted gives alpha 1 and unmuted gives 0.5.
     */
    override fun setMuted(muted: Boolean) {
        val alpha = alphaFor(muted)
        ivMute.alpha = alpha
        tvMute.alpha = alpha
    }

    /**
     * Wrapped in runOnUiThread so callers on other threads can use it.
     */
    override fun setVideoEnabled(enabled: Boolean) {
        runOnUiThread {
            showLocalVideo(enabled)
        }
    }

    /**
     * Locks orientation to the current rotation while recording. The timer's first tick comes one
     * second later, and the controls become delete, send and stop.
     */
    override fun showRecording(startTime: Long) {
        callStartTime = startTime
        Tasks.postDelayed(callTimer, 1000)
        ScreenUtils.setOrientationFromRotation(this)
        switchCamera.visibility = View.GONE
        callBar.visibility = View.GONE
        visualizer.translationY = 0f
        visualizer.post(ShowVisualizerRunnable(this))
        visualizer.show()
        tvCallType.setText(R.string.calling_action_voice_message)
        tvCallType.visibility = View.VISIBLE
        tvCallStatus.setText(R.string.calling_state_recording)
        tvCallStatus.visibility = View.VISIBLE
        // Left empty until callTimer writes the first duration.
        tvCallDuration.text = ""
        tvCallDuration.visibility = View.VISIBLE
        leftFab.isEnabled = true
        leftFab.setOnClickListener(LeftFabDeleteListener(this))
        leftFab.setImageResource(R.drawable.ic_delete)
        leftLabel.setText(R.string.calling_action_message_delete)
        leftLabel.visibility = View.VISIBLE
        midFab.isEnabled = true
        midFab.setOnClickListener(MidFabSendListener(this))
        midFab.setImageResource(R.drawable.ic_send)
        midLabel.setText(R.string.calling_action_message_send)
        midLabel.visibility = View.VISIBLE
        rightFab.isEnabled = true
        rightFab.setOnClickListener(RightFabStopListener(this))
        rightFab.setImageResource(R.drawable.ic_stop)
        rightLabel.setText(R.string.calling_action_message_stop)
        rightLabel.visibility = View.VISIBLE
        voiceIncomingCallBar.visibility = View.VISIBLE
        updateButtons()
    }

    override fun showCallEnded() {
        Tasks.post(CallEndedUiUpdater(this))
    }

    /**
     * The controls runnable fires after 2 seconds and the first timer tick after 1 second. Status
     * and incoming controls are hidden in favour of the call bar.
     */
    override fun showActiveCall(startTime: Long) {
        callStartTime = startTime
        Tasks.postDelayed(ShowControlsRunnable(this), 2000L)
        Tasks.postDelayed(callTimer, 1000)
        tvCallType.visibility = View.GONE
        tvCallStatus.visibility = View.GONE
        voiceIncomingCallBar.visibility = View.GONE
        callBar.visibility = View.VISIBLE
        toolbar.visibility = View.VISIBLE
        updateButtons()
        updateHangupButtons()
        refreshRemoteVideo()
    }

    override fun showAlreadyOnCall() {
        showMessageResource(R.string.calling_message_already_on_call, false)
    }

    /**
     * Audio and option state is reapplied before the per-state UI. Afterwards updateHangupButtons,
     * setFullScreen and refreshRemoteVideo run for every state, so the hangup buttons, full screen and
     * remote renderer match the new state.
     */
    override fun setCallState(callingState: CallingState, duration: Long) {
        // Renderers are cleared here, and refreshRemoteVideo later re-adds fullScreenVideo only if the remote
        // track is enabled.
        presenter.remoteVideoTrack?.clearRenderers()
        if (headsetPlugged) {
            showHeadset()
        } else {
            showSpeaker()
        }
        // Turns the service's speakerphone on or off before updating the icon, so the UI alpha
        // matches the routing.
        callingService?.setSpeakerphoneOn(presenter.isControlOptionEnabled(CallControlOption.SPEAKER))
        setSpeakerEnabled(presenter.isControlOptionEnabled(CallControlOption.SPEAKER))
        setMuted(presenter.isControlOptionEnabled(CallControlOption.MUTE))
        setVideoEnabled(presenter.isControlOptionEnabled(CallControlOption.VIDEO))
        // IDLE finishes the activity through close(). Any state not listed leaves the per-state UI
        // as it is.
        when (callingState) {
            CallingState.CONNECTING -> showConnectingState()
            CallingState.RINGING -> showRingingState()
            CallingState.ACTIVE_CALL -> showActiveCall(duration)
            CallingState.ACCEPT_INCOMING_CALL -> showIncomingCall()
            CallingState.INCOMING_CALL -> showIncomingCall()
            CallingState.RECORDING_VOICE_MESSAGE -> showRecording(duration)
            CallingState.NO_ANSWER -> showNoAnswer()
            CallingState.IDLE -> close()
            else -> {
            }
        }
        updateHangupButtons()
        setFullScreen(presenter.isControlOptionEnabled(CallControlOption.FULL_SCREEN))
        refreshRemoteVideo()
    }

    /**
     * Reads on the io scheduler and delivers on the main thread. The subscription goes into
     * disposables, and errors go to ThrowableLogger.
     */
    private fun observeActiveCalls() {
        disposables.add(presenter.activeCalls
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActiveCallsConsumer(this), ThrowableLogger)
        )
    }

    /**
     * Like showCallEnded, but it also removes the service's call notification.
     */
    override fun dismissCall() {
        Tasks.post(CallEndedUiUpdater(this))
        callingService?.cancelNotification()
    }

    override fun onRecordingStopped() {
        onCallEnded()
    }

    /**
     * Releases the orientation lock, stops the duration timer and turns the right button into
     * play. Stopping a recording takes this same path.
     */
    override fun onCallEnded() {
        ScreenUtils.setSensorOrientation(this)
        Tasks.cancel(callTimer)
        tvCallStatus.visibility = View.INVISIBLE
        visualizer.hide()
        rightFab.isEnabled = true
        rightFab.setOnClickListener(ShowStopButtonListener(this))
        rightFab.setImageResource(R.drawable.ic_play)
        rightLabel.setText(R.string.calling_action_message_play)
        updateButtons()
    }

    /**
     * True when the device has a camera of any kind, front or back.
     */
    override val isVideoSupported: Boolean
        get() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    override fun stopVideo() {
        setVideoEnabled(false)
    }

    /**
     * Creates a local audio track that starts enabled.
     */
    override fun setupLocalTracks(): LocalAudioTrack? {
        return LocalAudioTrack.create(this, true)
    }

    /**
     * For states other than ACTIVE_CALL, the second block sets the same two buttons again by
     * orientation. For example, landscape CONNECTING shows fabHangupLand and hides fabHangup. The
     * containers lay out horizontally in landscape and vertically in portrait.
     */
    private fun updateButtons() {
        val landscape = ScreenUtils.isLandscape()
        when (presenter.callingState) {
            CallingState.CONNECTING, CallingState.RINGING -> {
                fabHangupLand.visibility = if (landscape) View.VISIBLE else View.GONE
                fabHangup.visibility = if (landscape) View.GONE else View.VISIBLE
            }
            CallingState.ACTIVE_CALL -> {
                val videoActive: Boolean = presenter.remoteVideoTrack?.let { it.isEnabled }
                        ?: false
                fabHangupVideo.visibility = if (videoActive) View.VISIBLE else View.GONE
                fabHangup.visibility = if (landscape || videoActive) View.GONE else View.VISIBLE
                fabHangupLand.visibility = if (landscape && !videoActive) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }
        if (presenter.callingState != CallingState.ACTIVE_CALL) {
            fabHangupLand?.visibility = if (landscape) View.VISIBLE else View.GONE
            fabHangup?.visibility = if (landscape) View.GONE else View.VISIBLE
        }
        centerContainer?.orientation = if (landscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        hangupVideoContainer?.orientation = if (landscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }

    /**
     * Buttons update at once. The layout updater is posted so it runs after the new configuration
     * has been laid out.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        updateButtons()
        Tasks.post(CallLayoutUpdater(this))
        super.onConfigurationChanged(newConfig)
    }

    /**
     * In a light theme it sets a light navigation bar and full screen. The service is started
     * before it is bound, so it keeps running after unbind until it is stopped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).component.inject(this)
        if (!ThemeManager.isDarkTheme) {
            ScreenUtils.setLightNavigationBar(this)
            ScreenUtils.setFullscreen(this)
        }
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, localClassName)
        // Non-reference-counted, so the repeated acquires from sensor events need only one
        // release.
        wakeLock?.setReferenceCounted(false)
        val service = Intent(this, CallingService::class.java)
        startService(service)
        serviceBound = bindService(service, this, Context.BIND_AUTO_CREATE)
        // The volume keys control the voice-call stream unless onKeyDown consumes them.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
    }

    /**
     * Unbinds whenever the bind succeeded. The wake lock is released so the screen is not left off
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        // Undoes any orientation lock from showRecording.
        ScreenUtils.setSensorOrientation(this)
        if (serviceBound) {
            unbindService(this)
            serviceBound = false
        }
        releaseWakeLock()
        super.onDestroy()
    }

    /**
     * During INCOMING_CALL, either volume key silences the ringing and is consumed. During
     * RINGING, the keys move the music stream up or down with the system volume UI. All other
     * cases fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (presenter.callingState == CallingState.INCOMING_CALL) {
            if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event?.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                callingService?.onCallEvent(CallEvent.STOP_RINGING)
                return true
            }
        }
        if (presenter.callingState == CallingState.RINGING) {
            if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                return true
            } else if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Undoes onResume. Removing the presenter listener stops UI callbacks while paused, and
     * releasing the wake lock keeps the screen from staying off.
     */
    override fun onPause() {
        if (headsetReceiverRegistered) {
            unregisterReceiver(headsetReceiver)
            headsetReceiverRegistered = false
        }

        sensorManager.unregisterListener(this)
        releaseWakeLock()
        presenter.removeListener()
        super.onPause()
    }

    /**
     * ACTION_HEADSET_PLUG is sticky, so registerReceiver returns the current headset state right
     * away. If the service is connected, refreshCallState replays the state the activity missed
     * while paused.
     */
    override fun onResume() {
        presenter.setListener(this)
        if (!headsetReceiverRegistered) {
            val intent = registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
            headsetReceiverRegistered = true
            intent?.let { headsetPlugged = intent.getIntExtra("state", 0) == 1 }
        }
        if (callingService != null) {
            refreshCallState()
        }

        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        keepScreenOn()
        super.onResume()
    }

    /**
     * Runs the whole setCallState path again with the presenter's current state and duration.
     */
    private fun refreshCallState() {
        setCallState(presenter.callingState, presenter.callDuration)
    }

    /**
     * Keeps the screen on, turns it on and shows the window over the lock screen, so the call UI
     * is visible without unlocking.
     */
    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }

    /**
     * The timeout is 10 × 60 × 1000 = 600000 ms, so the screen-off lock ends after ten minutes
     * even if it is never released.
     */
    private fun acquireWakeLock() {
        if (wakeLock != null && !wakeLock!!.isHeld) {
            wakeLock?.acquire(10 * 60 * 1000L)
        }
    }

    /**
     * Guarded by isHeld, so releasing is a no-op when the lock is not held. Both onPause and
     * onDestroy call it.
     */
    private fun releaseWakeLock() {
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
        }
    }

    /**
     * Ignored while the speaker is on or outside an active call. The first value is the distance
     * reading, so near acquires the screen-off lock and far releases it.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (presenter.isControlOptionEnabled(CallControlOption.SPEAKER) || presenter.callingState != CallingState.ACTIVE_CALL) {
            return
        }
        event?.sensor?.let {
            if (it.type == Sensor.TYPE_PROXIMITY) {
                if (event.values[0] >= -proximityThreshold && event.values[0] <= proximityThreshold) {
                    //near
                    acquireWakeLock()
                } else {
                    releaseWakeLock()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Clearing the reference makes the null checks in onNewIntent and onResume treat the service
     * as gone; the built views stay as they are.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        callingService = null
    }

    override fun hasCameraPermission(): Boolean {
        return PermissionUtils.hasCameraPermission(this)
    }

    /**
     * These factories let the presenter create video objects bound to this activity's context.
     */
    override fun connectRoom(connectOptions: ConnectOptions, listener: RoomEventAdapter): Room {
        return Video.connect(this@CallingActivity, connectOptions, listener)
    }

    override fun createLocalVideoTrack(enabled: Boolean, videoCapturer: VideoCapturer): LocalVideoTrack? {
        return LocalVideoTrack.create(this@CallingActivity, enabled, videoCapturer)
    }

    override fun createCameraHolder(cameraSource: CameraCapturer.CameraSource): CameraSwitcher {
        return CameraSwitcher(this@CallingActivity, cameraSource)
    }

    /**
     * When the screen leaves view during a call, and the app may draw overlays, the local preview
     * is dropped. An enabled remote video moves to the service's camera view at the overlay's last
     * position; otherwise the contact card is shown there.
     */
    override fun onStop() {
        super.onStop()
        if (presenter.callingState != CallingState.IDLE
                && presenter.callingState != CallingState.NO_ANSWER
                && PermissionUtils.canDrawOverlays(this)) {
            presenter.localVideoTrack?.clearRenderers()
            val remoteVideoTrack = presenter.remoteVideoTrack
            remoteVideoTrack?.clearRenderers()
            if (remoteVideoTrack?.isEnabled ?: false) {
                remoteVideoTrack!!.addRenderer(callingService?.cameraView!!)
                callingService?.showCamera(draggableOverlay.state?.currentPosition)
            } else {
                presenter.contactAndType?.let {
                    it.first?.let { callingService?.showContact(it, draggableOverlay.state?.currentPosition) }
                }

            }
        }
    }

    companion object {

        /**
         * Writes the extras that handleIntent reads. The type is stored with toString and read
         * back with CallType.valueOf, which expects the constant's name. FLAG_ACTIVITY_NEW_TASK
         * lets non-activity contexts start it.
         */
        @JvmStatic
        fun start(context: Context,
                  actionType: String,
                  contact: Contact? = null,
                  type: CallType? = null,
                  chatThreadId: String? = null) {
            val intent = Intent(context, CallingActivity::class.java)
            intent.putExtra("callActionType", actionType)
            contact?.let { intent.putExtra("user", it) }
            type?.let { intent.putExtra("callType", it.toString()) }
            chatThreadId?.let { intent.putExtra("chatThreadId", it) }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    /**
     * Always false; this screen builds its own toolbar inside the inflated layout.
     */
    fun hasDefaultToolbar(): Boolean {
        return false
    }

}
