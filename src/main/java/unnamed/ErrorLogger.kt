package unnamed

import timber.log.Timber

import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Logs and swallows the error; nothing is rethrown or shown.
        Timber.e(t)
    }

    /** Debug and error lines through Logger, for Java callers (SecretChat). */
    @JvmStatic fun debug(message: String, vararg args: Any?) = Logger.debug(message, *args)

    @JvmStatic fun error(t: Throwable) = Logger.error(t)

    /** The same as accept, for Java method references (ErrorLogger::logError). */
    @JvmStatic fun logError(t: Throwable) = accept(t)
}
