package unnamed

/**
 * A voice recorder: records to a file, plays it back, stops either, and deletes the file.
 */
interface ViewCallbacks {

    val recordingPath: String

    fun stopPlayback()

    fun deleteRecording()

    fun playRecording(listener: Refreshable)

    fun startRecording(listener: ProgressView)

    fun stopRecording()
}
