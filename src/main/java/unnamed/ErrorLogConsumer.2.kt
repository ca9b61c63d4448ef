package unnamed

/** Logs every error it receives. */
internal object ErrorLogConsumer : ValueConsumer<Throwable> {
    /**
     * A null throwable is passed to Logger.e unchanged.
     */
    override fun accept(e: Throwable?) {
        Logger.e(e)
    }
}
