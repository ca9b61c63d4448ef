package unnamed

/**
 * Function adapter that hands any Throwable to Logger.reportError.
 */
internal object ErrorReporter3 : ((Throwable) -> Unit) {

    fun report(err: Throwable) {
        Logger.reportError(err)
    }

    override fun invoke(p1: Throwable) {
        report(p1)
    }
}
