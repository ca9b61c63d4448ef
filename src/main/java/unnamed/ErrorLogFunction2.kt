/*
 * Kotlin function form that passes each Throwable to Logger.d. INSTANCE is shared.
 */
package unnamed

private class ErrorLogFunction2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.d(error)
    }

    companion object {
        val INSTANCE = ErrorLogFunction2()
    }
}
