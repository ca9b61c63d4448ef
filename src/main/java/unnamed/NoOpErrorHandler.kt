package unnamed

/** Ignores the error. */
internal object NoOpErrorHandler : (Throwable) -> Unit {
    /**
     * Unlike the logging consumers, this one records the error nowhere.
     */
    override fun invoke(it: Throwable) {
    }
}
