package unnamed

/**
 * Function reference to [Logger.e].
 */
object ThrowableLogger5 : (Throwable) -> Unit {

    /**
     * Lets the logger be passed wherever a throwable callback is expected.
     */
    override fun invoke(throwable: Throwable) {
        Logger.e(throwable)
    }
}
