/*
 * Flow of a call: onCreate saves the current audio mode and speakerphone state, adds both overlay
 * windows hidden if overlay drawing is allowed, and registers the call-event and connectivity
 * receivers. Callers move between the avatar and camera windows through showContact and
 * showCamera, which hand the visible view to the shared DraggableOverlay. Ringing runs either
 * through the system ringtone plus a repeating ringer check, or through a MediaPlayer loop, and
 * onCallEvent stops both. stop and onDestroy share releaseResources, and the running flag keeps
 * that cleanup from running a second time in onDestroy.
 */
package com.cyvovel.component.calling

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.support.v4.content.LocalBroadcastManager
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.call.CallIntentActions
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.twilio.video.VideoView
import unnamed.Callback3
import unnamed.ConnectivityReceiver2
import io.reactivex.disposables.CompositeDisposable
import unnamed.PermissionUtils
import unnamed.ScreenUtils
import unnamed.Tasks

/**
 * Bound service that owns the floating camera and avatar windows, the ringing audio and the call
 * notification. The shared running flag is set in onCreate and cleared in stop or onDestroy.
 */
class CallingService : Service(), CallView {

    /**
     * Built with the display size read at first use. It supplies the camera and avatar window
     * sizes and the last overlay position used by showContact and showCamera.
     */
    private val screenStick: DraggableOverlay by lazy {
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        manager.defaultDisplay.getSize(point)
        return@lazy DraggableOverlay(this, point)
    }
    internal val windowManager: WindowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    internal val notificationManager: NotificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    internal val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val telephonyManager: TelephonyManager by lazy { getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }

    /**
     * The default ringtone is resolved on first use, either in startRinging or in the stop inside
     * onCallEvent.
     */
    private val ringtone: Ringtone by lazy { RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)) }

    /**
     * Non-null only from playRingingSound until the next onCallEvent or releaseResources.
     */
    private var ringPlayer: MediaPlayer? = null

    /**
     * Passed to screenStick.attach for the camera window and for the avatar window respectively.
     */
    private val cameraCallback = CallServiceWindowListener(this)
    private val avatarCallback = CallServiceOverlayListener(this)

    internal val avatarView: ImageView by lazy { ImageView(this) }
    /**
     * Both stay null unless createLayoutParams ran, which needs the overlay permission at
     * onCreate.
     */
    internal var cameraLayoutParams: WindowManager.LayoutParams? = null
    internal var avatarLayoutParams: WindowManager.LayoutParams? = null

    internal var callback: CallActivityListener? = null
    private val binder = CallingBinder()
    private val callTicker = CompositeDisposable()
    private val networkReceiver = ConnectivityReceiver2(ConnectionStateListener(this))
    private val callEventReceiver = CallEventReceiver(this)
    private val callTimerTask = CallTimerTask(this)
    private val ringerChecker = RingerModeChecker(this)

    internal var callStartTime: Long = 0
    /**
     * Captured in onCreate so restoreAudioSettings can return to the state before the call.
     * MODE_INVALID until then.
     */
    private var savedAudioMode = AudioManager.MODE_INVALID
    private var savedSpeakerphoneOn = false

    /**
     * Counts completed plays of the ringing sound in playRingingSound.
     */
    private var ringCount = 0

    /**
     * One builder is reused for every update of notification 2000. setOnlyAlertOnce keeps later
     * updates from alerting again.
     */
    internal val notificationBuilder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(this, "Calls_2").apply {
            setSmallIcon(R.drawable.ic_notification)
            setOnlyAlertOnce(true)
            setShowWhen(false)
        }
    }

    /**
     * Called on CALL_ENDED and again in onDestroy, so the saved values can be applied twice
     * without harm.
     */
    private fun restoreAudioSettings() {
        audioManager.mode = savedAudioMode
        audioManager.isSpeakerphoneOn = savedSpeakerphoneOn
    }

    /**
     * The camera window takes the portrait or rotated size by orientation.
     * TYPE_APPLICATION_OVERLAY is used from Android O and TYPE_PHONE before it. NOT_FOCUSABLE with
     * NOT_TOUCH_MODAL lets touches outside the small window reach other apps, and START|TOP
     * gravity makes x and y offsets from the top-left corner.
     */
    private fun createLayoutParams() {
        val cameraSize: Point = if (ScreenUtils.isPortrait()) screenStick.cameraSize else screenStick.cameraSizeRotated
        cameraLayoutParams = WindowManager.LayoutParams(
            cameraSize.x, cameraSize.y,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.START or Gravity.TOP }

        avatarLayoutParams = WindowManager.LayoutParams(
            screenStick.avatarSizePoint.x, screenStick.avatarSizePoint.y,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.START or Gravity.TOP }

        // Both windows are added now but stay INVISIBLE until showContact or showCamera reveals
        // one.
        addCameraViews()
    }

    private fun addCameraViews() {
        // The preview starts mirrored. CameraMirrorClickListener later sets mirroring from the
        // camera in use.
        cameraView.mirror = true

        cameraView.layoutParams = ViewGroup.LayoutParams(screenStick.cameraSize.x, screenStick.cameraSize.y)
        cameraView.visibility = View.INVISIBLE
        // addView needs the overlay permission, which is why onCreate only reaches this when
        // canDrawOverlays is true.
        windowManager.addView(cameraView, cameraLayoutParams)

        avatarView.layoutParams = ViewGroup.LayoutParams(screenStick.avatarSizePoint.x, screenStick.avatarSizePoint.y)
        avatarView.visibility = View.INVISIBLE
        windowManager.addView(avatarView, avatarLayoutParams)
    }

    /**
     * The same binder is returned to every client, and CallingBinder.service gives them this
     * instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Resizes the camera view to the size for the new orientation, then passes that size and the
     * new display size to screenStick.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val cameraSize = if (ScreenUtils.isPortrait()) screenStick.cameraSize else screenStick.cameraSizeRotated
        cameraView.layoutParams?.width = cameraSize.x
        cameraView.layoutParams?.height = cameraSize.y
        cameraView.requestLayout()

        val newSize = Point()
        windowManager.defaultDisplay.getSize(newSize)
        screenStick.onScreenSizeChanged(cameraSize, newSize)
    }

    override fun onCreate() {
        super.onCreate()

        savedAudioMode = audioManager.mode
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn

        // Without the permission no window is added. The isAttachedToWindow checks in
        // releaseResources and showContact then skip those views.
        if (PermissionUtils.canDrawOverlays(this)) createLayoutParams()

        // One receiver instance is registered under three actions, and the single
        // unregisterReceiver in releaseResources removes all of them.
        LocalBroadcastManager.getInstance(this).also {
            it.registerReceiver(callEventReceiver, IntentFilter("callDeclined"))
            it.registerReceiver(callEventReceiver, IntentFilter("callEnded"))
            it.registerReceiver(callEventReceiver, IntentFilter("callJoined"))
        }

        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        running = true
    }

    /**
     * If stop already ran, running is false and releaseResources is skipped. Audio settings are
     * restored in either case.
     */
    override fun onDestroy() {
        if (running) {
            releaseResources()
            running = false
        }
        restoreAudioSettings()
        super.onDestroy()
    }

    /**
     * Only the notification is removed here; the service itself is not stopped.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        cancelNotification()
    }

    override fun stop() {
        releaseResources()
        stopSelf()
        running = false
    }

    /**
     * Cleanup runs in this order: first stop all ringing and restore audio through CALL_ENDED,
     * then clear subscriptions and detach from screenStick. Windows are removed only when
     * attached, because removeView throws for a view that was never added. Pending tasks and
     * receivers come last.
     */
    private fun releaseResources() {
        onCallEvent(CallEvent.CALL_ENDED)
        callTicker.clear()
        screenStick.detach()
        if (android.support.v4.view.ViewCompat.isAttachedToWindow(cameraView)) {
            windowManager.removeView(cameraView)
        }

        if (android.support.v4.view.ViewCompat.isAttachedToWindow(avatarView)) {
            windowManager.removeView(avatarView)
        }

        ringPlayer?.release()
        ringPlayer = null

        Tasks.remove(ringerChecker)
        Tasks.remove(callTimerTask)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callEventReceiver)
        // unregisterReceiver throws if the receiver is not registered, so any failure here is
        // ignored.
        try {
            unregisterReceiver(networkReceiver)
        } catch (ignore: Exception) { }

        cancelNotification()
    }

    val cameraView: VideoView by lazy { VideoView(this) }

    override val cameraOverlay: VideoView
        get() = cameraView

    /**
     * GONE hides both windows but keeps them added, so showContact or showCamera can reveal them
     * again.
     */
    override fun hideOverlays() {
        avatarView.visibility = View.GONE
        cameraView.visibility = View.GONE
    }

    /**
     * The ringer check is posted even when the ringtone was skipped because the phone is off-hook.
     */
    override fun startRinging() {
        // Only ring when the phone is not already in another call
        if (telephonyManager.callState != TelephonyManager.CALL_STATE_OFFHOOK) {
            audioManager.mode = AudioManager.MODE_RINGTONE
            ringtone.play()
        }

        Tasks.post(ringerChecker)
    }

    /**
     * 2000 is the notification id shared with showCallNotification.
     */
    fun cancelNotification() {
        notificationManager.cancel(2000)
    }

    /**
     * Every call rewrites the shared builder. Actions are cleared first so repeated updates never
     * stack End buttons. The large icon is only replaced when a bitmap is given. Request codes 551
     * and 552 keep the content and end PendingIntents separate. FLAG_UPDATE_CURRENT refreshes the
     * content extras, while the end intent is one-shot.
     */
    internal fun showCallNotification(
        displayName: String, avatarUrl: String,
        textId: Int, showEnd: Boolean, silent: Boolean,
        bitmap: Bitmap?
    ) {
        val notificationIntent = Intent(this, CallingActivity::class.java)
            .putExtra("callActionType", CallIntentActions.BACK_FROM_SERVICE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val contentIntent = PendingIntent.getActivity(this, 551, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationBuilder.apply {
            setContentTitle(displayName)
            setContentText(getText(textId))
            setContentIntent(contentIntent)
            if (bitmap != null) setLargeIcon(bitmap)
            mActions?.clear()
            if (showEnd) {
                val endIntent = Intent(this@CallingService, CallingActivity::class.java)
                    .putExtra("callActionType", CallIntentActions.END_CALL)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val endPendingIntent = PendingIntent.getActivity(this@CallingService, 552, endIntent, PendingIntent.FLAG_ONE_SHOT)
                addAction(NotificationCompat.Action(R.drawable.ic_close, getString(R.string.calling_action_end_call), endPendingIntent))
            }
            // A silent notification is not ongoing, so the user can swipe it away.
            setOngoing(!silent)
        }
        notificationManager.notify(2000, notificationBuilder.build())
    }

    /**
     * The avatar is loaded at the platform large-icon size. AvatarTarget posts the notification
     * whether the load succeeds or fails.
     */
    override fun showIncoming(displayName: String, avatarUrl: String, textId: Int, showEnd: Boolean, silent: Boolean) {
        val height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        val width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)

        ImageLoader.loadIntoTargetSafe(this, avatarUrl, AvatarTarget(this, displayName, avatarUrl, textId, showEnd, silent, width, height, width, height))
    }

    /**
     * Any failure is swallowed and the previous speaker state is kept.
     */
    override fun setSpeakerphoneOn(on: Boolean) {
        try {
            audioManager.isSpeakerphoneOn = on
        } catch (ignore: Throwable) { }
    }

    /**
     * The call timer task first runs one second later.
     */
    override fun startCallTimer(startTime: Long) {
        callStartTime = startTime

        Tasks.postDelayed(callTimerTask, 1000)
    }

    override fun setActivityListener(callback: CallActivityListener?) {
        this.callback = callback
    }

    /**
     * The parameter is copied because this.ringCount shadows it and is reset. For example,
     * ringCount 3 plays the sound, completions bring the counter to 1 and 2 and replay each time,
     * and at 3 the loop stops and finishCall runs. So the sound plays three times. A value of 0 or
     * 1 plays it once.
     */
    override fun playRingingSound(ringCount: Int) {
        val amCount = ringCount
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        this.ringCount = 0
        // MediaPlayer.create returns null on failure; the safe calls below then do nothing and
        // finishCall is never reached.
        ringPlayer = MediaPlayer.create(this, R.raw.ringing_sound)

        // Replays the ringing sound until it has played the requested number of times
        ringPlayer?.setOnCompletionListener {
            this.ringCount++
            if (this.ringCount < amCount) {
                ringPlayer?.start()
            } else {
                callback?.finishCall()
            }
        }

        ringPlayer?.start()
    }

    /**
     * Every event stops the MediaPlayer, the ringtone and the ringer check. Only CALL_ESTABLISHED
     * and CALL_ENDED change the audio mode; any other event leaves it as it is.
     */
    override fun onCallEvent(stopRingingType: CallEvent) {
        ringPlayer?.stop()
        ringPlayer?.reset()
        ringPlayer?.release()
        ringPlayer = null

        ringtone.stop()

        Tasks.remove(ringerChecker)

        if (stopRingingType == CallEvent.CALL_ESTABLISHED) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        } else if (stopRingingType == CallEvent.CALL_ENDED) {
            restoreAudioSettings()
        }
    }

    /**
     * The avatar is loaded only if its window was added. The position falls back to the last one
     * screenStick holds, and the offset is then reset to 0,0.
     */
    override fun showContact(contact: Contact?, avatarPosition: Point?) {
        if (android.support.v4.view.ViewCompat.isAttachedToWindow(avatarView)) {
            ImageLoader.loadWithThumbnail(this, contact?.avatarUrl, avatarView)
        }

        cameraView.visibility = View.GONE
        avatarView.visibility = View.VISIBLE

        screenStick.attach(avatarView, screenStick.avatarSizePoint, avatarCallback, avatarPosition ?: screenStick.state?.currentPosition)
        screenStick.setOffset(0, 0)
    }

    /**
     * Same switch as showContact but for the camera window, hiding the avatar.
     */
    override fun showCamera(cameraPosition: Point?) {
        cameraView.visibility = View.VISIBLE
        avatarView.visibility = View.GONE

        screenStick.attach(cameraView, screenStick.cameraSize, cameraCallback, cameraPosition ?: screenStick.state?.currentPosition)
        screenStick.setOffset(0, 0)
    }

    inner class CallingBinder : Binder() {
        val service: CallingService
            get() = this@CallingService
    }

    companion object {

        /**
         * Kept in the companion object so callers can check it without binding to the service.
         */
        private var running = false

        fun isRunning(): Boolean {
            return running
        }

        /**
         * Runs the camera action only while no calling service is running; otherwise it shows the
         * camera-unavailable message.
         */
        fun runIfNotInCall(activity: BaseActivity, cameraAction: Callback3) {
            if (!isRunning()) cameraAction.call() else activity.showInfoResource(R.string.common_camera_not_available_during_call)
        }
    }
}
