package unnamed

internal class ReloadTask(private val gifLoader: PostViewBinder) : Nfa {

    /**
     * Only hides the activity's progress indicator.
     */
    override fun run() {
        gifLoader.getActivity().hideProgressSafely()
    }
}
