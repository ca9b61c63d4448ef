/*
 * Stateless consumer that hands each Throwable to Logger.e. INSTANCE is the shared copy.
 */
package unnamed

private class ErrorLogConsumer4<T> : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.e(throwable)
    }

    companion object {
        val INSTANCE = ErrorLogConsumer4<Any>()
    }
}
