package unnamed

/**
 * Stateless singleton that hands every throwable it receives to Zpa.b.
 */
internal object ThrowableLogger : Sfa<Throwable> {
    override fun accept(t: Throwable) {
        Zpa.b(t)
    }
}
