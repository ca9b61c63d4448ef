package unnamed

class CallTimerListener(private val owner: CallPresenter) : ProgressView {

    override fun start() {
        owner.callViewOf?.onCallEnded()
    }

    /**
     * The start time is stored before the view reads callStartTimeOf.
     */
    override fun stop() {
        owner.callStartTime = System.currentTimeMillis()
        owner.callViewOf?.setTimeout(owner.callStartTimeOf)
    }

    override fun setProgress(progress: Float) {
        owner.callViewOf?.setVolume(progress)
    }
}
