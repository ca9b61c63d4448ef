package unnamed

import android.media.MediaRecorder

internal class MaxDurationReachedListener(private val recorder: VoiceRecorder2) : MediaRecorder.OnInfoListener {
    override fun onInfo(mediaRecorder: MediaRecorder, what: Int, extra: Int) {
        // Other info codes are ignored; stopRecording runs before the listener's start.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            recorder.stopRecording()

            recorder.listener?.start()
        }
    }
}
