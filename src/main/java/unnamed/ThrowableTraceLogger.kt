package unnamed

internal object ThrowableTraceLogger : Function1<Throwable, Unit> {
    /**
     * Only logs the throwable; nothing is rethrown or shown.
     */
    override operator fun invoke(p1: Throwable) {
        logError(p1)
    }

    fun logError(throwable: Throwable) {
        Zpa.b(throwable)
    }
}
