/*
 * Wraps the owner's startRecordingOf call in a Runnable so it can be scheduled.
 */
package unnamed

internal class DeferredRunner(private val owner: VoiceRecorder2) : Runnable {
    override fun run() {
        owner.startRecordingOf()
    }

}
