package unnamed

/** Run once the camera permission is granted: starts the video call. */
interface VideoCallCallback : Callback3 {
    fun startVideoCall()

    override fun call() = startVideoCall()
}
