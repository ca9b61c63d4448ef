package unnamed

internal class ProgressHideRunnable(private val owner: UserEmojiListAdapter) : Nfa {
    override fun run() {
        // Skipped when the adapter has no activity attached at run time.
        owner.baseActivity?.hideProgressSafely()
    }
}
