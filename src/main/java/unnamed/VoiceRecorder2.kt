/*
 * Records voice messages to m4a files in the media cache and plays them back.
 * startRecording(listener) stops the progress view and hands the real start to a DeferredRunner
 * through Tasks. The recorder is then configured and started, and a polling thread sends scaled
 * amplitudes to the listener until stopRecording. One MediaRecorder is reused across recordings,
 * and at most one MediaPlayer is kept for playback.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import java.io.File

class VoiceRecorder2(private val context: Context) : ViewCallbacks {
    /**
     * Created once; after a failed start it is reset so that the next start can configure it
     * again.
     */
    private val recorder: MediaRecorder
    internal var listener: ProgressView? = null
    private var filePath: String? = null
    private var amplitudePoller: AmplitudePoller? = null
    /**
     * Set only once start has succeeded, so stopRecording does nothing for a recording that never
     * began.
     */
    private var recording: Boolean = false
    private var player: MediaPlayer? = null

    /**
     * Ten minutes; when it is reached, the recorder reports through MaxDurationReachedListener.
     */
    private val maxDurationMs = 600_000
    /**
     * Largest 16-bit sample value, used as the divisor in scaleAmplitude.
     */
    private val maxAmplitude = 32767f
    private val amplitudePollMs = 50
    private val sampleRate = 44100
    private val bitRate = 96000

    init {
        recorder = MediaRecorder()
    }

    /** For DeferredRunner, which starts the recording once the progress view has been reset. */
    internal fun startRecordingOf() = startRecording()

    private fun startRecording() {
        try {
            AudioUtils.prepareForRecording(context)
            val cacheDir = MediaCacheUtils.getCacheDirPath(context)
            // Each file is named by the current time in milliseconds, as cacheDir/<millis>.m4a.
            filePath = String.format("%s/%d.%s", cacheDir, System.currentTimeMillis(), "m4a")
            recorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(sampleRate)
                setAudioEncodingBitRate(bitRate)
                setOutputFile(filePath)
                setMaxDuration(maxDurationMs)
                setOnInfoListener(MaxDurationReachedListener(this@VoiceRecorder2))
                // MediaRecorder needs the setters above before prepare, and prepare before start.
                prepare()
                start()
            }
            recording = true
            amplitudePoller = AmplitudePoller().apply {
                setPollAmplitude(true)
                setPollFrequency(amplitudePollMs)
                start()
            }
        } catch (e: Exception) {
            // On failure the recorder is reset and the path cleared, so recordingPath reads empty.
            Logger.error(e)
            recorder.reset()
            filePath = null
        }
    }

    override fun stopPlayback() {
        player?.let {
            if (it.isPlaying) it.stop()
        }
    }

    override fun stopRecording() {
        if (!recording) return
        try {
            // Polling is switched off before the recorder stops, so no amplitude read reaches a
            // stopped recorder.
            amplitudePoller?.setPollAmplitude(false)
            // Errors from stop are swallowed, and the finally block still clears recording.
            recorder.stop()
        } catch (ignored: Exception) {
        } finally {
            recording = false
        }
    }

    /**
     * Empty until a recording has started.
     */
    override val recordingPath: String
        get() = filePath.orEmpty()

    override fun startRecording(listener: ProgressView) {
        this.listener = listener
        listener.apply {
            stop()
        }
        // The recorder does not start here; DeferredRunner later calls startRecordingOf through
        // Tasks.
        Tasks.execute(DeferredRunner(this), ScreenUtils.getWidth200())
    }

    override fun deleteRecording() {
        // Does nothing before any recording. The path is kept, so recordingPath still returns it
        // after the file is deleted.
        filePath?.let { File(it).delete() }
    }

    override fun playRecording(listener: Refreshable) {
        try {
            // Any earlier player is released before a new one is created.
            player?.release()
            player = MediaPlayer()
            player?.apply {
                // With no recording, filePath is null, and the resulting exception is logged by
                // the catch below.
                setDataSource(filePath)
                prepare()
            }

            player?.apply {
                setOnCompletionListener(PlaybackCompletionListener(listener))
                start()
            }

        } catch (e: Exception) {
            Logger.error(e, "Unable to play voice message")
        }
    }

    // Normalizes the raw recorder amplitude to the 0..1 range
    private fun scaleAmplitude(amplitude: Float) = amplitude / maxAmplitude

    private inner class AmplitudePoller : PollingThread() {

        override fun pollAmplitude() {
            try {
                // For example, a raw amplitude of 16384 reaches the progress view as about 0.5.
                val amplitude = scaleAmplitude(recorder.maxAmplitude.toFloat())
                listener?.setProgress(amplitude)
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
    }
}
