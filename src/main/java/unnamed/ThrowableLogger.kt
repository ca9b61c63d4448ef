package unnamed

/**
 * Single shared instance that passes every received throwable to Zpa.b.
 */
internal object ThrowableLogger : Sfa<Throwable> {

    override fun accept(value: Throwable) {
        Zpa.b(value)
    }
}
