/*
 * Relays progress callbacks to the presenter's call view: start reports the call ended, stop
 * records and shows the start time, and progress sets the volume.
 */
package unnamed

internal class CallTimerListener(private val owner: CallPresenter) : ProgressView {

    override fun start() {
        owner.callView?.onCallEnded()
    }

    override fun stop() {
        owner.callStartTime = System.currentTimeMillis()
        owner.callView?.showRecording(owner.callStartTime)
    }

    override fun setProgress(progress: Float) {
        owner.callView?.setVolume(progress)
    }
}
