package unnamed

/**
 * Listener for a post action: start, progress, finish, cancel, retry, clear and selection.
 */
interface PostActionCallbacks {
    fun onReady()

    fun onIndexSelected(index: Int)

    fun onItemSelected(scrollEvent: ScrollEvent)

    fun onCancel()

    fun onProgress(progress: Int)

    fun onStart()

    fun onFinish()

    fun onRetry()

    fun onClear()
}
