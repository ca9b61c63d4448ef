package unnamed

/**
 * Takes any message, including null, and discards it.
 */
class NoOpLogger {
    fun log(message: String?) { // Do nothing
    }
}
