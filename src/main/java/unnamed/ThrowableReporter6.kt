package unnamed

// Logs the given throwable
private object ThrowableReporter6 : (Throwable) -> Unit {
    /**
     * Implemented as a function object so it can be passed wherever a (Throwable) -> Unit handler
     * is expected.
     */
    override fun invoke(e: Throwable) {
        Logger.e(e)
    }
}
