package unnamed

/**
 * Completion action that hides the host activity's progress indicator.
 */
internal class RefreshRunnable(val host: PostViewBinder) : Nfa {
    override fun run() {
        PostViewBinder.getActivity(host).hideProgressSafely()
    }
}
