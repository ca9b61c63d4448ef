package unnamed

import io.reactivex.functions.Consumer

/** Logs a failed page save; the page stays as shown. */
object SaveErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = Logger.logError(t)
}
