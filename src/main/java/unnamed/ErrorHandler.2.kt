package unnamed

internal class ErrorHandler(private val adapter: UserEmojiListAdapter) : Sfa<Throwable> {
    /**
     * Errors only hide progress; nothing happens without an activity.
     */
    override fun accept(error: Throwable?) {
        adapter.baseActivity?.hideProgressSafely()
    }
}
