package com.cyvovel.ui.mw

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Pair
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.model.entity.chat.MessageType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.camera.CameraRecorder
import com.cyvovel.ui.camera.CapturedMedia
import com.cyvovel.ui.camera.ShutterSoundPlayer
import com.cyvovel.ui.component.TextureVideoView
import com.cyvovel.ui.component.inputView.ChatInputView
import com.cyvovel.ui.media.CameraCaptureCallback
import com.cyvovel.ui.media.DeferredAction
import com.cyvovel.ui.media.MeWeRoundedCounter
import com.cyvovel.ui.media.OrientationTracker
import com.cyvovel.ui.media.PreviewLoader
import com.cyvovel.ui.media.FocusViewHider
import com.cyvovel.ui.media.RoundedPercentFrameLayout
import com.cyvovel.ui.media.RoundedPreviewWrapper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.CameraConfig
import unnamed.AppPreferences
import unnamed.CameraController
import unnamed.ChatAttachmentJob
import unnamed.Extras
import unnamed.put
import unnamed.ScreenUtils

/**
 * A camera popup shown above the chat input for capturing disappearing
 * Me/We content, either as a video or as a sequence of photos.
 *
 * The popup presents a live camera preview inside a rounded window, manages
 * the camera lifecycle, orientation handling and UI animations, and stores
 * the result as a local chat message.
 */
class CameraPopup(
    private val activity: BaseActivity,
    internal val chatThread: ChatThread,
    private val chatInputView: ChatInputView
) : Dialog(activity), CameraRecorder.RecorderListener {

    private var orientationListener: OrientationEventListener? = null
    private var focusAnimator: ObjectAnimator? = null
    private var scheduledTask: ScheduledFuture<*>? = null

    // Each of these fields holds state for the current capture session.
    private var count = 0
    private var recordDuration = 0
    private var colorMe = 0
    private var colorWe = 0
    private var startTimeMillis: Long = 0L
    private var cancellable = false
    private var isVideoMode = false
    private var closing = false
    private var ftueActive = false
    internal var viewPressed = false
    private var isMe = false
    private var parts = INITIAL_PARTS

    private var cameraRecorder: CameraRecorder? = null
    private var cameraController: CameraController? = null
    private var anchorView: View? = null

    // Set when the popup is dismissed, cleared when a new session starts
    private val dismissing = AtomicBoolean(false)
    // Cleared when a new session starts
    private val captureFinished = AtomicBoolean(false)

    // A single scheduled executor for countdown ticks
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // Invoked on each scheduled countdown tick.
    private val countdownAction: () -> Unit = DeferredAction(this)

    // Callback handed to the camera controller.
    private val captureCallback = CameraCaptureCallback(this)

    // The names below are the ones the popup's helpers in com.cyvovel.ui.media use for this
    // popup's state (see RecordingDialog/PreviewDialog there). Most are views of the fields above.
    internal val recorder: CameraRecorder? get() = cameraRecorder
    internal val controller: CameraController? get() = cameraController
    internal val thread: ChatThread get() = chatThread
    internal val shareOptions: ChatInputView get() = chatInputView
    internal val isMeWe: Boolean get() = isMe
    internal val finishedFlag: AtomicBoolean get() = captureFinished
    internal val dismissRequested: AtomicBoolean get() = dismissing
    // Checked by DeferredAction with dismissRequested: while set, no countdown tick is posted.
    internal val resetting = AtomicBoolean(false)
    // Set by the last countdown tick.
    internal val countdownFinished = AtomicBoolean(false)
    internal var countdown: Int
        get() = count
        set(value) { count = value }
    // While recording, a close request stops the recording instead of dismissing (onCloseRequested).
    internal var recording: Boolean
        get() = cancellable
        set(value) { cancellable = value }
    internal var recordStartAt: Long
        get() = startTimeMillis
        set(value) { startTimeMillis = value }
    // The device rotation OrientationTracker snapped to; startCapture hands it to the recorder.
    internal var rotation: Int
        get() = recordDuration
        set(value) { recordDuration = value }
    internal var previewReady = false
    // Loops the GIF preview has played; PreviewLoopListener stops at maxLoops().
    internal var loopCount = 0
    // The countdown may switch to video only while the anchor is still held and video is not on yet.
    internal val isSafeToStart: Boolean get() = viewPressed
    internal val isStarted: Boolean get() = isVideoMode

    internal fun activityOf(popup: CameraPopup): Activity = popup.activity

    internal fun setFinished(finished: Boolean) = captureFinished.set(finished)

    internal fun updateRotation(newRotation: Int) {
        rotation = newRotation
    }

    // The wrapper measures itself square around the new preview size.
    internal fun updatePreviewSize(width: Int, height: Int) {
        findViewById<RoundedPreviewWrapper>(ViewIds.camera_preview).requestLayout()
    }

    internal fun resetPopup() = resetState()

    // A photo burst starts when the countdown ends, unless the anchor is still held: then the
    // CountdownTask switches to video through startRecording.
    internal fun beginCapture() {
        if (!viewPressed) startCapture()
    }

    internal fun startRecording(videoStarted: Boolean) {
        if (!videoStarted) isVideoMode = true
        startCapture()
    }

    internal fun finishCountdown() = cancelScheduledTask()

    // Restarts the playback of the captured message's preview.
    internal fun startPreview(popup: CameraPopup, messageId: String) {
        popup.findViewById<TextureVideoView>(ViewIds.content_preview_video).play()
    }

    // ChatMessagesActivity's names for this popup (it declares it as ChatShareDialog). A long
    // press on Me/We (willDestroy) records video; a tap takes photos.
    fun showFor(anchor: View, meMode: Boolean, willDestroy: Boolean, height: Int, yPosition: Int) =
        showPopup(anchor, meMode, willDestroy, height, yPosition)

    // A drag on the share options was released: the capture goes on as on lifting the anchor.
    fun collapse() = handleRelease()

    // The chat screen is finishing: the camera, the recorder and the countdown are let go.
    fun release() {
        stopCamera()
        releaseResources()
        executor.shutdownNow()
    }

    /**
     * Views are inflated at construction, so they exist before any showPopup call.
     */
    init {
        // Initialize view references and internal state
        initView()
        parts = INITIAL_PARTS
        isMe = true
    }

    /**
     * Dismisses the popup and releases the camera resources, then restores
     * the chat input controls and the screen orientation.
     */
    override fun dismiss() {
        ftueActive = false
        // Set before the camera and recorder are released, so the flag is already true while they
        // shut down.
        dismissing.set(true)
        stopCamera()
        releaseResources()
        orientationListener?.disable()
        // The chat input is restored only after the dialog is gone.
        super.dismiss()
        // Show the regular input field and restore the control underneath
        chatInputView.showTextField()
        chatInputView.shareOptionsView.restoreControls()
        chatInputView.showLongPressHint(false, false)
        // Undoes the orientation lock applied at the end of showPopup.
        ScreenUtils.setSensorOrientation(activity)
    }

    /**
     * Hides the FTUE (first time user experience) texts and resets their alpha
     * so they can be shown again on next use.
     */
    private fun resetFtueTexts() {
        findViewById<TextView>(ViewIds.mewes_ftue_text_first).visibility = View.GONE
        findViewById<TextView>(ViewIds.mewes_ftue_text_third).visibility = View.GONE
        findViewById<TextView>(ViewIds.mewes_ftue_text_first).alpha = 1f
        findViewById<TextView>(ViewIds.mewes_ftue_text_third).alpha = 1f
    }

    /**
     * Replaces any previous orientation listener with a new one and enables it.
     */
    private fun setupOrientationListener() {
        // The previous listener is disabled before being replaced. Otherwise it would keep
        // receiving events, because resetState installs a new one every session.
        orientationListener?.disable()
        orientationListener = OrientationTracker(this, context)
        orientationListener?.enable()
    }

    /**
     * Updates placeholder icons and background colors to match the current
     * selection (Me vs We).
     */
    private fun updatePlaceholder() {

        findViewById<RoundedPercentFrameLayout>(ViewIds.thumbnail_placeholder).alpha = 1f
        findViewById<RoundedPercentFrameLayout>(ViewIds.thumbnail_placeholder).visibility = View.VISIBLE

        if (isMe) {
            findViewById<View>(ViewIds.dc_secondary_background).setBackgroundResource(R.drawable.bg_me_disappearing_rounded)
            findViewById<ImageView>(ViewIds.dc_content_type).setImageResource(R.drawable.ic_me)
        } else {
            findViewById<View>(ViewIds.dc_secondary_background).setBackgroundResource(R.drawable.bg_we_disappearing_rounded)
            findViewById<ImageView>(ViewIds.dc_content_type).setImageResource(R.drawable.ic_we)
        }
    }

    /**
     * Inflates the custom popup layout and binds views.  Also reads colors for
     * Me vs We progress indicators from resources.  Called during construction.
     */
    private fun initView() {
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.view_mewe_popup, null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        ButterKnife.bind(this, view)
        // Precompute colors for the Me/We counters.
        colorMe = ContextCompat.getColor(context, R.color.color_me)
        colorWe = ContextCompat.getColor(context, R.color.color_we)
    }

    /**
     * Cancels any running countdown task.
     */
    private fun cancelScheduledTask() {
        // cancel(true) interrupts a tick already running. Cancelling an already cancelled or
        // finished future has no effect, so repeated calls are harmless.
        scheduledTask?.cancel(true)
    }

    /**
     * Resets internal counters and UI elements to their initial state before a new
     * capture session begins.
     */
    private fun resetState() {
        ftueActive = false
        closing = false
        cancellable = false
        count = 0
        parts = INITIAL_PARTS
        val counter = findViewById<MeWeRoundedCounter>(ViewIds.popup_counter)
        counter.reset()
        counter.setPartsCount(PART_COUNT)
        counter.setShowTicks(true)
        findViewById<ImageView>(ViewIds.content_preview).visibility = View.GONE
        findViewById<TextureVideoView>(ViewIds.content_preview_video).visibility = View.GONE
        // Both flags are cleared in resetState, which runs before show().
        dismissing.set(false)
        captureFinished.set(false)
        // A fresh recorder is created for every session, sized for PART_COUNT parts. It is
        // mirrored to match the mirrored camera configuration from buildAnalytics.
        cameraRecorder = CameraRecorder(this, PART_COUNT).apply {
            setMirrored(true)
        }
        resetFtueTexts()
        updatePlaceholder()
        setupOrientationListener()
    }

    /**
     * Shows the count text and animates it fading and scaling outward.
     */

    internal fun animateCountText() {
        val countText = findViewById<TextView>(ViewIds.count_text)
        if (countText.visibility == View.GONE) {
            countText.visibility = View.VISIBLE
        }
        // Scale and alpha are reset each time, so every tick restarts the 1x to 5x fade from full
        // size and full opacity.
        countText.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
        findViewById<TextView>(ViewIds.count_text).animate()
            .alpha(0f)
            .scaleX(5f)
            .scaleY(5f)
            .setDuration(ScreenUtils.getWidth600().toLong())
            .start()
    }

    /**
     * Records whether the anchor view is currently pressed and attaches a
     * touch listener to it.
     */

    private fun attachTouchListener() {

        anchorView?.let { anchor ->
            viewPressed = anchor.isPressed
            anchor.setOnTouchListener(AnchorTouchListener(this))
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showMewesFtue() {
        ftueActive = true
        val ftueText = context.resources.getString(R.string.ftue_mewe_description)
        val disappearingText = context.resources.getString(R.string.ftue_mewe_disappearing_text)
        val s = String.format(ftueText, disappearingText)
        val ssb = SpannableString(s)
        // The underline starts where %s sits in the unformatted template. This matches the
        // formatted text only when nothing before %s changes length. For example, "Tap %s now"
        // with "here" gives "Tap here now": %s is at 4, so 4..8 is underlined.
        val i = ftueText.indexOf("%s")
        if (i > -1) {
            ssb.setSpan(UnderlineSpan(), i, i + disappearingText.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        findViewById<TextView>(ViewIds.mewes_ftue_text_first).text = ssb
        findViewById<TextView>(ViewIds.mewes_ftue_text_first).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.mewes_ftue_text_third).visibility = View.VISIBLE

        chatInputView.shareOptionsView.showFtue(isMe)
        // Marked as shown right away, so showPopup never shows the FTUE again.
        AppPreferences.setMewesFtueShown()
    }

    /**
     * Continues the capture in the current mode: video goes straight to
     * [startCapture], photos start with a countdown.
     */
    internal fun handleRelease() {
        if (isVideoMode) {
            startCapture()
        } else {
            startCountdown()
        }
    }

    /**
     * Hides the long-press hint and hands the capture to the camera controller
     * in video mode or to the camera recorder otherwise.
     */
    private fun startCapture() {
        chatInputView.showLongPressHint(false, false)
        if (isVideoMode) {
            cameraController?.setPaused(false)
            cameraController?.startRecording()
        } else {
            cameraRecorder?.startRecording(recordDuration, ScreenUtils.isLandscape())
        }
    }

    /**
     * Shows the count text and schedules the countdown ticks with a fixed
     * delay on the background executor.
     */
    private fun startCountdown() {
        findViewById<TextView>(ViewIds.count_text).visibility = View.VISIBLE
        cameraController?.prepareCapture()
        // The first tick runs at once, and each later one 700 ms after the previous tick ends.
        // Ticks run on the executor thread, never overlap, and repeat until cancelScheduledTask()
        // cancels the future.
        scheduledTask = executor.scheduleWithFixedDelay(countdownAction, INITIAL_DELAY_MS, PERIOD_MS, TimeUnit.MILLISECONDS)

    }

    /**
     * Stops the camera.
     */
    private fun stopCamera() {
        cameraController?.release()
    }

    /**
     * Called by the camera recorder when a frame has been captured.  Plays a
     * shutter sound and updates the progress counter.
     */
    override fun onFrameCaptured(z: Boolean) {
        ShutterSoundPlayer.playShutterSound()
        // Each captured frame adds one part to the counter, which resetState sets to PART_COUNT
        // parts.
        findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).addPart()
    }

    /**
     * Cleans up resources used by the camera recorder and audio player.  Should
     * be called whenever the capture session ends.
     */
    private fun releaseResources() {
        cameraRecorder?.stop()
        findViewById<TextureVideoView>(ViewIds.content_preview_video).stopPlayback()
        findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).reset()
        ShutterSoundPlayer.releasePlayer()
        // Cancelling here stops countdown ticks after the popup is dismissed.
        cancelScheduledTask()
    }

    fun onCloseRequested() {
        // Already closing, skip further work
        if (closing) return

        // A close request within 1000 ms of startTimeMillis dismisses at once, without checking
        // for a running recording.
        val timeSinceCreation = System.currentTimeMillis() - startTimeMillis
        if (timeSinceCreation < 1000) {
            dismiss()
            return
        }

        val cameraController = this@CameraPopup.cameraController
        if (cameraController != null) {
            // When cancellable, the recording is stopped through the controller and the popup is
            // not dismissed here. Otherwise the popup is dismissed directly.
            if (cancellable) {

                cameraController.stopRecording()

            } else {
                dismiss()
            }
        } else {
            dismiss()
        }

    }

    /**
     * Hides the focus indicator.
     */
    internal fun hideFocusView() {
        focusAnimator?.cancel()
        if (findViewById<ImageView>(ViewIds.focus_view).visibility == View.VISIBLE) {
            findViewById<ImageView>(ViewIds.focus_view).visibility = View.GONE
        }

    }

    fun pauseCamera() {
        cameraController?.pause()
        // The listener stays disabled until resetState installs and enables a new one.
        orientationListener?.disable()
    }

    /**
     * Hides the text field and switches the share options to cancel mode for
     * the current selection.
     */
    private fun updateShareOptions(isVideo: Boolean) {
        // While the FTUE is showing, the camera option is hidden even in video mode.
        val showCamera = if (ftueActive) false else isVideo
        chatInputView.hideTextField()
        chatInputView.shareOptionsView.showCancelMode(isMe, showCamera)
    }

    /**
     * Creates the CameraController on first use, applies the configuration
     * for the current selection and starts it.
     */
    private fun initCamera(isFront: Boolean) {
        // The controller is created once and reused across sessions. The config is reapplied on
        // every call because the camera selection can change.
        if (cameraController == null) {
            cameraController = CameraController(
                captureCallback,
                buildAnalytics(isFront),
                findViewById<RoundedPreviewWrapper>(ViewIds.camera_preview)
            )
        }
        cameraController?.setConfig(buildAnalytics(isFront))
        cameraController?.start()
    }

    /**
     * Shows a focus view at the given coordinates and rotates it continuously.
     * Also schedules a delayed callback after four seconds.
     */
    private fun showFocusAt(rawX: Float, rawY: Float) {
        val preview = findViewById<RoundedPreviewWrapper>(ViewIds.camera_preview)
        // The focus view is 20% of the preview width and centred on the touch point. For a 1080 px
        // preview it is 216 px, offset 108 px left and up.
        val size = (preview.width * 0.2f).toInt()
        findViewById<ImageView>(ViewIds.focus_view).layoutParams.height = size
        findViewById<ImageView>(ViewIds.focus_view).layoutParams.width = size
        findViewById<ImageView>(ViewIds.focus_view).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.focus_view).x = rawX - (size / 2f)
        findViewById<ImageView>(ViewIds.focus_view).y = rawY - (size / 2f)
        // Animate the focus view by rotating it continuously
        focusAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(ViewIds.focus_view), "rotation", 0f, 360f).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = ScreenUtils.getWidth400().toLong()
        }
        focusAnimator?.start()
        // FocusViewHider runs on the focus view's handler 4000 ms later.
        findViewById<ImageView>(ViewIds.focus_view).postDelayed(FocusViewHider(this), 4000)
    }


    /**
     * Configures the popup window with specific dimensions and position on
     * screen.  Clears the dim behind and sets a transparent background so the
     * preview covers only part of the screen.
     */
    private fun setupWindow(height: Int, y: Int) {
        window!!.apply {
            // Touches outside the popup window go to the activity below, so the chat input stays
            // usable.
            setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            setBackgroundDrawableResource(android.R.color.transparent)
            // Without dimming, the chat stays visible around the popup.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val screenSize = ScreenUtils.getDisplaySize(this@CameraPopup.context)
            // Full display width, caller-supplied height, placed y pixels from the top.
            setLayout(screenSize.x, height)
            val params = attributes
            params.gravity = Gravity.TOP
            params.y = y
            attributes = params
        }
    }

    /**
     * Builds the camera configuration for the given camera selection.
     */
    private fun buildAnalytics(isFront: Boolean): CameraConfig {
        return CameraConfig.Builder()
            // Configure preview size and quality

            .setPreviewSize(Pair(PREVIEW_WIDTH, PREVIEW_WIDTH))
            .setWidth(PREVIEW_WIDTH)
            .setInterval(FRAME_INTERVAL_MS)
            .setMaxDuration(MAX_DURATION_MS)
            .setFrameRate(4)
            .setBitrate(850000)
            .setAutoFocus(true)
            .setMirror(true)
            .setFlashMode("flash_off")
            .setRotation(0)
            .setFrontCamera(isFront)
            .build()
    }

    /**
     * Opens the popup with the given parameters and begins the capture flow.
     * Handles the first time user experience if necessary.
     */
    fun showPopup(viewFromClickItem: View, isMe: Boolean, isVideo: Boolean, height: Int, yPosition: Int) {
        // If already showing, we may be in FTUE mode
        if (isShowing && ftueActive) {
            // A second call while the FTUE is showing skips all setup. It only applies the new
            // mode and selection, fades out the FTUE and continues the capture.
            ftueActive = false
            isVideoMode = isVideo
            this@CameraPopup.isMe = isMe
            // Set up progress counter in segmented mode for photo bursts

            findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).setPartsMode(!isVideo)
            ftueActive = false
            findViewById<TextView>(ViewIds.mewes_ftue_text_first).animate().alpha(0f).start()
            findViewById<TextView>(ViewIds.mewes_ftue_text_third).animate().alpha(0f).start()
            chatInputView.shareOptionsView.ftueView.animate().alpha(0f).start()
            chatInputView.shareOptionsView.stopPulse()

            updateShareOptions(isVideo)
            // Continue with the capture right away
            handleRelease()
            return
        }
        // Any other call while the popup is showing is ignored.
        if (isShowing) return

        anchorView = viewFromClickItem
        isVideoMode = isVideo
        this@CameraPopup.isMe = isMe
        // Set up progress counter in segmented mode for photo bursts

        findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).setProgressColor(if (isMe) colorMe else colorWe)
        findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).setPartsMode(!isVideo)
        attachTouchListener()
        // The window is sized and positioned before show(), and state is reset before the FTUE
        // check.
        setupWindow(height, yPosition)
        resetState()
        // Show onboarding for first‑time users
        if (!AppPreferences.isMewesFtueShown() && ScreenUtils.isPortrait()) {
            showMewesFtue()
        }
        // The long-press hint appears only in photo mode, and only when the FTUE is not showing.
        if (!ftueActive && !isVideo) {
            chatInputView.showLongPressHint(true, isMe)
        } else {
            chatInputView.showLongPressHint(false, false)
        }
        show()
        // isMe is passed as isFront, so Me uses the front camera and We the other one.
        initCamera(isMe)
        updateShareOptions(isVideo)
        // Lock orientation to the current rotation
        ScreenUtils.setOrientationFromRotation(activity)
    }

    /**
     * Called when the camera recorder finishes writing the file.  Builds a
     * MessageData object and creates the local message from it.
     */
    override fun onRecordingFinished(file: File) {
        // After finishing the capture, release the camera
        cameraController!!.release()
        // Capture metadata for the local message
        val capturedMedia = CapturedMedia().apply {
            this.file = file
            this.temporary = true
            // The feature follows the Me/We selection.
            this.feature = if (isMe) ContentFeature.MEWE_ME else ContentFeature.MEWE_WE
        }
        // Take the dimensions from the preview bitmap if there is one
        cameraRecorder!!.getPreviewBitmap()?.let { bmp ->
            capturedMedia.rotation = bmp.width
            capturedMedia.duration = bmp.height
        }
        // Build a MessageData model representing the new message
        val messageData = MessageData(chatThread, MessageType.PHOTO)
        // The attachment data comes from capturedMedia. expireTime and isEdited keep whatever
        // CapturedMedia starts with.
        messageData.setAttachmentData(
            capturedMedia.actualPath,
            capturedMedia.rotation,
            capturedMedia.duration,
            capturedMedia.expireTime,
            capturedMedia.isEdited,
            capturedMedia.feature
        )
        // Persist the message locally
        activity.disposables.add(
            messageData
                .createLocalMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PreviewLoader(this, file, messageData))
        )
    }

    /**
     * Called when a previewed message is given up. For non-secret threads it
     * passes the message's job tag to the job manager.
     */
    internal fun enqueueCleanup(messageId: String) {
        // No upload tracker in this app: the job cancel below is the whole cleanup.
        // Secret threads skip the job manager call, so nothing is done for them.
        if (!chatThread.isSecret()) {
            // The tag is derived from the message id exactly as in enqueueUpload, so it refers to
            // that message's job.
            JobManager.instance().cancelAllForTag(ChatAttachmentJob.Companion.tagFor(messageId))
        }
    }

    /**
     * Creates an upload job for the given message.  Saves the attachment
     * details as extras and schedules the job to start now.
     */
    internal fun enqueueUpload(message: ChatMessage, isVideo: Boolean) {
        val extras = Extras()
        extras.put("chatMessageId", message.id())
        extras.put("chatThreadId", message.threadId())
        extras.put("chatMessageAttachmentUrl", message.attachmentUrl())
        extras.put("expiresIn", message.expiresIn())
        // The feature is stored as an enum ordinal. Reordering ContentFeature changes how already
        // queued extras are read.
        extras.put("chatContentFeature", message.contentFeature().ordinal)
        extras.put("isVideo", isVideo)
        // One job per message, tagged by message id and started immediately.
        JobRequest.Builder(ChatAttachmentJob.Companion.tagFor(message.id())).setExtras(extras).startNow().build().schedule()
    }

    companion object {
        // Photo frames and the recorded video are capped at MAX_DURATION_MS.
        internal fun maxDuration(): Long = MAX_DURATION_MS
        // The GIF preview of a photo burst plays this many times before the popup closes.
        internal fun maxLoops(): Int = MAX_PREVIEW_LOOPS
        private const val MAX_PREVIEW_LOOPS = 3
        // Initial number of parts
        private const val INITIAL_PARTS = 4
        private const val DEFAULT_PARTS = 4
        // Delay before first countdown tick (ms)
        private const val INITIAL_DELAY_MS = 0L
        // Delay between countdown ticks (ms)
        private const val PERIOD_MS = 700L
        // Number of parts in one capture
        private const val PART_COUNT = 6
        // Preview size and target width
        private const val PREVIEW_WIDTH = 1600
        // Capture interval in milliseconds
        private const val FRAME_INTERVAL_MS = 500L
        // Maximum recording duration (ms)
        private const val MAX_DURATION_MS = 9800L
    }
}
