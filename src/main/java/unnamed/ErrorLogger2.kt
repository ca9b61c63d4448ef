package unnamed

/**
 * Passes every error, null included, to Zpa.b.
 */
internal object ErrorLogger2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Zpa.b(e)
    }
}
