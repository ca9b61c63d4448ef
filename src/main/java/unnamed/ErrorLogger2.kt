package unnamed

/**
 * Passes every error, null included, to Logger.e, as a Kotlin function or as a Consumer.
 */
internal object ErrorLogger2 : (Throwable?) -> Unit, ValueConsumer<Throwable> {
    /** For callers that reach the object as a Java-style singleton. */
    val instance: ErrorLogger2
        get() = this

    override fun invoke(e: Throwable?) {
        Logger.e(e)
    }

    override fun accept(t: Throwable?) {
        Logger.e(t)
    }
}
