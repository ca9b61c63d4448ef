package unnamed

import io.reactivex.functions.Consumer

/** Logs a failed wrappers update. */
object WrappersUpdateErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = Logger.logError(t)
}
