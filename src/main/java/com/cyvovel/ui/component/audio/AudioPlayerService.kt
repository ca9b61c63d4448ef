/*
 * Bound service that plays one audio source at a time through a single MediaPlayer and reports its
 * state to an AudioActionsListener. setSource stores the id, url and listener. togglePlayback then
 * either pauses, or through play prepares the source asynchronously; https urls are prepared by
 * AsyncPreparer on an io thread. onPrepared records the duration, picks a polling interval and
 * starts playback, and ProgressUpdater, posted on handler, polls the position and pushes progress
 * while the clip plays. The prepared and preparing flags gate play, and reset or clear must run
 * before a new source can be prepared.
 */
package com.cyvovel.ui.component.audio

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import unnamed.DateTimeHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable

class AudioPlayerService : Service(), MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    companion object {

        /**
         * Base polling period in ms; getUpdateIntervalFor divides it for short clips.
         */
        private val progressIntervalMs = 200L
        val defaultTime = "00:00"

    }

    /**
     * Created on the thread that constructs the service, so progress polling runs on that thread's
     * looper.
     */
    internal val handler: Handler = Handler()

    internal var progress = 0f
    private var duration: Int = 0
    internal var position: Int = 0
    /**
     * prepared is true only between onPrepared and the next reset; preparing covers the async wait
     * so that play does not start a second prepare.
     */
    private var prepared: Boolean = false
    private var preparing: Boolean = false

    internal var updateInterval: Long = progressIntervalMs
    internal var currentTimeText: String = ""

    private val binder = LocalBinder()

    /**
     * Set in onCreate and nulled in onDestroy; every !! use assumes it is called between the two.
     */
    internal var mediaPlayer: MediaPlayer? = null
    private var objectId: String? = null
    internal var audioUrl: String? = null

    internal var listener: AudioActionsListener? = null

    /**
     * Example: position 30000 of duration 120000 gives 0.25; equal position and duration,
     * including both being 0 before preparation, gives 1.
     */
    internal val progressFromPosition: Float
        get() {
            return if (isCompleted) 1f else position.toFloat() / duration
        }

    val isCompleted: Boolean
        get() = position == duration

    val isNotPrepared: Boolean
        get() = !prepared

    /**
     * setDataSource needs the player to be idle, which holds after onCreate or reset; on failure
     * preparing is cleared so a later play can retry.
     */
    private fun prepare() {
        try {
            preparing = true
            listener?.onLoading()
            // https sources go through AsyncPreparer on an io thread; all others are prepared here
            // from a parsed Uri.
            if (audioUrl!!.startsWith("https")) {
                prepareAuthenticated()
            } else {
                mediaPlayer!!.setDataSource(applicationContext, Uri.parse(audioUrl))
                mediaPlayer!!.prepareAsync()
            }
        } catch (ex: Exception) {
            preparing = false
            listener?.onError()
        }

    }

    private fun prepareAuthenticated() {
        val asyncPreparer = AsyncPreparer(this)
        Completable.fromAction(asyncPreparer).subscribeOn(Schedulers.io()).subscribe()
    }


    private fun startPlayback() {
        mediaPlayer!!.start()
        startProgressUpdates()
    }

    /**
     * When unprepared, starts preparation unless one is already running, and playback then begins
     * in onPrepared with onStart; when prepared, resumes and reports onResume.
     */
    private fun play() {
        if (isNotPrepared) {
            if (!preparing) prepare()
        } else {
            startPlayback()
            listener?.onResume()
        }
    }

    private fun pausePlayback() {
        mediaPlayer!!.pause()
        listener?.onPause()
        stopProgressUpdates()
    }

    /**
     * Returns the player to idle and clears both flags, so the next play prepares audioUrl from
     * scratch.
     */
    fun reset() {
        stopProgressUpdates()
        prepared = false
        preparing = false
        mediaPlayer!!.reset()
        listener?.onReset()
    }

    fun startProgressUpdates() {
        handler.post(progressUpdater)
    }

    fun stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater)
    }

    fun togglePlayback() {
        if (mediaPlayer!!.isPlaying) {
            pausePlayback()
        } else {
            play()
        }
    }

    /**
     * Also forgets objectId, so isCurrent returns false for any id until setSource runs again.
     */
    fun clear() {
        reset()
        objectId = null
        currentTimeText = defaultTime
        progress = 0f
    }

    fun getCurrentTimeText(): String {
        return currentTimeText
    }


    fun getProgress(): Float {
        return progress
    }

    fun isPlaying(): Boolean {
        return mediaPlayer!!.isPlaying
    }


    /**
     * Example: 0.5 of a 180000 ms clip gives 90000 ms; the result is truncated to whole ms.
     */
    private fun progressToPosition(progress: Float): Int {
        return (progress * duration).toInt()
    }

    /**
     * Only stores values and neither resets nor prepares, so a prepared player keeps its old
     * source until reset.
     */
    fun setSource(objectId: String, audioUrl: String, onAudioActionsListener: AudioActionsListener) {
        this.listener = onAudioActionsListener
        this.objectId = objectId
        this.audioUrl = audioUrl
    }

    inner class LocalBinder : Binder() {
        val service: AudioPlayerService
            get() = this@AudioPlayerService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * progress and the reported time go back to the start, while position keeps the last polled
     * value.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        stopProgressUpdates()
        progress = 0f
        listener?.onComplete()
        listener?.onProgress(progress, defaultTime)
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setOnCompletionListener(this)
        mediaPlayer!!.setOnPreparedListener(this)
    }

    /**
     * Updater callbacks are removed before release so that none of them polls a released player.
     */
    override fun onDestroy() {
        stopProgressUpdates()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Playback starts as soon as preparation finishes; the duration read here drives progress,
     * seeking and the update interval.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        prepared = true
        preparing = false
        duration = mediaPlayer.duration
        updateInterval = getUpdateIntervalFor(duration)
        progress = 0f
        startPlayback()
        listener?.onStart()
    }

    // Shorter clips get more frequent progress updates.
    private fun getUpdateIntervalFor(duration: Int): Long {
        // Example: 8000 ms gives 40 ms updates, 15000 ms gives 100 ms, and 60000 ms gives 200 ms.
        return when {
            duration < 10000 -> progressIntervalMs / 5
            duration < 20000 -> progressIntervalMs / 2
            else -> progressIntervalMs
        }
    }

    /**
     * Converts a fraction to a time label without seeking; for example, 0.25 of 120000 ms is 30000
     * ms.
     */
    fun updateTimeFromProgress(progress: Float) {
        val time = DateTimeHelper.milliSecondsToTime((duration * progress).toLong())
        listener?.onTimeChanged(time)
    }

    /**
     * False while no source is set or after clear, because this.objectId is then null.
     */
    fun isCurrent(objectId: String): Boolean {
        return TextUtils.equals(this.objectId, objectId)
    }

    /**
     * Removing and reposting the updater queues an immediate poll at the new position and leaves
     * one update chain instead of two.
     */
    fun seekTo(progress: Float) {
        val progressInMls = progressToPosition(progress)
        mediaPlayer!!.seekTo(progressInMls)
        stopProgressUpdates()
        startProgressUpdates()
    }

    private val progressUpdater = ProgressUpdater(this)

    interface AudioActionsListener {

        fun onStart()

        fun onPause()

        fun onResume()

        fun onComplete()

        fun onError()

        fun onReset()

        fun onLoading()

        fun onProgress(value: Float, time: String?)

        fun onTimeChanged(value: String?)
    }

}
